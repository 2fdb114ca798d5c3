// Stand-in for Minecraft's emissive feature renderer: only a mixin target here.
package net.minecraft;

public class class_7288 {
}
