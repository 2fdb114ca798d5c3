// Stand-in for Minecraft's ClientPlayNetworkHandler: only a mixin target here.
package net.minecraft;

public class class_634 {
}
