// Stand-in for Minecraft's in-game GUI renderer: only a mixin target here.
package net.minecraft;

public class class_11228 {
}
