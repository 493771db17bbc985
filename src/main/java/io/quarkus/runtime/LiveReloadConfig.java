package io.quarkus.runtime;

/**
 * The live reload settings that finalizeRouter receives; the service always runs in NORMAL mode,
 * where nothing is reloaded, so there are none to read.
 */
public class LiveReloadConfig {
}
