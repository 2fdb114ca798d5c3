// Stand-in for Minecraft's kinetic weapon component: only a mixin target here.
package net.minecraft;

public class class_12123 {
}
