package io.quarkus.vertx.http.runtime;

/**
 * Where the HTTP server listens: {@code http.host} and {@code http.port}.
 */
public record HttpConfiguration(String host, int port) {
}
