// Stand-in for Minecraft 1.21.1's RegistryWrapper (not the game's code): only its WrapperLookup, which the stand-ins do not need.
package net.minecraft;

public interface class_7225<T> {
    interface class_7874 {
    }
}
