package io.quarkus.vertx.http.runtime;

/**
 * Where a route's handler runs: NORMAL on the event loop, BLOCKING on the worker executor.
 */
public enum HandlerType {
    NORMAL,
    BLOCKING
}
