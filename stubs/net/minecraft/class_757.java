// Stand-in for Minecraft's GameRenderer: only a mixin target here.
package net.minecraft;

public class class_757 {
}
