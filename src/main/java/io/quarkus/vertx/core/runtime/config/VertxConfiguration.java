package io.quarkus.vertx.core.runtime.config;

import java.util.Optional;

/**
 * The Vert.x settings: {@code vertx.event-loops-pool-size}.
 */
public record VertxConfiguration(Optional<Integer> eventLoopsPoolSize) {
}
