package io.quarkus.vertx.http.runtime.filters;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import io.vertx.core.Handler;
import io.vertx.ext.web.RoutingContext;

/**
 * Runs ahead of every route: while the service runs it counts the requests in flight and hands
 * each on; once {@link #shutdown()} has begun it answers 503.
 */
public class GracefulShutdownFilter implements Handler<RoutingContext> {

    private Duration timeout = Duration.ZERO;
    private boolean stopping;
    private int inFlight;

    public void setTimeout(Duration timeout) {
        this.timeout = timeout;
    }

    @Override
    public void handle(RoutingContext context) {
        if (!enter()) {
            context.response().setStatusCode(503).end();
            return;
        }
        context.addEndHandler(ended -> leave());
        context.next();
    }

    private synchronized boolean enter() {
        if (stopping) {
            return false;
        }
        inFlight++;
        return true;
    }

    private synchronized void leave() {
        if (--inFlight == 0) {
            notifyAll();
        }
    }

    /**
     * Refuses new requests and waits until the requests in flight have ended, at most the timeout.
     */
    public synchronized void shutdown() throws InterruptedException {
        stopping = true;
        long end = System.nanoTime() + timeout.toNanos();
        for (long left = timeout.toNanos(); inFlight > 0 && left > 0; left = end - System.nanoTime()) {
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
    }
}
