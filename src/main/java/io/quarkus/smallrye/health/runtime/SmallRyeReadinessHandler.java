package io.quarkus.smallrye.health.runtime;

import org.eclipse.microprofile.health.Readiness;

/**
 * Reports the checks marked {@code @Readiness}.
 */
public class SmallRyeReadinessHandler extends SmallRyeHealthHandlerBase {

    public SmallRyeReadinessHandler() {
        super(Readiness.class);
    }
}
