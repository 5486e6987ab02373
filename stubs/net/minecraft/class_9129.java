// Stand-in for Minecraft 1.21.1's RegistryByteBuf (not the game's code): payloads here do not go through bytes.
package net.minecraft;

public class class_9129 {
}
