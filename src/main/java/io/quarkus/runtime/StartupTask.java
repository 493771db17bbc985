package io.quarkus.runtime;

/**
 * One startup step: it reads what earlier steps put into the context and puts what it makes.
 */
public interface StartupTask {

    void deploy(StartupContext context);
}
