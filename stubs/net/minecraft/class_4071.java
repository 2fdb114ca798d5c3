// Stand-in for Minecraft's Overlay: only a mixin target here.
package net.minecraft;

public class class_4071 {
}
