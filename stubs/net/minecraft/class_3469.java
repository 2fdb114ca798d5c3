// Stand-in for Minecraft's StatHandler: only a mixin target here.
package net.minecraft;

public class class_3469 {
}
