// Stand-in for Minecraft's run arguments.
package net.minecraft;

public class class_542 {
}
