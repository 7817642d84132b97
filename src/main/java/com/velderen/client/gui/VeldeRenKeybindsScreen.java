/*
 * Lets the player rebind the mod's key bindings. method_25426 builds one row per non-null binding
 * from a fixed list, each with a caption button and a Reset button, and keeps the rows so
 * method_25394 can draw their labels. Clicking a caption button stores that binding and button in
 * listeningFor and listeningButton. The next key event reaching method_25404 assigns the pressed
 * key, refreshes and saves, then restores the caption and clears both fields.
 */
package com.velderen.client.gui;

import com.velderen.client.VeldeRenClient;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_11908;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public final class VeldeRenKeybindsScreen extends class_437 {
	private final class_437 parent;

	private static final int BG = 0xCC0B0B0F;
	private static final int PANEL = 0xCC121218;
	private static final int BORDER = 0x662A2A36;

	private static final int ACCENT = 0xFFE53935;

	private static int argb(int rgb) {
		return 0xFF000000 | (rgb & 0x00FFFFFF);
	}

	private static final class_2960 ICON = class_2960.method_60655("velderen", "textures/gui/icon.png");

	@Environment(EnvType.CLIENT)
	private record Row(class_2561 label, class_304 key, class_4185 keyButton, class_4185 resetButton) {
	}

	private final List<Row> rows = new ArrayList<>();

	/**
	 * Set together by beginListening and cleared together by endListening; while listeningFor is
	 * non-null, every key event becomes the new binding.
	 */
	private class_304 listeningFor = null;
	private class_4185 listeningButton = null;

	public VeldeRenKeybindsScreen(class_437 parent) {
		super(class_2561.method_43470("VeldeRen Keybinds"));
		this.parent = parent;
	}

	@Override
	protected void method_25426() {
		this.method_37067();
		// Rows and the listening pair are reset so each run rebuilds from scratch instead of
		// adding to rows left from an earlier run.
		this.rows.clear();
		this.listeningFor = null;
		this.listeningButton = null;

		// With field_22789 of 854, contentW is 520 and x0 is 167; with 400, contentW is 340 and x0
		// is 30.
		int contentW = Math.min(520, this.field_22789 - 60);
		int x0 = (this.field_22789 - contentW) / 2;
		int y0 = 58;
		int rowH = 24;

		// Takes 55% of the content, capped at 260: 520 gives 286, capped to 260. At 854 the
		// caption button starts at 167 + 260 + 10 = 437 and Reset starts at 437 + 140 + 10 = 587.
		int labelW = Math.min(260, (int) (contentW * 0.55));
		int keyW = 140;
		int resetW = 72;
		int gap = 10;

		// Each entry pairs a translation key with the binding it labels, and its index fixes the
		// row's vertical slot.
		Object[][] defs = new Object[][]{
				{"key.velderen.open_menu", VeldeRenClient.openMenuKey()},
				{"key.velderen.cycle_time", VeldeRenClient.cycleTimeKey()},
				{"key.velderen.toggle_preset", VeldeRenClient.togglePresetKey()},
				{"key.velderen.toggle_streamsafe", VeldeRenClient.toggleStreamSafeKey()},
				{"key.velderen.toggle_bedrock", VeldeRenClient.toggleBedrockKey()}
		};

		for (int i = 0; i < defs.length; i++) {
			String translationKey = (String) defs[i][0];
			class_304 key = (class_304) defs[i][1];
			if (key == null) {
				continue;
			}

			// Uses the list index, not the row count, so row 1 sits at 58 + 34 = 92 even if entry
			// 0 was skipped.
			int y = y0 + i * (rowH + 10);

			class_2561 label = class_2561.method_43471(translationKey)
					.method_27692(class_124.field_1068);

			// The caption is the binding's current text; a click hands this binding and its button
			// to beginListening.
			class_4185 keyBtn = class_4185.method_46430(key.method_16007(), b -> beginListening(key, b))
					.method_46434(x0 + labelW + gap, y, keyW, rowH)
					.method_46431();

			class_4185 resetBtn = class_4185.method_46430(class_2561.method_43470("Reset"), b -> {
						// Reset restores the default binding, runs the same refresh and save used
						// after every binding change, then updates the button caption.
						key.method_1422(key.method_1429());
						class_304.method_1426();
						class_310.method_1551().field_1690.method_1640();
						keyBtn.method_25355(key.method_16007());
					})
					.method_46434(x0 + labelW + gap + keyW + gap, y, resetW, rowH)
					.method_46431();

			this.rows.add(new Row(label, key, keyBtn, resetBtn));
			this.method_37063(keyBtn);
			this.method_37063(resetBtn);
		}

		this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), b -> method_25419())
				.method_46434(this.field_22789 - 108, this.field_22790 - 28, 96, 20)
				.method_46431());
	}

	private void beginListening(class_304 key, class_4185 button) {
		this.listeningFor = key;
		this.listeningButton = button;
		button.method_25355(class_2561.method_43470("> Press a key <").method_27692(class_124.field_1054));
	}

	/**
	 * Restores the caption from the binding's current text, which shows the new key after a
	 * rebind, before clearing both fields.
	 */
	private void endListening() {
		if (this.listeningFor != null && this.listeningButton != null) {
			this.listeningButton.method_25355(this.listeningFor.method_16007());
		}
		this.listeningFor = null;
		this.listeningButton = null;
	}

	@Override
	public boolean method_25404(class_11908 event) {
		// Returning true here keeps every key, Escape included, away from super; events go on to
		// super only when nothing is listening.
		if (this.listeningFor != null) {
			if (event.method_74228() == GLFW.GLFW_KEY_ESCAPE) {
				// Escape unbinds the key.
				this.listeningFor.method_1422(class_3675.field_16237);
			} else {
				this.listeningFor.method_1422(class_3675.method_15985(event));
			}
			// This refresh and the options save run after every binding change, both here and on Reset.
			class_304.method_1426();
			class_310.method_1551().field_1690.method_1640();
			endListening();
			return true;
		}
		return super.method_25404(event);
	}

	@Override
	public void method_25419() {
		class_310.method_1551().method_1507(this.parent);
	}

	@Override
	public void method_25394(class_332 gg, int mouseX, int mouseY, float delta) {
		// Full background
		gg.method_25294(0, 0, this.field_22789, this.field_22790, BG);

		// The label column has its own bounds, 560 and 40 rather than 520 and 60; at field_22789
		// of 854, x0 is 147.
		int contentW = Math.min(560, this.field_22789 - 40);
		int x0 = (this.field_22789 - contentW) / 2;

		// Header panel
		gg.method_25294(0, 0, this.field_22789, 44, PANEL);
		gg.method_25294(0, 44, this.field_22789, 45, BORDER);

		gg.method_52706(class_10799.field_56879, ICON, 18, 12, 20, 20);
		gg.method_27535(this.field_22793, class_2561.method_43470("KEYBINDS").method_27692(class_124.field_1068),
				42, 14, argb(0xFFFFFF));

		gg.method_27535(this.field_22793, class_2561.method_43470("Edit VeldeRen Keybinds").method_27692(class_124.field_1080),
				x0, 52, argb(0xB0B0B0));

		// Draw row labels
		for (int i = 0; i < this.rows.size(); i++) {
			Row row = this.rows.get(i);
			// Repeats the row formula from method_25426 with 58, 24 and 10 written inline, so
			// changes there must be copied here; +7 lowers the text into the 24-high row.
			int y = 58 + i * (24 + 10);
			gg.method_27535(this.field_22793, row.label(), x0, y + 7, argb(0xFFFFFF));
		}

		// Footer hint
		if (this.listeningFor != null) {
			gg.method_27535(this.field_22793, class_2561.method_43470("Listening\u2026").method_27692(class_124.field_1054), 18,
					this.field_22790 - 40, ACCENT);
		}

		super.method_25394(gg, mouseX, mouseY, delta);
	}
}
