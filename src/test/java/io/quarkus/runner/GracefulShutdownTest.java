/*
 * Drives a stop while one health request is held inside a check, then checks the order of events:
 * new requests get 503, the held request still ends with 200, the executor is shut down, and the
 * port closes.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import io.quarkus.runtime.StartupContext;

class GracefulShutdownTest {

    @Test
    @Timeout(30)
    void stopRefusesNewRequestsLetsThoseInFlightFinishThenCloses() throws Exception {
        StartupContext context = new StartupContext();
        int port = Main.start(context).actualPort();
        TestChecks.Slow.entered = new CountDownLatch(1);
        TestChecks.Slow.release = new CountDownLatch(1);
        try {
            CompletableFuture<HttpResponse<String>> inFlight = MainTest.CLIENT.sendAsync(
                    HttpRequest.newBuilder(URI.create("http://localhost:" + port + "/q/health/well")).build(),
                    HttpResponse.BodyHandlers.ofString());
            // Ensures the request is counted as in flight before the stop begins.
            TestChecks.Slow.entered.await();

            // Runs separately because stop blocks in the graceful wait.
            CompletableFuture<Void> stop = CompletableFuture.runAsync(() -> Main.stop(context));
            while (MainTest.get(port, "/").statusCode() != 503) {
                Thread.sleep(10);
            }
            // This holds only if shutdown.timeout is set long enough; if it is unset, the wait is
            // zero and stop would already have returned.
            assertFalse(stop.isDone());

            TestChecks.Slow.release.countDown();
            assertEquals(200, inFlight.get().statusCode());
            stop.get();
            // Vert.x's close task was registered after the executor's shutdown task, so it ran
            // first and the executor was shut down last.
            assertTrue(((ExecutorService) context.getValue("proxykey39")).isShutdown());
            assertThrows(IOException.class, () -> MainTest.get(port, "/"));
        } finally {
            TestChecks.Slow.release = null;
        }
    }
}
