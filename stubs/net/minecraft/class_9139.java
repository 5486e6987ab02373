// Stand-in for Minecraft 1.21.1's PacketCodec (not the game's code): writes and reads a payload.
package net.minecraft;

public interface class_9139<B, V> {
    V decode(B buf);
    void encode(B buf, V value);

    /** A codec that writes nothing and always reads value. */
    static <B, V> class_9139<B, V> method_56431(V value) {
        return new class_9139<>() {
            public V decode(B buf) { return value; }
            public void encode(B buf, V written) {}
        };
    }
}
