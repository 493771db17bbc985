package io.quarkus.smallrye.health.runtime;

import io.smallrye.health.api.HealthGroup;

/**
 * Reports the checks marked {@code @HealthGroup}, whatever their group.
 */
public class SmallRyeHealthGroupHandler extends SmallRyeHealthHandlerBase {

    public SmallRyeHealthGroupHandler() {
        super(HealthGroup.class);
    }
}
