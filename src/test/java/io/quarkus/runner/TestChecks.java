package io.quarkus.runner;

import java.util.concurrent.CountDownLatch;

import org.eclipse.microprofile.health.HealthCheck;
import org.eclipse.microprofile.health.HealthCheckResponse;
import org.eclipse.microprofile.health.Liveness;
import org.eclipse.microprofile.health.Readiness;

import io.smallrye.health.api.Wellness;

/**
 * The health checks that the tests list for ServiceLoader.
 */
public class TestChecks {

    /** UP, with the name of the thread that it ran on. */
    @Liveness
    public static class Live implements HealthCheck {
        @Override
        public HealthCheckResponse call() {
            return HealthCheckResponse.named("live").up().withData("thread", Thread.currentThread().getName()).build();
        }
    }

    @Readiness
    public static class Ready implements HealthCheck {
        @Override
        public HealthCheckResponse call() {
            return HealthCheckResponse.down("ready");
        }
    }

    /** Once a test has set the latches, it holds its answer until the test releases it. */
    @Wellness
    public static class Slow implements HealthCheck {
        static volatile CountDownLatch entered;
        static volatile CountDownLatch release;

        @Override
        public HealthCheckResponse call() {
            if (release != null) {
                entered.countDown();
                try {
                    release.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            return HealthCheckResponse.up("slow");
        }
    }
}
