// Stand-in for Minecraft's name tag feature renderer: only a mixin target here.
package net.minecraft;

public class class_11689 {
}
