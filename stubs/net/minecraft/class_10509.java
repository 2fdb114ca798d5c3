// Stand-in for Minecraft's ShieldModelRenderer: only a mixin target here.
package net.minecraft;

public class class_10509 {
}
