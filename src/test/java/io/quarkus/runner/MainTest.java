/*
 * Starts the service once for the whole class through the same start as the launcher, then checks
 * over HTTP what the steps built: static files, health reports, the OpenAPI document and the event
 * loop count. A separate JVM checks the failed-start path. All tests share one context and one
 * port, so no test may stop the service itself.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Path;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

import io.netty.channel.EventLoopGroup;
import io.quarkus.runtime.StartupContext;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.vertx.core.json.JsonArray;
import io.vertx.core.json.JsonObject;

/**
 * The service as the start runs it, on a free port (the build sets http.port=0).
 */
class MainTest {

    static final HttpClient CLIENT = HttpClient.newHttpClient();
    /**
     * Shared by every test and by the teardown, which needs this context to run the shutdown tasks
     * that the steps registered.
     */
    static final StartupContext CONTEXT = new StartupContext();
    static int port;

    @BeforeAll
    static void start() throws Exception {
        // The settings ask for port 0, so the port actually bound is read back from the server.
        port = Main.start(CONTEXT).actualPort();
    }

    @AfterAll
    static void stop() {
        Main.stop(CONTEXT);
    }

    static HttpResponse<String> get(int port, String path) throws Exception {
        return CLIENT.send(HttpRequest.newBuilder(URI.create("http://localhost:" + port + path)).build(),
                HttpResponse.BodyHandlers.ofString());
    }

    @Test
    void servesTheStaticContent() throws Exception {
        HttpResponse<String> root = get(port, "/");
        assertEquals(200, root.statusCode());
        assertTrue(root.body().contains("<h1>"));
        // The root answers with the same body as index.html, which is StaticHandler's default
        // index file.
        assertEquals(root.body(), get(port, "/index.html").body());
        assertEquals(404, get(port, "/no-such-file").statusCode());
    }

    @Test
    void reportsTheHealthChecksOnTheExecutor() throws Exception {
        HttpResponse<String> live = get(port, "/q/health/live");
        assertEquals(200, live.statusCode());
        JsonArray liveChecks = new JsonObject(live.body()).getJsonArray("checks");
        assertEquals(1, liveChecks.size());
        // The thread name comes from the factory that Main.start puts into the context, so this
        // shows the check ran on the worker executor rather than on an event loop.
        assertTrue(liveChecks.getJsonObject(0).getJsonObject("data").getString("thread").startsWith("executor-thread-"));

        HttpResponse<String> ready = get(port, "/q/health/ready");
        // A readiness check reports DOWN, so the handler answers 503 with status DOWN.
        assertEquals(503, ready.statusCode());
        assertEquals("DOWN", new JsonObject(ready.body()).getString("status"));

        HttpResponse<String> all = get(port, "/q/health");
        assertEquals(503, all.statusCode());
        assertTrue(all.body().contains("\"live\"") && all.body().contains("\"ready\""));
        assertEquals(404, get(port, "/q/health/nope").statusCode());
    }

    @Test
    void servesTheOpenApiDocumentAsYamlAndJson() throws Exception {
        HttpResponse<String> yaml = get(port, "/q/openapi");
        assertEquals("application/yaml", yaml.headers().firstValue("Content-Type").orElseThrow());
        Map<String, Object> document = new Yaml().load(yaml.body());
        assertEquals(document, new JsonObject(get(port, "/q/openapi.json").body()).getMap());
        // Any path that does not end in .json gets the YAML text.
        assertEquals(yaml.body(), get(port, "/q/openapi.yml").body());
        assertEquals(404, get(port, "/q/openapi.xml").statusCode());
    }

    @Test
    @SuppressWarnings("unchecked")
    void runsTheConfiguredEventLoopsElseTwiceTheProcessors() {
        EventLoopGroup eventLoops = ((Supplier<EventLoopGroup>) CONTEXT.getValue("proxykey47")).get();
        int count = 0;
        for (var eventLoop : eventLoops) {
            count++;
        }
        // Three is odd, so it cannot come from the fallback of twice the processor count and must
        // come from the configured size.
        assertEquals(3, count);
        assertEquals(2 * Runtime.getRuntime().availableProcessors(),
                new VertxCoreRecorder().calculateEventLoopThreads(new VertxConfiguration(Optional.empty())));
    }

    @Test
    void saysWhyAndExitsWhenThePortIsTaken() throws Exception {
        // A system property overrides application.properties, so the child JVM tries to bind the
        // port this class already holds.
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "-Dhttp.port=" + port, Main.class.getName())
                .redirectErrorStream(true).start();
        // Reads all output before waiting so that a full pipe cannot block the child. Stderr is
        // merged into this output, and that is where Main prints the cause before exiting with
        // status 1.
        String output = new String(process.getInputStream().readAllBytes());
        assertNotEquals(0, process.waitFor());
        assertTrue(output.contains("Address already in use"), output);
    }
}
