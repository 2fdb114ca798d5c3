// Stand-in for Minecraft's damage event packet: only a mixin target here.
package net.minecraft;

public class class_8143 {
}
