// Stand-in for Minecraft's render command queue.
package net.minecraft;

public interface class_11659 {
}
