package io.quarkus.smallrye.openapi.runtime;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

import io.vertx.core.Handler;
import io.vertx.core.json.JsonObject;
import io.vertx.ext.web.RoutingContext;

/**
 * Answers the service's OpenAPI document, {@code META-INF/openapi.yaml} on the class path: as JSON
 * on a path that ends in ".json", else as YAML. The document is read once.
 */
public class OpenApiHandler implements Handler<RoutingContext> {

    private final String yaml;
    private final String json;

    public OpenApiHandler() {
        try (InputStream in = OpenApiHandler.class.getResourceAsStream("/META-INF/openapi.yaml")) {
            yaml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        json = new JsonObject(new Yaml().<Map<String, Object>> load(yaml)).encodePrettily();
    }

    @Override
    public void handle(RoutingContext context) {
        boolean asJson = context.normalizedPath().endsWith(".json");
        context.response()
                .putHeader("Content-Type", asJson ? "application/json" : "application/yaml")
                .end(asJson ? json : yaml);
    }
}
