// Stand-in for Minecraft's ResourcePackProfile (the game is not served here).
package net.minecraft;

/**
 * Keeps only id, name and description, whereas Minecraft's profile also carries compatibility,
 * position and source.
 */
public final class class_3288 {
	private final String id;
	private final class_2561 displayName;
	private final class_2561 description;

	public class_3288(String id, class_2561 displayName, class_2561 description) {
		this.id = id;
		this.displayName = displayName;
		this.description = description;
	}

	public String method_14463() {
		return id;
	}

	public class_2561 method_14457() {
		return displayName;
	}

	public class_2561 method_14459() {
		return description;
	}
}
