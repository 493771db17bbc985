package io.quarkus.runtime.shutdown;

import java.time.Duration;
import java.util.Optional;

/**
 * How long a stop waits for the requests in flight: {@code shutdown.timeout}; unset, it does not wait.
 */
public record ShutdownConfig(Optional<Duration> timeout) {
}
