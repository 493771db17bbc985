/*
 * A null marker lets every service-loaded check through the filter.
 */
package io.quarkus.smallrye.health.runtime;

/**
 * Reports every check.
 */
public class SmallRyeHealthHandler extends SmallRyeHealthHandlerBase {

    public SmallRyeHealthHandler() {
        super(null);
    }
}
