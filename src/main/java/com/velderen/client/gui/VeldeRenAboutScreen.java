/*
 * Draws a static information page: a dark background, a header band with the icon and title, then
 * a column with the version from the Fabric loader metadata of mod id velderen, an author line and
 * a feature summary. The only button is Done, whose click calls method_25419 to pass the stored
 * parent to method_1507.
 */
package com.velderen.client.gui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_10799;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public final class VeldeRenAboutScreen extends class_437 {

    private final class_437 parent;

	/**
	 * The top byte is alpha, so these fills are partly see-through (0xCC and 0x66) rather than
	 * opaque.
	 */
	private static final int BG = 0xCC0B0B0F;
	private static final int PANEL = 0xCC121218;
	private static final int BORDER = 0x662A2A36;

	/**
	 * Forces full alpha onto a 24-bit colour: 0xB0B0B0 becomes 0xFFB0B0B0, and any top byte in the
	 * input is discarded.
	 */
	private static int argb(int rgb) {
		return 0xFF000000 | (rgb & 0x00FFFFFF);
	}

	private static final class_2960 ICON = class_2960.method_60655("velderen", "textures/gui/icon.png");

    public VeldeRenAboutScreen(class_437 parent) {
        super(class_2561.method_43470("About"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Done button in the bottom-right corner.
        this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), b -> method_25419())
                .method_46434(this.field_22789 - 108, this.field_22790 - 28, 96, 20)
                .method_46431());
    }

    @Override
    public void method_25419() {
        class_310.method_1551().method_1507(this.parent);
    }

    @Override
    public void method_25394(class_332 gg, int mouseX, int mouseY, float delta) {
        // Background
        gg.method_25294(0, 0, this.field_22789, this.field_22790, BG);

        // Header panel
        gg.method_25294(0, 0, this.field_22789, 44, PANEL);
        // A strip from 44 to 45 draws the border under the 44-high header band.
        gg.method_25294(0, 44, this.field_22789, 45, BORDER);

        gg.method_52706(class_10799.field_56879, ICON, 18, 12, 20, 20);
        gg.method_27535(this.field_22793, class_2561.method_43470("ABOUT").method_27692(class_124.field_1068), 42, 14, argb(0xFFFFFF));

        // Looked up on every draw; "unknown" is shown when no mod container with id velderen is
        // present.
        String version = FabricLoader.getInstance().getModContainer("velderen")
                .map(m -> m.getMetadata().getVersion().getFriendlyString())
                .orElse("unknown");

        // Centres a 520-wide column but never starts left of 18: with field_22789 of 854, x is
        // 167; with 400 it is (400 - 520) / 2 = -60, clamped to 18.
        int x = Math.max(18, (this.field_22789 - 520) / 2);
        int y = 60;

        gg.method_27535(this.field_22793, class_2561.method_43470("VeldeRen").method_27692(class_124.field_1068), x, y, argb(0xFFFFFF));
        y += 14;
        gg.method_27535(this.field_22793, class_2561.method_43470("Version: " + version).method_27692(class_124.field_1080), x, y, argb(0xB0B0B0));
        y += 14;
        gg.method_27535(this.field_22793, class_2561.method_43470("Author: ExampleAuthor").method_27692(class_124.field_1080), x, y, argb(0xB0B0B0));
        y += 18;
        gg.method_27535(this.field_22793, class_2561.method_43470("Features: personal time, clean HUD presets, stream-safe mode, bedrock hider.").method_27692(class_124.field_1063), x, y, argb(0x808080));

        // Called after the custom drawing, so whatever the base call draws lands on top of it.
        super.method_25394(gg, mouseX, mouseY, delta);
    }
}
