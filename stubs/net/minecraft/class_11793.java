// Stand-in for Minecraft's model part feature renderer: only a mixin target here.
package net.minecraft;

public class class_11793 {
}
