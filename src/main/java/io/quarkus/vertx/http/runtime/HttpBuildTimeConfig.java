package io.quarkus.vertx.http.runtime;

/**
 * The HTTP settings fixed at build time; the routes that the steps register need none.
 */
public class HttpBuildTimeConfig {
}
