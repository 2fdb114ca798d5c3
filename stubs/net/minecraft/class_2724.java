// Stand-in for Minecraft's player respawn packet: only a mixin target here.
package net.minecraft;

public class class_2724 {
}
