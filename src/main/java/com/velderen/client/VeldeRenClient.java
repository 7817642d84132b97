/*
 * Sets up the client side of the mod at load time and drives it afterwards. onInitializeClient
 * loads CONFIG from the Fabric config directory, registers five hotkeys, saves the config on
 * server join and disconnect, and registers the /velderen and /sm commands, both of which open
 * VeldeRenScreen. Because the class_304 constructor differs between builds, each hotkey is built
 * by reflection: a constructor is picked, its arguments are filled by parameter type, and a
 * category object is resolved through a chain of identifier factories and constructors. clientTick
 * runs at the end of every client tick. On the first tick it applies the bedrock pack state, then
 * it handles presses of the five hotkeys, which edit CONFIG, save it and show a toast. The static
 * maybeOverride methods read the same CONFIG to replace time-of-day and weather values with fixed
 * ones.
 */
package com.velderen.client;

import com.velderen.client.config.VeldeRenConfig;
import com.velderen.client.config.VeldeRenPreset;
import com.velderen.client.config.TimeMode;
import com.velderen.client.gui.VeldeRenScreen;
import com.velderen.client.resource.BuiltinPacks;
import com.velderen.client.util.StreamerToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public final class VeldeRenClient implements ClientModInitializer {
    /**
     * Also the namespace for the keybind category identifier: the one-string form is
     * "velderen:velderen" and the two-string form is ("velderen", "velderen").
     */
    public static final String MOD_ID = "velderen";

    private static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger("VeldeRen");
/**
 * Key binding category translation key.
 */
public static final String KEYBIND_CATEGORY_TRANSLATION = "key.categories.velderen.velderen";


/**
 * The five hotkey fields stay null until onInitializeClient registers them; their accessors below
 * return them unchecked, so callers may see null if registration failed.
 */
private static class_304 openMenu;

/**
 * This and the three toggles below default to GLFW_KEY_UNKNOWN, so they have no key until the
 * player binds one; only openMenu starts on O.
 */
private static class_304 cycleTime;
    private static class_304 togglePreset;
    private static class_304 toggleBedrock;
    private static class_304 toggleStreamSafe;

/**
 * Set only after all five registrations succeed. If one throws, any keys already registered stay
 * assigned, but clientTick ignores every hotkey.
 */
private static boolean keybindsReady = false;

    /**
     * Guards the one-time pack application in clientTick.
     */
    private static boolean appliedStartupState = false;

    /**
     * Starts as a default instance and is replaced by the loaded one at init. Tick handlers,
     * commands and the override methods all read and mutate this shared object directly.
     */
    public static VeldeRenConfig CONFIG = new VeldeRenConfig();

    @Override
    public void onInitializeClient() {
        // Log where the mod is being loaded from.
        try {
            // Any of these calls can fail or return null under some class loaders, so the catch
            // keeps a logging problem from stopping initialization.
            java.net.URL loc = VeldeRenClient.class.getProtectionDomain().getCodeSource().getLocation();
            LOGGER.info("VeldeRen initializing from {}", loc);
        } catch (Throwable ignored) {
            // ignore
        }

        // Must be loaded before the tick and connection handlers are registered, since they read
        // CONFIG.
        CONFIG = VeldeRenConfig.load(net.fabricmc.loader.api.FabricLoader.getInstance().getConfigDir());

        try {

// All five registrations share one try block, so a failure on any key skips the rest and drops to
// the catch.
openMenu =
        KeyBindingHelper.registerKeyBinding(
                newKeyBinding(
                        "key.velderen.open_menu",
                        GLFW.GLFW_KEY_O,
                        KEYBIND_CATEGORY_TRANSLATION));

            cycleTime =
                KeyBindingHelper.registerKeyBinding(
                    newKeyBinding(
                        "key.velderen.cycle_time",
                        GLFW.GLFW_KEY_UNKNOWN,
                        KEYBIND_CATEGORY_TRANSLATION));

            togglePreset =
                KeyBindingHelper.registerKeyBinding(
                    newKeyBinding(
                        "key.velderen.toggle_preset",
                        GLFW.GLFW_KEY_UNKNOWN,
                        KEYBIND_CATEGORY_TRANSLATION));

            toggleBedrock =
                KeyBindingHelper.registerKeyBinding(
                    newKeyBinding(
                        "key.velderen.toggle_bedrock",
                        GLFW.GLFW_KEY_UNKNOWN,
                        KEYBIND_CATEGORY_TRANSLATION));

            toggleStreamSafe =
                KeyBindingHelper.registerKeyBinding(
                    newKeyBinding(
                        "key.velderen.toggle_streamsafe",
                        GLFW.GLFW_KEY_UNKNOWN,
                        KEYBIND_CATEGORY_TRANSLATION));

            // Reached only when none of the five calls threw.
            keybindsReady = true;
        } catch (Throwable t) {
            LOGGER.error("Failed to register keybindings (VeldeRen will still load, but without hotkeys)", t);
            keybindsReady = false;
        }

        // Save config on join/disconnect.
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> CONFIG.saveAsync());
        // saveAsync is used for both join and disconnect, so the save happens off the calling
        // thread.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> CONFIG.saveAsync());

        try {
            // Wrapped in try/catch so a failure during command registration only logs a warning
            // and initialization continues to the tick handler.
            ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
                dispatcher.register(
                        ClientCommandManager.literal("velderen")
                                .executes(
                                        ctx -> {
                                            var mc = class_310.method_1551();
                                            // Open on the client thread.
                                            mc.method_63588(() -> mc.method_1507(new VeldeRenScreen(mc.field_1755)));
                                            // Returning 1 reports a single success to the command
                                            // dispatcher.
                                            return 1;
                                        })
                );

                // "sm" is registered with a handler identical to the one for "velderen", so both
                // commands open the same screen.
                dispatcher.register(
                        ClientCommandManager.literal("sm")
                                .executes(
                                        ctx -> {
                                            var mc = class_310.method_1551();
                                            // Open on the client thread.
                                            mc.method_63588(() -> mc.method_1507(new VeldeRenScreen(mc.field_1755)));
                                            return 1;
                                        })
                );
            });
        } catch (Throwable t) {
            LOGGER.warn("Failed to register client commands", t);
        }

        ClientTickEvents.END_CLIENT_TICK.register(VeldeRenClient::clientTick);
    }

    /**
     * Finds a usable class_304 constructor at runtime. Constructors are tried from fewest
     * parameters up. One is accepted when it has at least three parameters, a String first, and
     * every middle parameter can be filled from the type checks below. The first constructor whose
     * newInstance succeeds wins; if none does, the exception lists every constructor that was
     * seen.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static class_304 newKeyBinding(
            String translationKey, int defaultKeyCode, String categoryKey) {
        // Key binding constructor signatures vary across versions/mappings.
        // We try the available variants and throw a clear error if none match.
        Constructor<?>[] ctors = class_304.class.getDeclaredConstructors();
        // Sorting makes the shortest matching signature win, for example (String, int, String)
        // before any longer variant.
        java.util.Arrays.sort(ctors, java.util.Comparator.comparingInt(Constructor::getParameterCount));

        for (Constructor<?> ctor : ctors) {
            Class<?>[] params = ctor.getParameterTypes();
            // A translation key and a category always go in the first and last slots, so at least
            // three parameters are needed.
            if (params.length < 3) continue;
            if (params[0] != String.class) continue;

            Object[] args = new Object[params.length];
            Class<?> last = params[params.length - 1];

            // A String last parameter takes the full translation key, for example
            // "key.velderen.open_menu", together with KEYBIND_CATEGORY_TRANSLATION. Otherwise the
            // "key." prefix is stripped, giving "velderen.open_menu", and a category object is
            // used instead.
            if (last == String.class) {
                // (String, int, String)
                args[0] = translationKey;
                args[params.length - 1] = categoryKey;
            } else {
                // (String, int, CategoryLike)
                args[0] = translationKey.startsWith("key.") ? translationKey.substring("key.".length()) : translationKey;
                // ConcurrentHashMap stores nothing when the mapping function returns null, so a
                // failed category lookup is tried again for the next hotkey rather than cached.
                Object resolvedCategory = KEYBIND_CATEGORY_CACHE.computeIfAbsent(last, VeldeRenClient::tryCreateKeybindCategory);
                // Skips this constructor and moves to a longer one if no category of the exact
                // last-parameter type could be made.
                if (resolvedCategory == null || !last.isInstance(resolvedCategory)) continue;
                args[params.length - 1] = resolvedCategory;
            }

            boolean supported = true;
            // Fills only the middle slots by type: int gets the default key code, other primitives
            // get zero or false, and String repeats the translation key. Any type not listed marks
            // the constructor as unsupported.
            for (int i = 1; i < params.length - 1; i++) {
                Class<?> t = params[i];

                if (t == int.class) {
                    args[i] = defaultKeyCode;
                } else if (t == boolean.class) {
                    args[i] = false;
                } else if (t == long.class) {
                    args[i] = 0L;
                } else if (t == float.class) {
                    args[i] = 0.0f;
                } else if (t == double.class) {
                    args[i] = 0.0d;
                } else if (t == String.class) {
                    args[i] = translationKey;
                } else if (t == class_3675.class_307.class) {
                    args[i] = class_3675.class_307.field_1668;
                } else if (t == class_3675.class_306.class) {
                    // Chosen when a parameter has this type; method_1447 is called with the
                    // default key code, for example GLFW_KEY_O for the menu key.
                    args[i] = class_3675.class_307.field_1668.method_1447(defaultKeyCode);
                } else if (t.getName().contains("KeyInput")) {
                    try {
                        args[i] = createKeyInput(defaultKeyCode, 0, t);
                    } catch (ReflectiveOperationException e) {
                        supported = false;
                        break;
                    }
                } else if (t.isEnum()) {
                    // Best-effort: try the KEYSYM value by name.
                    try {
                        // Works only for an enum that has a constant named KEYSYM. Any other enum
                        // makes valueOf throw, and the constructor is skipped.
                        args[i] = Enum.valueOf((Class) t, "KEYSYM");
                    } catch (Throwable ignored) {
                        supported = false;
                        break;
                    }
                } else {
                    supported = false;
                    break;
                }
            }

            if (!supported) continue;

            try {
                ctor.setAccessible(true);
                // Any exception here, including one thrown inside the constructor, falls through
                // to the next candidate.
                return (class_304) ctor.newInstance(args);
            } catch (Throwable ignored) {
                // Try next ctor.
            }
        }

        StringBuilder sb = new StringBuilder();
        sb.append("Unsupported KeyBinding constructor. Available ctors: ");
        for (Constructor<?> c : ctors) {
            sb.append('[').append(c.toString()).append("] ");
        }
        // Unchecked, so in onInitializeClient it lands in the catch and leaves keybindsReady
        // false.
        throw new RuntimeException(sb.toString());
    }

    /**
     * Keyed by the category parameter type, so all five hotkeys share one resolved category
     * instance once it has been found.
     */
    private static final java.util.Map<Class<?>, Object> KEYBIND_CATEGORY_CACHE = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * Resolves a category object in two stages. First it builds one from a "velderen:velderen"
     * identifier; failing that, it takes the first public static field of the same type named
     * MISC, GAMEPLAY, UI or INVENTORY. Returns null when both stages fail.
     */
    private static Object tryCreateKeybindCategory(Class<?> categoryClass) {
        try {
            // 1) Try to reflectively construct a namespaced category instance with identifier "velderen:velderen".
            Object created = tryCreateKeybindCategoryFromIdentifier(categoryClass);
            if (created != null) return created;

            // 2) Try common static fields as a final fallback.
            for (Field field : categoryClass.getFields()) {
                // Each field is tried on its own, so an inaccessible or failing field does not
                // stop the scan.
                try {
                    if (!java.lang.reflect.Modifier.isStatic(field.getModifiers())) continue;
                    if (field.getType() != categoryClass) continue;

                    String name = field.getName();
                    if (!"MISC".equals(name) && !"GAMEPLAY".equals(name) && !"UI".equals(name) && !"INVENTORY".equals(name)) {
                        continue;
                    }

                    Object v = field.get(null);
                    if (v != null && categoryClass.isInstance(v)) return v;
                } catch (Throwable ignored) {
                    // ignore
                }
            }
        } catch (Throwable ignored) {
            // ignore
        }

        return null;
    }

    /**
     * Static one-argument factories are tried before one-argument constructors; the first non-null
     * result is used.
     */
    private static Object tryCreateKeybindCategoryFromIdentifier(Class<?> categoryClass) {
        // Try common factory methods: static <CategoryLike> of(Identifier)
        Object fromMethod = tryCreateKeybindCategoryFromMethods(categoryClass);
        if (fromMethod != null) return fromMethod;

        // Try constructors: (Identifier) ...
        return tryCreateKeybindCategoryFromCtors(categoryClass);
    }

    /**
     * Public methods, including inherited ones, are scanned before declared ones, so a public
     * factory is preferred over a private one.
     */
    private static Object tryCreateKeybindCategoryFromMethods(Class<?> categoryClass) {
        for (Method m : categoryClass.getMethods()) {
            Object v = tryInvokeCategoryFactory(m, categoryClass);
            if (v != null) return v;
        }
        for (Method m : categoryClass.getDeclaredMethods()) {
            Object v = tryInvokeCategoryFactory(m, categoryClass);
            if (v != null) return v;
        }
        return null;
    }

    /**
     * Accepts only a static method that takes one parameter and returns exactly categoryClass. The
     * parameter type is treated as the identifier class to build, and any failure returns null so
     * the caller moves on.
     */
    private static Object tryInvokeCategoryFactory(Method m, Class<?> categoryClass) {
        try {
            if (!java.lang.reflect.Modifier.isStatic(m.getModifiers())) return null;
            if (m.getReturnType() != categoryClass) return null;
            Class<?>[] p = m.getParameterTypes();
            if (p.length != 1) return null;

            // Both the factory path and the constructor path pass the same
            // "velderen:velderen" string.
            Object id = createIdentifier(p[0], MOD_ID + ":velderen");
            // No identifier could be built for this parameter type, so this factory is skipped.
            if (id == null) return null;

            m.setAccessible(true);
            Object v = m.invoke(null, id);
            return categoryClass.isInstance(v) ? v : null;
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Uses the same public-then-declared order as the factory search, applied to constructors.
     */
    private static Object tryCreateKeybindCategoryFromCtors(Class<?> categoryClass) {
        for (Constructor<?> ctor : categoryClass.getConstructors()) {
            Object v = tryInvokeCategoryCtor(ctor, categoryClass);
            if (v != null) return v;
        }
        for (Constructor<?> ctor : categoryClass.getDeclaredConstructors()) {
            Object v = tryInvokeCategoryCtor(ctor, categoryClass);
            if (v != null) return v;
        }
        return null;
    }

    /**
     * Any one-parameter constructor is a candidate; whether its parameter type is an identifier is
     * decided only by whether createIdentifier can build one.
     */
    private static Object tryInvokeCategoryCtor(Constructor<?> ctor, Class<?> categoryClass) {
        try {
            Class<?>[] p = ctor.getParameterTypes();
            if (p.length != 1) return null;

            Object id = createIdentifier(p[0], MOD_ID + ":velderen");
            if (id == null) return null;

            ctor.setAccessible(true);
            Object v = ctor.newInstance(id);
            return categoryClass.isInstance(v) ? v : null;
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * The four attempts run in order: public factories, declared factories, public constructors,
     * declared constructors. The first non-null result is returned.
     */
    private static Object createIdentifier(Class<?> identifierClass, String idString) {
        try {
            // Try static factories first, then constructors (public, then declared);
            // each accepts (String namespace, String path) or (String idString).
            Object v = tryCreateIdentifierFromMethods(identifierClass, idString, false);
            if (v != null) return v;

            v = tryCreateIdentifierFromMethods(identifierClass, idString, true);
            if (v != null) return v;

            v = tryCreateIdentifierFromCtors(identifierClass, idString, false);
            if (v != null) return v;

            v = tryCreateIdentifierFromCtors(identifierClass, idString, true);
            if (v != null) return v;
        } catch (Throwable ignored) {
            // swallow and fall through
        }

        // Logged once for each parameter type that cannot be built, which can happen several times
        // during a single category search.
        LOGGER.warn("Failed to create Identifier instance for keybind category; falling back to built-in category.");
        return null;
    }

    /**
     * Takes the first static method returning identifierClass with a (String, String) or (String)
     * signature. Its invoke result is returned even if that result is null, so the scan stops
     * there.
     */
    private static Object tryCreateIdentifierFromMethods(Class<?> identifierClass, String idString, boolean declared) {
        Method[] methods;
        try {
            methods = declared ? identifierClass.getDeclaredMethods() : identifierClass.getMethods();
        } catch (Throwable ignored) {
            return null;
        }

        for (Method m : methods) {
            try {
                if (!java.lang.reflect.Modifier.isStatic(m.getModifiers())) continue;
                if (m.getReturnType() != identifierClass) continue;
                Class<?>[] p = m.getParameterTypes();
                m.setAccessible(true);
                // The two-string form gets MOD_ID twice, while the one-string form gets the joined
                // idString.
                if (p.length == 2 && p[0] == String.class && p[1] == String.class) {
                    return m.invoke(null, MOD_ID, MOD_ID);
                }
                if (p.length == 1 && p[0] == String.class) {
                    return m.invoke(null, idString);
                }
            } catch (Throwable ignored) {
                // ignore
            }
        }
        return null;
    }

    /**
     * Mirrors the factory search for constructors with the same two signatures. Exceptions from
     * one constructor move on to the next.
     */
    private static Object tryCreateIdentifierFromCtors(Class<?> identifierClass, String idString, boolean declared) {
        Constructor<?>[] ctors;
        try {
            ctors = declared ? identifierClass.getDeclaredConstructors() : identifierClass.getConstructors();
        } catch (Throwable ignored) {
            return null;
        }

        for (Constructor<?> ctor : ctors) {
            try {
                Class<?>[] p = ctor.getParameterTypes();
                ctor.setAccessible(true);
                if (p.length == 2 && p[0] == String.class && p[1] == String.class) {
                    return ctor.newInstance(MOD_ID, MOD_ID);
                }
                if (p.length == 1 && p[0] == String.class) {
                    return ctor.newInstance(idString);
                }
            } catch (Throwable ignored) {
                // ignore this ctor
            }
        }
        return null;
    }

    /**
     * Builds the key-input argument from a key code and scan code through an (int, int)
     * constructor.
     */
    private static Object createKeyInput(int keyCode, int scanCode, Class<?> keyInputClass)
            throws ReflectiveOperationException {
        // Some mappings expose a public ctor, others only a package-private/private ctor.
        try {
            Constructor<?> ctor = keyInputClass.getConstructor(int.class, int.class);
            return ctor.newInstance(keyCode, scanCode);
        } catch (NoSuchMethodException e) {
            // Reached only when no public (int, int) constructor exists; a missing declared one
            // throws NoSuchMethodException to the caller.
            Constructor<?> ctor = keyInputClass.getDeclaredConstructor(int.class, int.class);
            ctor.setAccessible(true);
            return ctor.newInstance(keyCode, scanCode);
        }
    }

    public static class_304 openMenuKey() {
        return openMenu;
    }

    public static class_304 cycleTimeKey() {
        return cycleTime;
    }

    public static class_304 togglePresetKey() {
        return togglePreset;
    }

    public static class_304 toggleBedrockKey() {
        return toggleBedrock;
    }

    public static class_304 toggleStreamSafeKey() {
        return toggleStreamSafe;
    }

    /**
     * Called once per client tick. The startup pack step runs before the keybind checks, so it
     * happens even when hotkeys are unavailable.
     */
    public static void clientTick(class_310 client) {
        if (!appliedStartupState) {
            // Set before the call, so a throwing pack application is not retried on later ticks.
            appliedStartupState = true;
            try {
                BuiltinPacks.applyBedrockPackAndReload(client, CONFIG.bedrockHiderEnabled);
            } catch (Throwable ignored) {
                // ignore
            }
        }
        // Also protects the tick from keys left unassigned by a partial registration failure.
        if (!keybindsReady) return;

        if (openMenu == null || cycleTime == null || togglePreset == null || toggleBedrock == null || toggleStreamSafe == null) return;

        // Each loop repeats while method_1436 returns true, so one action runs per true result
        // reported within the same tick.
        while (openMenu.method_1436()) {
            client.method_1507(new VeldeRenScreen(client.field_1755));
        }

        while (cycleTime.method_1436()) {
            // next() advances the mode. The change is saved and then a toast shows the new mode's
            // translation key.
            TimeMode next = CONFIG.timeMode.next();
            CONFIG.timeMode = next;
            CONFIG.saveAsync();
            StreamerToast.show(client, "velderen.toast.time", next.translationKey());
        }

        while (togglePreset.method_1436()) {
            // Flips only between VANILLA and PVP; any other preset also goes to VANILLA. Defaults
            // for the new preset are applied before saving, so the saved file holds them.
            CONFIG.preset = (CONFIG.preset == VeldeRenPreset.VANILLA) ? VeldeRenPreset.PVP : VeldeRenPreset.VANILLA;
            CONFIG.applyPresetDefaults();
            CONFIG.saveAsync();
            StreamerToast.show(client, "velderen.toast.preset", CONFIG.preset.translationKey());
        }

        while (toggleStreamSafe.method_1436()) {
            CONFIG.streamSafeMode = !CONFIG.streamSafeMode;
            CONFIG.saveAsync();
            StreamerToast.show(client, "velderen.toast.streamsafe", StreamerToast.onOff(CONFIG.streamSafeMode));
        }

        // Unlike the startup call, the reload here is not wrapped in try/catch, so an exception
        // from it escapes clientTick.
        while (toggleBedrock.method_1436()) {
            CONFIG.bedrockHiderEnabled = !CONFIG.bedrockHiderEnabled;
            CONFIG.saveAsync();
            StreamerToast.show(client, "velderen.toast.bedrock", StreamerToast.onOff(CONFIG.bedrockHiderEnabled));

            // "Apply immediately": enable/disable our invisible resource pack and reload resources.
            BuiltinPacks.applyBedrockPackAndReload(client, CONFIG.bedrockHiderEnabled);
        }
    }

    /**
     * SERVER passes the value through. The other modes keep the current day count and set a fixed
     * tick within the day: 6000 for DAY, 12000 for SUNSET and 18000 for NIGHT.
     */
    public static long maybeOverrideTimeOfDay(long originalTimeOfDay) {
        return switch (CONFIG.timeMode) {
            case SERVER -> originalTimeOfDay;
            case DAY -> overrideWithinSameDay(originalTimeOfDay, 6000);
            case SUNSET -> overrideWithinSameDay(originalTimeOfDay, 12000);
            case NIGHT -> overrideWithinSameDay(originalTimeOfDay, 18000);
        };
    }

    /**
     * RAIN and THUNDER both force full rain (1.0), and CLEAR forces none.
     */
    public static float maybeOverrideRainGradient(float original) {
        return switch (CONFIG.weatherMode) {
            case SERVER -> original;
            case CLEAR -> 0.0f;
            case RAIN -> 1.0f;
            case THUNDER -> 1.0f;
        };
    }

    /**
     * Only THUNDER gives a thunder gradient of 1.0, so RAIN mode shows rain with no thunder.
     */
    public static float maybeOverrideThunderGradient(float original) {
        return switch (CONFIG.weatherMode) {
            case SERVER -> original;
            case CLEAR -> 0.0f;
            case RAIN -> 0.0f;
            case THUNDER -> 1.0f;
        };
    }

    /**
     * Agrees with the rain gradient: true for RAIN and THUNDER, false for CLEAR.
     */
    public static boolean maybeOverrideIsRaining(boolean original) {
        return switch (CONFIG.weatherMode) {
            case SERVER -> original;
            case CLEAR -> false;
            case RAIN -> true;
            case THUNDER -> true;
        };
    }

    /**
     * floorDiv keeps negative times on the correct day. For example, 50000 with DAY gives day 2,
     * so 48000 + 6000 = 54000, and -100 gives day -1, so -24000 + 6000 = -18000.
     */
    private static long overrideWithinSameDay(long originalTimeOfDay, long desiredWithinDay) {
        long day = Math.floorDiv(originalTimeOfDay, 24000L);
        return day * 24000L + desiredWithinDay;
    }
}
