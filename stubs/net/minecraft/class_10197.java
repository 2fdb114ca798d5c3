// Stand-in for Minecraft's EquipmentRenderer: only a mixin target here.
package net.minecraft;

public class class_10197 {
}
