// Stand-in for Minecraft 1.21.1's DamageSource (not the game's code).
package net.minecraft;

public class class_1282 {
}
