// Stand-in for Minecraft's TextRenderer (the renderer is not rebuilt here): every character is 6 pixels wide.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_327 {
	public static final int CHAR_WIDTH = 6;

	public int method_27525(class_5348 text) {
		return text.getString().length() * CHAR_WIDTH;
	}

	/** Wraps at spaces so that each line fits the width where its words allow. */
	public List<class_5481> method_1728(class_5348 text, int width) {
		int max = Math.max(1, width / CHAR_WIDTH);
		List<class_5481> lines = new ArrayList<>();
		StringBuilder line = new StringBuilder();
		for (String word : text.getString().split(" ")) {
			if (line.length() > 0 && line.length() + 1 + word.length() > max) {
				String done = line.toString();
				lines.add(() -> done);
				line.setLength(0);
			}
			if (line.length() > 0) line.append(' ');
			line.append(word);
		}
		String last = line.toString();
		lines.add(() -> last);
		return lines;
	}
}
