package io.quarkus.runtime;

/**
 * Takes the tasks that undo what the startup steps set up; they run when the service stops.
 */
public interface ShutdownContext {

    void addShutdownTask(Runnable task);
}
