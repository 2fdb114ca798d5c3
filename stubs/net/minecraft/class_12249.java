// Stand-in for Minecraft's RenderLayers: only a mixin target here.
package net.minecraft;

public class class_12249 {
}
