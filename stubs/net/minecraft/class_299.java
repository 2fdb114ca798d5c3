// Stand-in for Minecraft's ClientRecipeBook: only a mixin target here.
package net.minecraft;

public class class_299 {
}
