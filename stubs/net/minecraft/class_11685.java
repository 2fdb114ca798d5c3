// Stand-in for Minecraft's fire feature renderer: only a mixin target here.
package net.minecraft;

public class class_11685 {
}
