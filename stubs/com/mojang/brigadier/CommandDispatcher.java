// Stand-in for Brigadier's CommandDispatcher: a literal tree, walked word by word.
package com.mojang.brigadier;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> root = new LinkedHashMap<>();

    /** Registering a literal again replaces the earlier one. */
    public void register(LiteralArgumentBuilder<S> command) {
        this.root.put(command.getLiteral(), command);
    }

    /** Runs a command line; an unknown word, a refused node or a node with nothing to run fails. */
    public int execute(String input, S source) {
        Map<String, LiteralArgumentBuilder<S>> nodes = this.root;
        LiteralArgumentBuilder<S> node = null;
        for (String word : input.trim().split("\\s+")) {
            node = nodes.get(word);
            if (node == null || !node.getRequirement().test(source)) {
                // Brigadier throws CommandSyntaxException here; this stub throws
                // IllegalArgumentException.
                throw unknown(input);
            }
            nodes = node.getChildren();
        }
        if (node.getCommand() == null) {
            throw unknown(input);
        }
        return node.getCommand().run(new CommandContext<>(source));
    }

    private static IllegalArgumentException unknown(String input) {
        return new IllegalArgumentException("Unknown or incomplete command: " + input);
    }
}
