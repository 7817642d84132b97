// Stand-in for Brigadier's CommandDispatcher (Brigadier is not served here): runs a registered literal command.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CommandDispatcher<S> {
	private final Map<String, LiteralArgumentBuilder<S>> literals = new LinkedHashMap<>();

	public void register(LiteralArgumentBuilder<S> command) {
		literals.put(command.getLiteral(), command);
	}

	/** Runs a command line without its slash; an unknown or incomplete one throws. */
	public int execute(String input, S source) {
		// Only a whole literal matches. Brigadier parses arguments and throws
		// CommandSyntaxException.
		LiteralArgumentBuilder<S> node = literals.get(input.trim());
		if (node == null || node.getCommand() == null) {
			throw new IllegalArgumentException("Unknown or incomplete command: /" + input.trim());
		}
		return node.getCommand().run(new CommandContext<>(source));
	}
}
