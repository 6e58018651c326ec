package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in for Brigadier's LiteralArgumentBuilder: one word of a command, who may use it, what it runs
 * and the words that may follow. The stand-in dispatcher walks these builders directly.
 */
public class LiteralArgumentBuilder<S> {
    private final String literal;
    private final Map<String, LiteralArgumentBuilder<S>> arguments = new HashMap<>();
    private Predicate<S> requirement = source -> true;
    private Command<S> command;

    protected LiteralArgumentBuilder(String literal) { this.literal = literal; }

    public static <S> LiteralArgumentBuilder<S> literal(String name) { return new LiteralArgumentBuilder<>(name); }

    public LiteralArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> argument) {
        arguments.put(argument.literal, argument);
        return this;
    }

    public LiteralArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    public Command<S> getCommand() { return command; }

    /** The word that may follow this one, or null when there is none or the source may not use it. */
    public LiteralArgumentBuilder<S> getChild(String word, S source) {
        LiteralArgumentBuilder<S> child = arguments.get(word);
        return child != null && child.requirement.test(source) ? child : null;
    }
}
