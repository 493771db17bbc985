package io.quarkus.runtime;

import java.io.Closeable;
import java.util.Deque;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedDeque;

/**
 * The values that the startup steps hand on to each other, by key, and the shutdown tasks that
 * they register. Closing it runs those tasks, the last registered first.
 */
public class StartupContext implements ShutdownContext, Closeable {

    private final Map<String, Object> values = new ConcurrentHashMap<>();
    private final Deque<Runnable> shutdownTasks = new ConcurrentLinkedDeque<>();
    private volatile String currentBuildStepName;

    public void putValue(String name, Object value) {
        values.put(name, value);
    }

    public Object getValue(String name) {
        return values.get(name);
    }

    public void setCurrentBuildStepName(String name) {
        currentBuildStepName = name;
    }

    public String getCurrentBuildStepName() {
        return currentBuildStepName;
    }

    @Override
    public void addShutdownTask(Runnable task) {
        shutdownTasks.push(task);
    }

    @Override
    public void close() {
        for (Runnable task = shutdownTasks.poll(); task != null; task = shutdownTasks.poll()) {
            task.run();
        }
    }
}
