package io.quarkus.smallrye.health.runtime;

import java.lang.annotation.Annotation;
import java.util.List;
import java.util.ServiceLoader;

import org.eclipse.microprofile.health.HealthCheck;
import org.eclipse.microprofile.health.HealthCheckResponse;

import io.vertx.core.Handler;
import io.vertx.core.json.JsonArray;
import io.vertx.core.json.JsonObject;
import io.vertx.ext.web.RoutingContext;

/**
 * Answers the health report, as JSON, of the checks that the class path lists for
 * {@link ServiceLoader} and that carry the given annotation, or of all of them where none is given.
 * The status is DOWN, and the answer 503, when any of those checks is DOWN.
 */
abstract class SmallRyeHealthHandlerBase implements Handler<RoutingContext> {

    private final List<HealthCheck> checks;

    SmallRyeHealthHandlerBase(Class<? extends Annotation> marker) {
        checks = ServiceLoader.load(HealthCheck.class).stream()
                .filter(check -> marker == null || check.type().getAnnotationsByType(marker).length > 0)
                .map(ServiceLoader.Provider::get)
                .toList();
    }

    @Override
    public void handle(RoutingContext context) {
        JsonArray reported = new JsonArray();
        boolean up = true;
        for (HealthCheck check : checks) {
            HealthCheckResponse response = check.call();
            up &= response.getStatus() == HealthCheckResponse.Status.UP;
            JsonObject json = new JsonObject().put("name", response.getName()).put("status", response.getStatus().name());
            response.getData().ifPresent(data -> json.put("data", new JsonObject(data)));
            reported.add(json);
        }
        context.response()
                .setStatusCode(up ? 200 : 503)
                .putHeader("Content-Type", "application/json")
                .end(new JsonObject().put("status", up ? "UP" : "DOWN").put("checks", reported).encode());
    }
}
