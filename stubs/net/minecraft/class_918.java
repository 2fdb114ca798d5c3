// Stand-in for Minecraft's ItemRenderer: only a mixin target here.
package net.minecraft;

public class class_918 {
}
