// Stand-in for Minecraft's PostPass: its uniform buffers and sampler inputs (fields widened by the access widener).
package net.minecraft;

import com.mojang.blaze3d.buffers.GpuBuffer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_283 {
	public Map<String, GpuBuffer> field_60123 = new HashMap<>();
	public List<class_9971> field_53122;

	public class_283(List<class_9971> inputs) {
		this.field_53122 = new ArrayList<>(inputs);
	}

	public interface class_9971 {
		String comp_3038();
	}

	public record class_9973(String comp_3038, class_1044 comp_3039, int comp_3040, int comp_3041, boolean comp_3037) implements class_9971 {
	}
}
