// Stand-in for Minecraft's Resource.
package net.minecraft;

import java.net.URL;

public record class_3298(class_2960 id, URL url) {
}
