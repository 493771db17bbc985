package io.quarkus.arc.runtime;

/**
 * The container of the service's beans; this service has none, so nothing provides one.
 */
public interface BeanContainer {
}
