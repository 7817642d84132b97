package com.velderen.client.resource;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_3283;
import net.minecraft.class_3288;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Bedrock-hider pack handling.
 *
 * Nothing is registered on mod init; pack availability is handled at runtime:
 *   - On toggle-ON, we ensure our embedded resourcepack (packaged under
 *     `resourcepacks/bedrock_hider` in the mod jar) is installed into
 *     `.minecraft/resourcepacks/VeldeRen Bedrock Hider`, enable that file-based pack, then reload resources.
 *   - On toggle-OFF, we disable the pack AND delete the installed resourcepack folder, then reload resources.
 *
 * The pack only exists on disk while the user wants it.
 */
@Environment(EnvType.CLIENT)
public final class BuiltinPacks {
	private static final Logger LOGGER = LoggerFactory.getLogger("VeldeRen");

	// Install location in user resourcepacks folder. This is a file-based pack; an existing folder with this
	// name is left untouched when enabling.
	private static final String PACK_FOLDER_NAME = "VeldeRen Bedrock Hider";

		// Substring matches (fallback) to locate our profile ID even if it changes.
		// The bedrock pack name/description is "bedrock + tuff hider" (ASCII '+', not the Unicode plus sign).
		private static final String PACK_MATCH_TEXT = "bedrock + tuff hider";

	// Stale namespaced pack id that is scrubbed from the manager state and options.
	private static final String OLD_BUILTIN_ID = "velderen:bedrock_hider";

	private BuiltinPacks() {
	}

	public static void registerBuiltinPacks() {
		// Intentionally empty: the pack is installed and enabled at runtime.
	}

	/**
	 * Turn the built-in Bedrock+Tuff hider pack on/off and reload resources.
	 */
		public static void applyBedrockPackAndReload(class_310 client, boolean enable) {
			// Returns without logging when the client or its pack manager is unavailable.
			if (client == null) return;
			class_3283 manager;
			try {
				manager = client.method_1520();
			} catch (Throwable t) {
				return;
			}
			if (manager == null) return;

			try {
				// 0) Remove any stale namespaced ID from the manager state and options.
				scrubOldBuiltinId(client, manager);

				// 1) If enabling, make sure our file-based pack is installed in `.minecraft/resourcepacks`.
				if (enable) {
					ensureFilePackPresent(client);
				}

				// 2) Ensure pack discovery picks up / drops our file pack.
				tryScan(manager);

				// 3) Find the actual profile IDs by name, description or id match.
				List<String> ourIds = findOurPackIds(manager);

				LOGGER.info("Bedrock Hider: enable={} packIds={}", enable, ourIds);


				// Even with no match, a cleanup by folder name still runs, so a leftover entry
				// cannot stay enabled in state or options.
				if (ourIds.isEmpty()) {
					if (enable) {
						LOGGER.warn("Bedrock Hider pack was enabled but could not be found after scan (check resourcepacks dir permissions).");
					}
					// Ensure it's not erroneously enabled in state/options.
					removeBySubstring(client, manager, PACK_FOLDER_NAME);
				} else {
					// 4) Apply enabled/disabled to the resource pack manager state.
					String primaryId = ourIds.get(0);
					applyToManager(manager, ourIds, enable, primaryId);

					// 5) Mirror that into the game's saved options list, so it persists properly.
					applyToOptions(client, manager, ourIds, enable, primaryId);
				}

				// 6) Reload all resources.
				try {
					// The reload is not awaited. Its failures surface only through the
					// exceptionally handler, and this method carries on while it runs.
					final CompletableFuture<Void> f = client.method_1521();
					if (f != null) {
						f.exceptionally(ex -> {
							LOGGER.warn("Resource reload failed after toggling built-in pack (check broken zips in .minecraft/resourcepacks)", ex);
							return null;
						});
					}
				} catch (Throwable t) {
					LOGGER.warn("Failed to reload resources after toggling built-in pack", t);
				}

				// 7) If disabling, remove the installed resourcepack folder and rescan so the pack disappears.
				if (!enable) {
					removeFilePack(client);
					tryScan(manager);

					// Also refresh the options list to drop the deleted pack cleanly.
					try {
						final class_315 options = client.field_1690;
						if (options != null) {
							options.method_49598(manager);
							options.method_1640();
						}
					} catch (Throwable ignored) {
						// ignore
					}
				}
			} catch (Throwable t) {
				LOGGER.warn("Failed to toggle bedrock hider resource pack", t);
			}
		}

		private static void scrubOldBuiltinId(class_310 client, class_3283 manager) {
			// 1) Remove from manager-enabled list if present.
			try {
				// Working on a fresh copy means removeIf never mutates the list the manager handed
				// back.
				final List<String> enabled = new ArrayList<>(manager.method_29210());
				// Matching with contains as well as equals also removes ids that merely embed the
				// old id. Null entries are skipped rather than throwing.
				if (enabled.removeIf(s -> s != null && (s.equals(OLD_BUILTIN_ID) || s.contains(OLD_BUILTIN_ID)))) {
					manager.method_14447(enabled);
				}
			} catch (Throwable ignored) {
				// If anything goes sideways here, just keep going.
			}

			// 2) Remove from options lists (persisted in options.txt).
			try {
				final class_315 options = client.field_1690;
				if (options == null) return;
				if (options.field_1887 != null) {
					options.field_1887.removeIf(s -> s != null && (s.equals(OLD_BUILTIN_ID) || s.contains(OLD_BUILTIN_ID)));
				}
				if (options.field_1846 != null) {
					options.field_1846.removeIf(s -> s != null && (s.equals(OLD_BUILTIN_ID) || s.contains(OLD_BUILTIN_ID)));
				}
				options.method_1640();
			} catch (Throwable ignored) {
				// ignore
			}
		}

	private static void removeBySubstring(class_310 client, class_3283 manager, String needle) {
		// Best-effort cleanup: remove any enabled profile IDs that match.
		try {
			final List<String> enabled = new ArrayList<>(manager.method_29210());
			enabled.removeIf(s -> s != null && s.contains(needle));
			manager.method_14447(enabled);
		} catch (Throwable ignored) {
			// ignored
		}

		try {
			final class_315 options = client.field_1690;
			// Only field_1887 is filtered here; field_1846 is left as it is.
			if (options == null || options.field_1887 == null) return;
			options.field_1887.removeIf(s -> s != null && s.contains(needle));
			options.method_49598(manager);
			options.method_1640();
		} catch (Throwable ignored) {
			// ignored
		}
	}

	private static void applyToManager(class_3283 manager, List<String> ourIds, boolean enable, String primaryId) {
		final List<String> enabled = new ArrayList<>();
		try {
			enabled.addAll(manager.method_29210());
		} catch (Throwable ignored) {
			// best-effort; continue with empty base
		}

		// Remove all of our ids (so disabled mode is clean)
		enabled.removeIf(ourIds::contains);

		if (enable) {
			enabled.add(primaryId);
		}
		try {
			manager.method_14447(enabled);
		} catch (Throwable t) {
			// Fall back to individual enable/disable calls.
			try {
				if (enable) {
					// This fallback only touches primaryId; any other matching ids keep whatever
					// state they had.
					manager.method_49427(primaryId);
				} else {
					manager.method_49428(primaryId);
				}
			} catch (Throwable ignored) {
				// This logs t, the failure of the bulk call, not the failure of the fallback.
				LOGGER.warn("Failed to change enabled profiles for bedrock hider pack {}", primaryId, t);
			}
		}
	}

	private static void applyToOptions(class_310 client, class_3283 manager, List<String> ourIds, boolean enable, String primaryId) {
		final class_315 options;
		try {
			options = client.field_1690;
		} catch (Throwable t) {
			return;
		}
		if (options == null || options.field_1887 == null) return;
		try {
			if (options.field_1846 != null) {
				options.field_1846.removeIf(ourIds::contains);
			}
			options.field_1887.removeIf(ourIds::contains);
			if (enable) {
				options.field_1887.add(primaryId);
			}
			options.method_49598(manager);
			options.method_1640();
		} catch (Throwable ignored) {
			// ignored: best-effort persistence
		}
	}

	private static void tryScan(class_3283 manager) {
		// Best effort: rescan the pack providers.
		try {
			manager.method_14445();
		} catch (Throwable t) {
			LOGGER.debug("scanPacks failed (continuing anyway)", t);
		}
	}

	private static List<String> findOurPackIds(class_3283 manager) {
		final List<String> out = new ArrayList<>();
		try {
			for (class_3288 profile : manager.method_14441()) {
				if (profile == null) continue;
				String id = profile.method_14463();
				if (id == null) continue;

				String name = safeString(profile.method_14457());
				String desc = safeString(profile.method_14459());

				// Matching on name, description or id finds the pack whatever prefix its profile
				// id carries. For example, any id containing the folder name counts.
				if (name.contains(PACK_FOLDER_NAME) || desc.contains(PACK_MATCH_TEXT) || id.contains(PACK_FOLDER_NAME)) {
					out.add(id);
				}
			}
		} catch (Throwable ignored) {
			// ignored
		}
		return out;
	}

	/**
	 * Never returns null, so callers can call contains on the result directly.
	 */
	private static String safeString(class_2561 t) {
		try {
			return t == null ? "" : t.getString();
		} catch (Throwable ignored) {
			return "";
		}
	}

	private static void ensureFilePackPresent(class_310 client) {
		final Path packRoot = getPackRoot(client);
		try {
			// An existing folder is kept even if it is partial or outdated. Toggling off deletes
			// it, so the next enable installs a fresh copy.
			if (Files.exists(packRoot)) {
				// Already installed; keep it as-is.
				return;
			}
			// The mod id here must match the mod's own id, or the embedded pack is never found and
			// nothing is installed.
			final Path src = FabricLoader.getInstance().getModContainer("velderen")
					.flatMap(m -> m.findPath("resourcepacks/bedrock_hider"))
					.orElse(null);
			if (src == null) {
				LOGGER.warn("Could not locate embedded resourcepack at resourcepacks/bedrock_hider inside mod jar");
				return;
			}

			copyDirectory(src, packRoot);
			LOGGER.info("Bedrock Hider: installed resourcepack to {}", packRoot);
		} catch (Throwable t) {
			LOGGER.warn("Failed to create Bedrock Hider resourcepack in resourcepacks dir", t);
		}
	}

	private static void removeFilePack(class_310 client) {
		final Path packRoot = getPackRoot(client);
		try {
			if (!Files.exists(packRoot)) return;
			deleteRecursively(packRoot);
			LOGGER.info("Bedrock Hider: removed resourcepack from {}", packRoot);
		} catch (Throwable t) {
			LOGGER.warn("Failed to delete Bedrock Hider resourcepack from resourcepacks dir", t);
		}
	}

	private static Path getPackRoot(class_310 client) {
		// The client's resourcepacks directory.
		final Path rpDir = client.method_1479();
		return rpDir.resolve(PACK_FOLDER_NAME);
	}

	private static void copyDirectory(Path from, Path to) throws Exception {
		Files.createDirectories(to);
		try (var stream = Files.walk(from)) {
			// Files.walk yields a directory before its contents, and the start path itself comes
			// first with an empty relative path.
			for (Path src : (Iterable<Path>) stream::iterator) {
				final Path rel = from.relativize(src);
				// Resolve by string so paths from the mod jar's file system map onto the default one.
				final Path dst = to.resolve(rel.toString());

				if (Files.isDirectory(src)) {
					Files.createDirectories(dst);
					continue;
				}

				Files.createDirectories(dst.getParent());
				Files.copy(src, dst, StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}

	private static void deleteRecursively(Path root) throws Exception {
		if (!Files.exists(root)) return;
		try (var stream = Files.walk(root)) {
			// Deepest paths first so directories are empty when deleted.
			stream.sorted(Comparator.reverseOrder())
					.forEach(p -> {
						try {
							// Failures are swallowed per path so the rest is still deleted. A file
							// that cannot be deleted stays behind along with its parent directories.
							Files.deleteIfExists(p);
						} catch (Throwable ignored) {
							// ignored
						}
					});
		}
		// What stayed behind is reported to the caller, which logs the failure instead of success.
		if (Files.exists(root)) throw new IOException("Could not delete all of " + root);
	}
}
