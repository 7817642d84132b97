// Stand-in for Minecraft's InputUtil (the game is not served here). Key names are GLFW's (O, ESCAPE, F1, ...),
// read from the GLFW class's constants without loading its natives.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.FieldVisitor;
import org.objectweb.asm.Opcodes;

public final class class_3675 {
	private static final Map<String, Integer> CODES = new HashMap<>();
	private static final Map<Integer, String> NAMES = new HashMap<>();
	public static final class_306 field_16237 = class_307.field_1668.method_1447(-1);

	static {
		try (InputStream in = class_3675.class.getClassLoader().getResourceAsStream("org/lwjgl/glfw/GLFW.class")) {
			new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
				@Override
				public FieldVisitor visitField(int access, String name, String descriptor, String signature, Object value) {
					if (name.startsWith("GLFW_KEY_") && value instanceof Integer code && code >= 0) {
						CODES.put(name.substring(9), code);
						NAMES.putIfAbsent(code, name.substring(9));
					}
					return null;
				}
			}, ClassReader.SKIP_CODE);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private class_3675() {
	}

	public static class_306 method_15985(class_11908 input) {
		return class_307.field_1668.method_1447(input.key());
	}

	/** The GLFW key code of a key name such as O or ESCAPE. */
	public static int codeOf(String name) {
		Integer code = CODES.get(name.toUpperCase(Locale.ROOT));
		if (code == null) throw new IllegalArgumentException("Unknown key: " + name);
		return code;
	}

	public enum class_307 {
		field_1668;

		public class_306 method_1447(int code) {
			return new class_306(this, code);
		}
	}

	public record class_306(class_307 type, int code) {
		public class_2561 localizedText() {
			// Names are GLFW constant names such as ESCAPE, not the translated names Minecraft
			// shows.
			return class_2561.method_43470(code < 0 ? "Not Bound" : NAMES.getOrDefault(code, "Key " + code));
		}
	}
}
