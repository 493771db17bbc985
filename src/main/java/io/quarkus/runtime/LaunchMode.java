package io.quarkus.runtime;

/**
 * How the service runs; the steps always start it in NORMAL mode.
 */
public enum LaunchMode {
    NORMAL
}
