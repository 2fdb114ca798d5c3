// Stand-in for Minecraft's player input: only a mixin target here.
package net.minecraft;

public class class_10185 {
}
