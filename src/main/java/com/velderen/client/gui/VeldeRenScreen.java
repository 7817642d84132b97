/*
 * Builds a full-screen client settings menu: a top bar with a search field, a row of category
 * tabs, and a grid of clickable cards that each read and change a value on VeldeRenClient.CONFIG
 * or open another screen. method_25426 recreates every widget and is called again whenever the
 * search text or the active tab changes, so activeCategory and searchText are the only state
 * carried across rebuilds. buildCards filters allCards() by category and query and lays the
 * matches out in a centered grid. It records the match count in lastCardCount, which method_25394
 * reads to decide whether to draw the empty message. Most card actions flip or cycle a config
 * value, save it with saveAsync and show a toast.
 */
package com.velderen.client.gui;

import com.velderen.client.VeldeRenClient;
import com.velderen.client.config.VeldeRenPreset;
import com.velderen.client.config.TimeMode;
import com.velderen.client.config.WeatherMode;
import com.velderen.client.resource.BuiltinPacks;
import com.velderen.client.util.StreamerToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11907;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_4264;
import net.minecraft.class_437;
import net.minecraft.class_5481;
import net.minecraft.class_6381;
import net.minecraft.class_6382;

@Environment(EnvType.CLIENT)
public final class VeldeRenScreen extends class_437 {
    /**
     * Tabs appear in declaration order, and updateCategoryButtons relies on that order matching
     * categoryButtons index for index; ALL is the only constant that turns off category filtering
     * in buildCards.
     */
    @Environment(EnvType.CLIENT)
    private enum Category {
        ALL("All"),
        HUD("HUD"),
        PVP("PvP"),
        TIME("Time"),
        KEYBINDS("Keybinds"),
        ABOUT("About");

        /**
         * Built once per constant and shared by the tab label, the tab width measurement and the
         * tab's builder entry.
         */
        private final class_2561 title;
        Category(String title) { this.title = class_2561.method_43470(title); }
    }

    /**
     * Colors are packed as 0xAARRGGBB with alpha in the top byte; the background, panel and card
     * fills are partly transparent while ACCENT is fully opaque.
     */
    private static final int BG = 0xCC0B0B0F;
    private static final int PANEL = 0xCC121218;
    private static final int CARD = 0xCC191922;
    private static final int CARD_HOVER = 0xDD22222D;
    private static final int BORDER = 0x662A2A36;
    private static final int ACCENT = 0xFFE53935;

    /**
     * Forces full alpha onto a 24-bit color and drops any higher bits, e.g. argb(0xA0A0A0) gives
     * 0xFFA0A0A0.
     */
    private static int argb(int rgb) {
        return 0xFF000000 | (rgb & 0x00FFFFFF);
    }
    private static final int SUBTLE_TEXT = 0xFF9A9AA6;

    private static final class_2960 ICON = class_2960.method_60655("velderen", "textures/gui/icon.png");

    /**
     * Screen that method_25419 switches back to.
     */
    private final class_437 parent;

    /**
     * Never reset by method_25426, so the chosen tab survives rebuilds; starting on ALL shows
     * every card.
     */
    private Category activeCategory = Category.ALL;
    private class_342 search;

    /**
     * Holds the query between rebuilds, since each rebuild creates a new search field seeded from
     * it.
     */
    private String searchText = "";

    /**
     * Filled in Category.values() order during method_25426, one entry per constant.
     */
    private final List<CategoryTabWidget> categoryButtons = new ArrayList<>();
    /**
     * Number of cards that passed the filter in the last buildCards, including any that did not
     * fit vertically.
     */
    private int lastCardCount = 0;

    public VeldeRenScreen(class_437 parent) {
        super(class_2561.method_43471("velderen.menu.title"));
        this.parent = parent;
    }

    /**
     * Runs on open and again from the search callback and from tab clicks, so every step below
     * must cope with being repeated.
     */
    @Override
    protected void method_25426() {
        method_37067();
        // Without this, a rebuild would append a second set of tabs and updateCategoryButtons
        // would index past the end of Category.values().
        categoryButtons.clear();
        lastCardCount = 0;

        // Close button
        method_37063(class_4185.method_46430(class_2561.method_43470("✕"), button -> method_25419())
                .method_46434(this.field_22789 - 28, 12, 16, 16)
                .method_46431());

        // Search
        int searchW = Math.min(320, this.field_22789 - 260);
        // Centers a search field at most 320 wide and leaves at least 130 on each side: at width
        // 640 it is 320 wide at x 160; at width 500 it shrinks to 240 at x 130.
        int searchX = (this.field_22789 - searchW) / 2;
        this.search = new class_342(this.field_22793, searchX, 12, searchW, 16, class_2561.method_43470("Search"));
        this.search.method_1880(64);
        this.search.method_1852(searchText);
        this.search.method_1872(false);
        this.search.method_1863(t -> {
            searchText = t;
            // Rebuilds the whole screen on every keystroke so the card grid re-filters; searchText
            // is copied first because the rebuild creates a new field seeded from it.
            method_25426();
        });
        method_37063(this.search);

        // Category row
        int catY = 46;
        int catH = 18;
        int catGap = 10;
        int totalCatW = 0;
        int[] catWidths = new int[Category.values().length];
        // First pass measures every tab (label width plus 22, at least 48) and adds a 10 gap
        // between tabs, so the whole row's width is known before centering.
        for (int i = 0; i < Category.values().length; i++) {
            Category c = Category.values()[i];
            int w = Math.max(48, this.field_22793.method_27525(c.title) + 22);
            catWidths[i] = w;
            totalCatW += w;
            if (i > 0) totalCatW += catGap;
        }
        // Centers the row but never starts left of x 18; a row wider than the screen keeps x 18
        // and extends to the right.
        int catX = Math.max(18, (this.field_22789 - totalCatW) / 2);
        // Second pass places tabs left to right, adding each to categoryButtons so list index i
        // matches Category.values()[i].
        for (int i = 0; i < Category.values().length; i++) {
            Category c = Category.values()[i];
            int w = catWidths[i];
            CategoryTabWidget btn = new CategoryTabWidget(catX, catY, w, catH, c);
            categoryButtons.add(btn);
            method_37063(btn);
            catX += w + catGap;
        }
        // Runs only after all tabs exist, so the active tab can be marked.
        updateCategoryButtons();

        // Cards
        buildCards();

        // Bottom bar
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), button -> method_25419())
                .method_46434(this.field_22789 - 108, this.field_22790 - 28, 96, 20)
                .method_46431());
    }

    /**
     * Sets field_22763 to false on the tab whose category is activeCategory and to true on the
     * rest; the index-to-category mapping holds only because categoryButtons was filled in enum
     * order.
     */
    private void updateCategoryButtons() {
        for (int i = 0; i < categoryButtons.size(); i++) {
            CategoryTabWidget b = categoryButtons.get(i);
            Category c = Category.values()[i];
            b.field_22763 = (c != activeCategory);
        }
    }

    /**
     * Creates fresh definitions on every call, so each rebuild gets new suppliers and actions
     * bound to this screen; list order is grid order.
     */
    private List<CardDef> allCards() {
        List<CardDef> cards = new ArrayList<>();

        cards.add(new CardDef(
                Category.HUD,
                class_2561.method_43470("HUD Preset"),
                class_2561.method_43470("Switch between Vanilla and a clean PvP HUD."),
                () -> class_2561.method_43471(VeldeRenClient.CONFIG.preset.translationKey()).method_27692(class_124.field_1080),
                client -> {
                    // Any preset other than VANILLA switches to VANILLA, not only PVP.
                    VeldeRenClient.CONFIG.preset = (VeldeRenClient.CONFIG.preset == VeldeRenPreset.VANILLA)
                            ? VeldeRenPreset.PVP
                            : VeldeRenPreset.VANILLA;
                    // Defaults are applied before saving, so the saved config already holds the
                    // new preset's values.
                    VeldeRenClient.CONFIG.applyPresetDefaults();
                    VeldeRenClient.CONFIG.saveAsync();
                    StreamerToast.show(client, "velderen.toast.preset", VeldeRenClient.CONFIG.preset.translationKey());
                }
        ));

        cards.add(new CardDef(
                Category.HUD,
                class_2561.method_43470("Stream-Safe Mode"),
                class_2561.method_43470("Hide chat, tab list, boss bars and toast popups."),
                () -> (VeldeRenClient.CONFIG.streamSafeMode ? class_2561.method_43470("Enabled") : class_2561.method_43470("Disabled")).method_27692(class_124.field_1080),
                client -> {
                    VeldeRenClient.CONFIG.streamSafeMode = !VeldeRenClient.CONFIG.streamSafeMode;
                    VeldeRenClient.CONFIG.saveAsync();
                    StreamerToast.show(client, "velderen.toast.streamsafe", StreamerToast.onOff(VeldeRenClient.CONFIG.streamSafeMode));
                }
        ));

        cards.add(new CardDef(
                Category.HUD,
                class_2561.method_43470("Bedrock Hider"),
                class_2561.method_43470("Replace bedrock textures (resource reload required)."),
                () -> (VeldeRenClient.CONFIG.bedrockHiderEnabled ? class_2561.method_43470("Enabled") : class_2561.method_43470("Disabled")).method_27692(class_124.field_1080),
                client -> {
                    VeldeRenClient.CONFIG.bedrockHiderEnabled = !VeldeRenClient.CONFIG.bedrockHiderEnabled;
                    VeldeRenClient.CONFIG.saveAsync();
                    StreamerToast.show(client, "velderen.toast.bedrock", StreamerToast.onOff(VeldeRenClient.CONFIG.bedrockHiderEnabled));
                    // Runs after the save and toast, so the new flag is already stored when the
                    // pack change and reload begin.
                    BuiltinPacks.applyBedrockPackAndReload(client, VeldeRenClient.CONFIG.bedrockHiderEnabled);
                }
        ));

        cards.add(new CardDef(
                Category.TIME,
                class_2561.method_43470("Personal Time"),
                class_2561.method_43470("Override the day/night cycle on your client."),
                () -> class_2561.method_43471(VeldeRenClient.CONFIG.timeMode.translationKey()).method_27692(class_124.field_1080),
                client -> {
                    // next() decides the cycle order; the chosen mode is stored, saved and
                    // reported with its own translation key.
                    TimeMode next = VeldeRenClient.CONFIG.timeMode.next();
                    VeldeRenClient.CONFIG.timeMode = next;
                    VeldeRenClient.CONFIG.saveAsync();
                    StreamerToast.show(client, "velderen.toast.time", next.translationKey());
                }
        ));

        cards.add(new CardDef(
                Category.TIME,
                class_2561.method_43470("Personal Weather"),
                class_2561.method_43470("Override weather on your client."),
                () -> class_2561.method_43471(VeldeRenClient.CONFIG.weatherMode.translationKey()).method_27692(class_124.field_1080),
                client -> {
                    WeatherMode next = VeldeRenClient.CONFIG.weatherMode.next();
                    VeldeRenClient.CONFIG.weatherMode = next;
                    VeldeRenClient.CONFIG.saveAsync();
                    StreamerToast.show(client, "velderen.toast.weather", next.translationKey());
                    // Any Throwable from this call is caught and ignored, so the mode change, save
                    // and toast above take effect either way.
                    try { client.field_1769.method_3292(); } catch (Throwable ignored) {}
                }
        ));

        // Sub-screens receive this screen as their parent, so leaving them can return here.
        cards.add(new CardDef(
                Category.KEYBINDS,
                class_2561.method_43470("Keybinds"),
                class_2561.method_43470("Edit VeldeRen hotkeys."),
                () -> class_2561.method_43470("Open").method_27692(class_124.field_1080),
                client -> client.method_1507(new VeldeRenKeybindsScreen(this))
        ));

        cards.add(new CardDef(
                Category.ABOUT,
                class_2561.method_43470("About"),
                class_2561.method_43470("Version, credits and links."),
                () -> class_2561.method_43470("modauthor").method_27692(class_124.field_1080),
                client -> client.method_1507(new VeldeRenAboutScreen(this))
        ));

        return cards;
    }

    /**
     * A card passes when activeCategory is ALL or equals its category, and matchesQuery accepts
     * searchText; passing cards are then placed row by row from the top left.
     */
    private void buildCards() {
        List<CardDef> defs = allCards();
        List<CardDef> filtered = new ArrayList<>();
        for (CardDef d : defs) {
            if (activeCategory != Category.ALL && d.category != activeCategory) continue;
            if (!d.matchesQuery(searchText)) continue;
            filtered.add(d);
        }
        // Stored before layout, so cards cut off at the bottom still count and the empty message
        // appears only when nothing matched.
        lastCardCount = filtered.size();

        int startY = 74;
        int startX = 18;
        int endX = this.field_22789 - 18;
        // Clamped to 1 so that very narrow screens still give a positive width to the column
        // calculation.
        int availableW = Math.max(1, endX - startX);

        // 1..5 колонок, сетка по центру.
        int cardW = 210; // базовая ширина карточки
        int cardH = 84;
        int gap = 12;
        // Fits as many 210-wide columns with 12 gaps as the width allows, then clamps the count to
        // 1..5; at width 854, availableW 818 gives (818+12)/222 = 3 columns.
        int cols = Math.max(1, (availableW + gap) / (cardW + gap));
        cols = Math.min(cols, 5);

        int totalW = cols * cardW + (cols - 1) * gap;
        // Centers the grid: three columns span 3*210+2*12 = 654, so at width 854 x0 = 18 +
        // (818-654)/2 = 100.
        int x0 = startX + Math.max(0, (availableW - totalW) / 2);

        for (int i = 0; i < filtered.size(); i++) {
            int col = i % cols;
            int row = i / cols;
            int x = x0 + col * (cardW + gap);
            int y = startY + row * (cardH + gap);
            // Stops at the first card whose bottom would pass 44 above the screen bottom, and
            // later cards are never added; at height 480 the limit is 436, so rows at y 74, 170
            // and 266 fit and the row at 362 (bottom 446) does not.
            if (y + cardH > this.field_22790 - 44) break;
            CardDef def = filtered.get(i);
            method_37063(new CardWidget(x, y, cardW, cardH, def));
        }
    }

    /**
     * Both the close button and the done button land here; class_310.method_1551() replaces this
     * screen with parent.
     */
    @Override
    public void method_25419() {
        class_310.method_1551().method_1507(parent);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Кастомный фон
        context.method_25294(0, 0, this.field_22789, this.field_22790, BG);
        // Top bar
        context.method_25294(0, 0, this.field_22789, 44, PANEL);
        context.method_25294(0, 44, this.field_22789, 45, BORDER);

        // Logo + title
        context.method_70845(ICON, 18, 12, 38, 32, 0.0F, 0.0F, 1.0F, 1.0F);
        context.method_27535(this.field_22793, class_2561.method_43470("VELDEREN").method_27692(class_124.field_1068), 42, 14, argb(0xFFFFFF));

        // The fills above are drawn before super.method_25394 so the widgets paint over them; the
        // empty message and the placeholder are drawn after, so they appear on top.
        super.method_25394(context, mouseX, mouseY, delta);

        if (lastCardCount == 0) {
            class_2561 msg = class_2561.method_43470("No modules found").method_27692(class_124.field_1080);
            int mw = this.field_22793.method_27525(msg);
            context.method_27535(this.field_22793, msg, (this.field_22789 - mw) / 2, 92, SUBTLE_TEXT);
        }

        // Search placeholder
        if (search != null && search.method_1882().isEmpty() && !search.method_25370()) {
            // Drawn only while the search text is empty and method_25370 returns false, inset 6
            // right and 4 down from the field's corner.
            context.method_27535(this.field_22793, class_2561.method_43470("Search").method_27692(class_124.field_1063), search.method_46426() + 6, search.method_46427() + 4, argb(0xA0A0A0));
        }
    }

    /**
     * Tab for one Category; a click switches the filter and rebuilds the whole screen, and all
     * drawing is custom.
     */
    @Environment(EnvType.CLIENT)
    private final class CategoryTabWidget extends class_4264 {
        private final Category category;

        private CategoryTabWidget(int x, int y, int width, int height, Category category) {
            super(x, y, width, height, category.title);
            this.category = category;
        }

        @Override
        public void method_25306(class_11907 input) {
            // activeCategory must be set before the rebuild, because method_25426 reads it in
            // updateCategoryButtons and buildCards; searchText is left unchanged, so the query
            // still applies on the new tab.
            VeldeRenScreen.this.activeCategory = category;
            VeldeRenScreen.this.method_25426();
        }

        @Override
        protected void method_47399(class_6382 builder) {
            builder.method_37034(class_6381.field_33788, category.title);
        }

        @Override
        protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
            boolean hovered = this.method_25405(mouseX, mouseY);
            boolean selected = (category == VeldeRenScreen.this.activeCategory);

            // Selected takes priority over hovered, and hovered takes priority over the idle fill.
            int bg = selected ? 0xFF2A2A36 : (hovered ? 0xFF1E1E28 : 0xFF15151D);
            context.method_25294(this.method_46426(), this.method_46427(), this.method_46426() + this.field_22758, this.method_46427() + this.field_22759, bg);
            // Four 1-pixel fills draw the top, bottom, left and right edges of the outline.
            context.method_25294(this.method_46426(), this.method_46427(), this.method_46426() + this.field_22758, this.method_46427() + 1, BORDER);
            context.method_25294(this.method_46426(), this.method_46427() + this.field_22759 - 1, this.method_46426() + this.field_22758, this.method_46427() + this.field_22759, BORDER);
            context.method_25294(this.method_46426(), this.method_46427(), this.method_46426() + 1, this.method_46427() + this.field_22759, BORDER);
            context.method_25294(this.method_46426() + this.field_22758 - 1, this.method_46427(), this.method_46426() + this.field_22758, this.method_46427() + this.field_22759, BORDER);

            // Two-pixel accent strip along the bottom edge, drawn over the bottom border.
            if (selected) {
                // Accent only on selected tab
                context.method_25294(this.method_46426(), this.method_46427() + this.field_22759 - 2, this.method_46426() + this.field_22758, this.method_46427() + this.field_22759, ACCENT);
            }

            int tw = VeldeRenScreen.this.field_22793.method_27525(category.title);
            int tx = this.method_46426() + (this.field_22758 - tw) / 2;
            // Centers the label, taking 8 as the text height; at height 18 the label sits 5 below
            // the top.
            int ty = this.method_46427() + (this.field_22759 - 8) / 2;
            context.method_27535(VeldeRenScreen.this.field_22793, category.title.method_27661().method_27692(class_124.field_1068), tx, ty, argb(0xFFFFFF));
        }
    }

    /**
     * Status is a supplier, so each read reflects the current config; action receives the client
     * instance when the card is clicked.
     */
    @Environment(EnvType.CLIENT)
    private record CardDef(
            Category category,
            class_2561 title,
            class_2561 description,
            Supplier<class_2561> status,
            Consumer<class_310> action
    ) {
        /**
         * A null or blank query matches everything. Otherwise the query is lowercased with
         * Locale.ROOT and must appear in the title, the description or the current status text, so
         * typing "enabled" finds the toggles that are on at rebuild time.
         */
        boolean matchesQuery(String q) {
            if (q == null || q.isBlank()) return true;
            String query = q.toLowerCase(Locale.ROOT);
            return title.getString().toLowerCase(Locale.ROOT).contains(query)
                    || description.getString().toLowerCase(Locale.ROOT).contains(query)
                    || status.get().getString().toLowerCase(Locale.ROOT).contains(query);
        }
    }

    @Environment(EnvType.CLIENT)
    private final class CardWidget extends class_4264 {
        private final CardDef def;

        private CardWidget(int x, int y, int width, int height, CardDef def) {
            super(x, y, width, height, def.title);
            this.def = def;
        }

        @Override
        public void method_25306(class_11907 input) {
            // The card keeps no state of its own, and its status is read fresh on every draw, so a
            // click shows the new status on the next frame without a rebuild.
            class_310 client = class_310.method_1551();
            def.action.accept(client);
        }

        @Override
        protected void method_47399(class_6382 builder) {
            builder.method_37034(class_6381.field_33788, def.title);
            // Status is resolved at the moment builder is filled, not cached.
            builder.method_37034(class_6381.field_33790, def.status.get());
        }

        @Override
        protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
            boolean hovered = this.method_25405(mouseX, mouseY);

            int bg = hovered ? CARD_HOVER : CARD;
            context.method_25294(this.method_46426(), this.method_46427(), this.method_46426() + this.field_22758, this.method_46427() + this.field_22759, bg);
            // Thin border
            context.method_25294(this.method_46426(), this.method_46427(), this.method_46426() + this.field_22758, this.method_46427() + 1, BORDER);
            context.method_25294(this.method_46426(), this.method_46427() + this.field_22759 - 1, this.method_46426() + this.field_22758, this.method_46427() + this.field_22759, BORDER);
            context.method_25294(this.method_46426(), this.method_46427(), this.method_46426() + 1, this.method_46427() + this.field_22759, BORDER);
            context.method_25294(this.method_46426() + this.field_22758 - 1, this.method_46427(), this.method_46426() + this.field_22758, this.method_46427() + this.field_22759, BORDER);

            // Two-pixel accent bar on the left edge, drawn only while hovered.
            if (hovered) {
                // Accent line
                context.method_25294(this.method_46426(), this.method_46427(), this.method_46426() + 2, this.method_46427() + this.field_22759, ACCENT);
            }

            // Text is inset 10 from the left and 9 from the top.
            int tx = this.method_46426() + 10;
            int ty = this.method_46427() + 9;

            context.method_27535(VeldeRenScreen.this.field_22793, def.title.method_27661().method_27692(class_124.field_1068), tx, ty, argb(0xFFFFFF));

            // Description
            List<class_5481> wrapped = VeldeRenScreen.this.field_22793.method_1728(def.description.method_27661().method_27692(class_124.field_1080), this.field_22758 - 20);
            // The description wraps to the card width minus 20, leaving 10 padding on each side;
            // only the first two lines are drawn, at 16 and 26 below the title, and any further
            // lines are dropped.
            int maxLines = 2;
            for (int i = 0; i < Math.min(maxLines, wrapped.size()); i++) {
                context.method_35720(VeldeRenScreen.this.field_22793, wrapped.get(i), tx, ty + 16 + i * 10, argb(0xB0B0B0));
            }

            // Status bottom-left
            class_2561 status = def.status.get();
            // Status sits 14 above the card bottom; at height 84 that is 70 below the top, under
            // the two description lines.
            context.method_27535(VeldeRenScreen.this.field_22793, status, tx, this.method_46427() + this.field_22759 - 14, argb(0xA0A0A0));

            // Small hint on hover
            if (hovered) {
                // The hint is drawn 38 in from the right edge on the same line as the status, and
                // only while hovered.
                context.method_27535(VeldeRenScreen.this.field_22793, class_2561.method_43470("Click").method_27692(class_124.field_1063), this.method_46426() + this.field_22758 - 38, this.method_46427() + this.field_22759 - 14, argb(0x808080));
            }
        }
    }
}
