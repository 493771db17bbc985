package io.quarkus.smallrye.health.runtime;

import io.smallrye.health.api.Wellness;

/**
 * Reports the checks marked {@code @Wellness}.
 */
public class SmallRyeWellnessHandler extends SmallRyeHealthHandlerBase {

    public SmallRyeWellnessHandler() {
        super(Wellness.class);
    }
}
