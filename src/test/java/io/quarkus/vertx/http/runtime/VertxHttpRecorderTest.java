/*
 * Checks that filters handed to finalizeRouter run before a route on the given router, highest
 * priority first, by sending a real GET through a local server and reading back the order the
 * filters recorded.
 */
package io.quarkus.vertx.http.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.Test;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.vertx.core.Vertx;
import io.vertx.core.buffer.Buffer;
import io.vertx.core.http.HttpMethod;
import io.vertx.ext.web.Router;

class VertxHttpRecorderTest {

    @Test
    void filtersRunAheadOfTheRoutesHighestPriorityFirst() throws Exception {
        Vertx vertx = Vertx.vertx();
        try {
            Router router = Router.router(vertx);
            List<Integer> ran = new ArrayList<>();
            // The route answers with the recorded list, so the response body shows the order the
            // filters ran in.
            router.route("/").handler(context -> context.end(ran.toString()));
            List<Filters.SimpleFilter> filters = new ArrayList<>();
            // Priorities are added out of order, so insertion order alone cannot produce the
            // expected result.
            for (int priority : new int[] { 100, 300, 200 }) {
                Filters.SimpleFilter filter = new Filters.SimpleFilter();
                filter.setPriority(priority);
                filter.setHandler(context -> {
                    ran.add(priority);
                    // next() passes the request on; without it the route never answers.
                    context.next();
                });
                filters.add(filter);
            }
            new VertxHttpRecorder(null, null).finalizeRouter(null, null, filters, () -> vertx, null, Optional.empty(),
                    new RuntimeValue<>(router), null, "/", LaunchMode.NORMAL, false, null, new GracefulShutdownFilter(),
                    new ShutdownConfig(Optional.empty()), null);
            // Port 0 lets the system choose a free port, which actualPort reports.
            int port = vertx.createHttpServer().requestHandler(router).listen(0)
                    .toCompletionStage().toCompletableFuture().get().actualPort();
            Buffer body = vertx.createHttpClient().request(HttpMethod.GET, port, "localhost", "/")
                    .compose(request -> request.send().compose(response -> response.body()))
                    .toCompletionStage().toCompletableFuture().get();
            // 300, 200, 100 is the descending sort of the priorities given.
            assertEquals("[300, 200, 100]", body.toString());
        } finally {
            // Closing in finally releases the Vert.x instance even when an assertion fails.
            vertx.close();
        }
    }
}
