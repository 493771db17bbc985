package io.quarkus.smallrye.health.runtime;

import org.eclipse.microprofile.health.Startup;

/**
 * Reports the checks marked {@code @Startup}.
 */
public class SmallRyeStartupHandler extends SmallRyeHealthHandlerBase {

    public SmallRyeStartupHandler() {
        super(Startup.class);
    }
}
