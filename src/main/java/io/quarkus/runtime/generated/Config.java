/*
 * Reads the startup settings once, when the class is first used. Each setting comes from a system
 * property, or else from the bundled application.properties, and is turned into a typed setting
 * record. A missing required setting, or a bad number or duration, fails class initialization, so
 * the service does not start.
 */
package io.quarkus.runtime.generated;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.Optional;
import java.util.Properties;

import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;

/**
 * The settings that the startup steps read, from {@code application.properties} on the class
 * path; a system property of the same key wins. Durations take the ISO-8601 form without "PT"
 * ({@code 30S}, {@code 2M}).
 */
public final class Config {

    /**
     * This field must stay first, because static fields initialize in textual order and every
     * field below reads it.
     */
    private static final Properties FILE = load();

    public static final ThreadPoolConfig ThreadPoolConfig = new ThreadPoolConfig(
            Integer.parseInt(required("thread-pool.core-threads")),
            Integer.parseInt(required("thread-pool.max-threads")),
            duration(required("thread-pool.keep-alive")));

    public static final VertxConfiguration VertxConfiguration = new VertxConfiguration(
            setting("vertx.event-loops-pool-size").map(Integer::valueOf));

    public static final HttpBuildTimeConfig HttpBuildTimeConfig = new HttpBuildTimeConfig();

    public static final HttpConfiguration HttpConfiguration = new HttpConfiguration(
            required("http.host"), Integer.parseInt(required("http.port")));

    public static final LiveReloadConfig LiveReloadConfig = new LiveReloadConfig();

    /**
     * An unset timeout stays empty, and finalizeRouter turns empty into a zero wait.
     */
    public static final ShutdownConfig ShutdownConfig = new ShutdownConfig(
            setting("shutdown.timeout").map(Config::duration));

    private Config() {
    }

    private static Properties load() {
        Properties file = new Properties();
        try (InputStream in = Config.class.getResourceAsStream("/application.properties")) {
            file.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return file;
    }

    private static Optional<String> setting(String key) {
        // The file's value is only the default for System.getProperty, so -Dkey=value wins over
        // the file.
        return Optional.ofNullable(System.getProperty(key, FILE.getProperty(key)));
    }

    private static String required(String key) {
        // Because this is thrown during static initialization, callers receive it wrapped in
        // ExceptionInInitializerError.
        return setting(key).orElseThrow(() -> new IllegalStateException("The setting " + key + " is missing"));
    }

    private static Duration duration(String value) {
        // For example, 30S becomes PT30S, which is thirty seconds, and 1H30M becomes ninety
        // minutes.
        return Duration.parse("PT" + value);
    }
}
