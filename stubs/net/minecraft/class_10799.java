// Stand-in for Minecraft's RenderPipelines (the renderer is not rebuilt here).
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

public final class class_10799 {
	public static final RenderPipeline field_56879 = new RenderPipeline("gui");

	private class_10799() {
	}
}
