// Stand-in for Minecraft 1.21.1's PacketCodec (not the game's code): payloads here do not go
// through bytes, so a codec holds nothing.
package net.minecraft;

public interface class_9139<B, V> {
    static <B, V> class_9139<B, V> method_56431(V value) { return new class_9139<>() {}; }
}
