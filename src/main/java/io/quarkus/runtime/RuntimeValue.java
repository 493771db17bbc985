package io.quarkus.runtime;

/**
 * A value made at startup that one step hands on to the next.
 */
public record RuntimeValue<T>(T value) {
}
