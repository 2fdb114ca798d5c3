// Stand-in for Minecraft's client (MinecraftClient): holds the player, level, options, open screen and queued tasks.
// Rendering parts are not rebuilt: those members throw.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;

public class class_310 {
	private static class_310 instance;
	public final class_315 field_1690 = new class_315();
	public class_746 field_1724;
	public class_638 field_1687;
	public class_437 field_1755;
	private final class_3300 resourceManager = new class_3300();
	private final class_1060 textureManager = new class_1060();
	private final class_1144 soundManager = new class_1144();
	private final Queue<Runnable> tasks = new ArrayDeque<>();

	public class_310(class_542 args) {
		instance = this;
	}

	public static class_310 method_1551() {
		return instance;
	}

	/** Opens a screen (null closes it); an opened screen is initialised at the window size. */
	public void method_1507(class_437 screen) {
		field_1755 = screen;
		// The old screen's removed hook is never called here, and the size is fixed at 854 by 480,
		// while Minecraft uses the scaled window size.
		if (screen != null) screen.method_25423(this, 854, 480);
	}

	/** Queues a task for the client thread. */
	public void execute(Runnable task) {
		tasks.add(task);
	}

	/** Runs the queued tasks, as the client does each frame. */
	public void runTasks() {
		while (!tasks.isEmpty()) tasks.poll().run();
	}

	public class_3300 method_1478() {
		return resourceManager;
	}

	public class_1060 method_1531() {
		return textureManager;
	}

	public class_1144 method_1483() {
		return soundManager;
	}

	public boolean method_1493() {
		return false;
	}

	public class_1297 method_1560() {
		return field_1724;
	}

	public boolean method_53466() {
		throw new UnsupportedOperationException("no renderer here");
	}

	public class_276 method_1522() {
		throw new UnsupportedOperationException("no renderer here");
	}

	public class_1041 method_22683() {
		throw new UnsupportedOperationException("no window here");
	}

	public class_898 method_1561() {
		throw new UnsupportedOperationException("no renderer here");
	}

	public PostEffectLoader method_62887() {
		throw new UnsupportedOperationException("no renderer here");
	}
}
