// Stand-in for Minecraft's HeldItemRenderer: only a mixin target here.
package net.minecraft;

public class class_759 {
}
