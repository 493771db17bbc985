package io.quarkus.smallrye.health.runtime;

import org.eclipse.microprofile.health.Liveness;

/**
 * Reports the checks marked {@code @Liveness}.
 */
public class SmallRyeLivenessHandler extends SmallRyeHealthHandlerBase {

    public SmallRyeLivenessHandler() {
        super(Liveness.class);
    }
}
