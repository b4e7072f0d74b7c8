// Stand-in for brigadier's CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.*;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) { root.then(command); }

    // Each word takes the literal of its name, else the argument; the last node runs
    public int execute(String line, S source) throws CommandSyntaxException {
        Map<String, Integer> arguments = new HashMap<>();
        ArgumentBuilder<S> node = root;
        for (String word : line.trim().split(" +")) {
            ArgumentBuilder<S> parent = node;
            node = parent.children.stream().filter(n -> n.type == null && n.name.equals(word)).findFirst()
                    .or(() -> parent.children.stream().filter(n -> n.type != null).findFirst()).orElse(null);
            if (node == null) break;
            if (node.type != null) arguments.put(node.name, node.type.parse(word));
        }
        // Brigadier reports this through its built-in unknown-command exceptions; this stub throws
        // one plain message.
        if (node == null || node.command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + line);
        return node.command.applyAsInt(new CommandContext<>(source, arguments));
    }
}
