// Example host: does Fabric Loader's and the game's part for this mod and no more. It reads fabric.mod.json,
// creates and calls the entrypoints, joins a stand-in world with a local player, then reads commands on
// standard input and fires the game's events so each feature of the mod can be run by hand.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import fox.impact_frames.client.ImpactFrameTrigger;
import fox.impact_frames.client.ImpactFramesClient;
import fox.impact_frames.client.ImpactFramesHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.v1.ResourceLoader;
import net.fabricmc.fabric.api.tag.client.v1.ClientTags;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_10707;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3264;
import net.minecraft.class_339;
import net.minecraft.class_3481;
import net.minecraft.class_353;
import net.minecraft.class_3965;
import net.minecraft.class_4185;
import net.minecraft.class_4667;
import net.minecraft.class_542;
import net.minecraft.class_638;
import net.minecraft.class_7172;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_9334;

public final class ExampleHost {
	private static final String USAGE = "commands: attack <entity> <health|-> <max-health> <item|empty> <weak|full|crit|smash> [blocked] | "
			+ "click <block> <x> <y> <z> [explosive] | key <I|M> | tick | wait <ms> | reload | modmenu | options | set <n> <value> | press <n> | packs | sounds | quit";
	public static final Map<String, List<Object>> ENTRYPOINTS = new LinkedHashMap<>();
	private static class_310 client;

	/** Loads the mod as Fabric Loader does and joins a world; once per run. */
	public static synchronized class_310 start() throws IOException, ReflectiveOperationException {
		if (client != null) return client;
		client = new class_310(new class_542());
		JsonObject mod;
		try (Reader in = new InputStreamReader(Objects.requireNonNull(ExampleHost.class.getClassLoader().getResourceAsStream("fabric.mod.json")), StandardCharsets.UTF_8)) {
			mod = JsonParser.parseReader(in).getAsJsonObject();
		}
		// Only the id is read from fabric.mod.json. The dependency checks, version handling and
		// mixin configs that Fabric Loader processes are not handled here.
		FabricLoader.getInstance().addMod(new ModContainer(mod.get("id").getAsString()));
		for (Map.Entry<String, JsonElement> entry : mod.getAsJsonObject("entrypoints").entrySet()) {
			List<Object> created = new ArrayList<>();
			for (JsonElement className : entry.getValue().getAsJsonArray()) {
				// Each entrypoint must be a plain class name with a public no-argument
				// constructor, and every one is created at start. Fabric Loader also accepts
				// object entries with an adapter, as well as method and field references, and
				// creates instances only when they are asked for.
				created.add(Class.forName(className.getAsString()).getConstructor().newInstance());
			}
			ENTRYPOINTS.put(entry.getKey(), created);
		}
		ENTRYPOINTS.getOrDefault("main", List.of()).forEach(e -> ((ModInitializer) e).onInitialize());
		ENTRYPOINTS.getOrDefault("client", List.of()).forEach(e -> ((ClientModInitializer) e).onInitializeClient());
		client.field_1687 = new class_638();
		client.field_1724 = new class_746(client, client.field_1687);
		return client;
	}

	public static void main(String[] args) throws Exception {
		start();
		PrintStream out = System.out;
		List<String> tags = java.util.stream.Stream.of(ImpactFramesHandler.TOOLS, ImpactFramesHandler.NORMAL_WEAPONS, ImpactFramesHandler.SPECIAL_WEAPONS,
						ImpactFramesHandler.NEUTRAL_MOBS, ImpactFramesHandler.HOSTILE_MOBS, ImpactFramesHandler.HUMANOID_MOBS)
				.map(tag -> tag.id() + " (" + ClientTags.getOrCreateLocalTag(tag).size() + ")").toList();
		out.println("Loaded entrypoints " + ENTRYPOINTS.keySet() + ", sounds " + class_7923.field_41172.entries().keySet() + ", local tags " + tags
				+ ", " + ResourceLoader.BUILTIN_PACKS.size() + " built-in packs.\n" + USAGE);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
			if (line.isBlank()) continue;
			try {
				run(line.trim().split("\\s+"), out);
			} catch (RuntimeException e) {
				out.println("error: " + e + "\n" + USAGE);
			}
		}
	}

	public static void run(String[] c, PrintStream out) {
		switch (c[0] + "/" + c.length) {
			case "attack/6", "attack/7" -> out.println(attack(c[1], c[2], c[3], c[4], c[5], c.length == 7 && c[6].equals("blocked")));
			case "click/5", "click/6" -> {
				class_2338 pos = new class_2338(Integer.parseInt(c[2]), Integer.parseInt(c[3]), Integer.parseInt(c[4]));
				class_2960 id = class_2960.parse(c[1]);
				class_2248 block = id.equals(class_2960.parse("tnt")) ? class_2246.field_23152 : new class_2248(id, c.length == 6 ? Set.of(class_3481.field_16443) : Set.of());
				client.field_1687.setBlockState(pos, block.getDefaultState());
				UseBlockCallback.EVENT.invoker().interact(client.field_1724, client.field_1687, class_1268.field_5808, new class_3965(pos));
				out.println("remembered explosive: " + ImpactFramesHandler.lastExplosivePosition + " at world time " + ImpactFramesHandler.blockClickTime);
			}
			case "key/2" -> {
				class_304.onKeyPressed(Character.toUpperCase(c[1].charAt(0)));
				out.println(tick());
			}
			case "tick/1" -> out.println(tick());
			case "wait/2" -> {
				// The game renderer counts time and ends playback once the trigger's length has passed.
				ImpactFramesHandler.tick += Float.parseFloat(c[1]);
				client.field_1687.time += (long) (Float.parseFloat(c[1]) / 50);
				if (ImpactFramesHandler.playing && ImpactFramesHandler.tick > ImpactFramesHandler.frameStartTime + ImpactFramesHandler.currentTrigger.length) {
					ImpactFramesHandler.playing = false;
				}
				out.println(ImpactFramesHandler.playing ? "playing, frame " + ImpactFramesHandler.getCurrentFrame() : "not playing");
			}
			case "reload/1" -> {
				ResourceManagerHelper.get(class_3264.field_14188).reload(client.method_1478());
				out.println("frame count " + ImpactFramesClient.FRAME_COUNT + ", selected trigger has " + ImpactFramesHandler.getSelectedTrigger().frameOptions.size() + " frame options");
			}
			case "modmenu/1" -> {
				// Fabric Loader never calls "modmenu" entrypoints itself; Mod Menu reads them and
				// opens a screen when asked. Here every factory is called at once, each opening
				// its screen in turn, so the last one stays open.
				for (Object api : ENTRYPOINTS.getOrDefault("modmenu", List.of())) {
					client.method_1507(((ModMenuApi) api).getModConfigScreenFactory().create(client.field_1755));
				}
				out.println(screen());
			}
			case "options/1" -> out.println(options());
			case "set/3" -> {
				class_7172<?> option = ((class_7172.Widget) widgets().get(Integer.parseInt(c[1]))).option;
				Map<String, String> before = fields(ImpactFramesHandler.getSelectedTrigger());
				set(option, c[2]);
				Map<String, String> after = fields(ImpactFramesHandler.getSelectedTrigger());
				StringBuilder changed = new StringBuilder(option.display().getString());
				after.forEach((name, value) -> {
					if (!value.equals(before.get(name))) changed.append("\n  trigger.").append(name).append(": ").append(before.get(name)).append(" -> ").append(value);
				});
				out.println(changed);
			}
			case "press/2" -> {
				((class_4185) widgets().get(Integer.parseInt(c[1]))).method_25306();
				out.println(screen());
			}
			case "packs/1" -> ResourceLoader.BUILTIN_PACKS.forEach((id, name) -> out.println(id + " \"" + name.getString() + "\""));
			case "sounds/1" -> class_7923.field_41172.entries().keySet().forEach(out::println);
			default -> out.println(USAGE);
		}
	}

	/** Attacks a new entity with the local player and tells whether an impact frame started. */
	public static String attack(String type, String health, String maxHealth, String item, String hit, boolean blocked) {
		class_746 player = client.field_1724;
		class_2960 typeId = class_2960.parse(type);
		class_1299<?> entityType = typeId.equals(class_2960.parse("player")) ? class_1299.field_6097 : new class_1299<>(typeId);
		class_1297 target;
		if (health.equals("-")) {
			target = new class_1297(entityType, client.field_1687);
		} else {
			class_1309 living = new class_1309(entityType, client.field_1687);
			living.health = Float.parseFloat(health);
			living.maxHealth = Float.parseFloat(maxHealth);
			if (blocked) {
				living.blockingWith = new class_1799(new class_1792(class_2960.parse("shield"), 0), 1);
				living.blockingWith.set(class_9334.field_56396, new class_10707());
			}
			target = living;
		}
		// The target stands two blocks ahead, facing the player.
		target.pos = new net.minecraft.class_243(0, 0, 2);
		target.headYaw = 180;
		class_2960 itemId = class_2960.parse(item);
		player.weapon = item.equals("empty") ? class_1799.field_8037
				: new class_1799(itemId.equals(class_2960.parse("mace")) ? class_1802.field_49814 : new class_1792(itemId, itemId.path().endsWith("_axe") ? 5 : 0), 1);
		player.attackCooldownProgress = hit.equals("weak") ? 0.5f : 1f;
		player.field_6017 = switch (hit) {
			case "crit" -> 1;
			case "smash" -> 3;
			default -> 0;
		};
		player.onGround = player.field_6017 == 0;
		player.lastSound = null;
		AttackEntityCallback.EVENT.invoker().interact(player, client.field_1687, class_1268.field_5808, target, null);
		if (ImpactFramesHandler.targetEntity != target) return "no impact frame";
		return "impact frame started: trigger \"" + ImpactFramesHandler.currentTrigger.name + "\", frame " + ImpactFramesHandler.getCurrentFrame()
				+ (player.lastSound == null ? ", silent" : ", sound " + player.lastSound.comp_3319() + " at pitch " + player.lastSoundPitch);
	}

	/** Ends the client tick: queued tasks, then the tick handlers. */
	public static String tick() {
		int seen = client.field_1724.messages.size();
		client.runTasks();
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
		List<String> said = client.field_1724.messages.subList(seen, client.field_1724.messages.size()).stream().map(m -> "chat: " + m.getString()).toList();
		return said.isEmpty() ? screen() : String.join("\n", said);
	}

	private static String screen() {
		return client.field_1755 == null ? "no screen open" : "screen: " + client.field_1755.method_25440().getString();
	}

	/** The widgets of the open options screen, in order. */
	public static List<class_339> widgets() {
		List<class_339> widgets = new ArrayList<>();
		if (client.field_1755 instanceof class_4667 screen) {
			screen.field_51824.method_25396().forEach(entry -> {
				if (entry instanceof class_353.Row row) widgets.addAll(row.widgets());
			});
		}
		return widgets;
	}

	private static String options() {
		if (!(client.field_1755 instanceof class_4667 screen)) return "no options screen open";
		StringBuilder text = new StringBuilder(screen());
		int n = 0;
		for (Object entry : screen.field_51824.method_25396()) {
			if (entry instanceof class_353.class_12143 header) text.append("\n-- ").append(header.text().getString()).append(" --");
			if (entry instanceof class_353.Row row) {
				for (class_339 widget : row.widgets()) text.append("\n[").append(n++).append("] ").append(widget instanceof class_4185 ? "button: " : "").append(widget.method_25369().getString());
			}
		}
		return text.toString();
	}

	@SuppressWarnings("unchecked")
	private static <T> void set(class_7172<T> option, String value) {
		Object current = option.method_41753();
		Object parsed = current instanceof Boolean ? Boolean.valueOf(value.equals("on") || value.equals("true"))
				: current instanceof Integer ? (Object) Integer.valueOf(value) : Double.valueOf(value);
		option.method_41748((T) parsed);
	}

	private static Map<String, String> fields(ImpactFrameTrigger trigger) {
		Map<String, String> values = new LinkedHashMap<>();
		try {
			for (Field field : ImpactFrameTrigger.class.getFields()) values.put(field.getName(), String.valueOf(field.get(trigger)));
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		for (int i = 0; i < trigger.frameOptions.size(); i++) {
			ImpactFrameTrigger.FrameOptions frame = trigger.frameOptions.get(i);
			values.put("frameOptions[" + i + "]", "stretch " + frame.stretchTexture + ", foreground " + Arrays.toString(frame.foregroundColor) + ", background " + Arrays.toString(frame.backgroundColor));
		}
		values.remove("frameOptions");
		return values;
	}

	private ExampleHost() {
	}
}
