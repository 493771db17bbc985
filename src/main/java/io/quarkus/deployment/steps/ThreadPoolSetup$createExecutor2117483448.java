/*
 * Creates the shared executor at startup. An ExecutorRecorder is built from the thread pool
 * config, and its setupRunTime call receives the shutdown context, the NORMAL launch mode, and a
 * thread factory and context handler read from the StartupContext. The resulting executor is
 * stored under proxykey39, where the Vert.x core build task and the router finalizing task read
 * it, so this task has to run before both.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class ThreadPoolSetup$createExecutor2117483448 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
        Object[] out = new Object[3];
        deploy_0(context, out);

    }

    public void deploy_0(StartupContext context, Object[] out) {
        out[2] = Config.ThreadPoolConfig;
        io.quarkus.runtime.ThreadPoolConfig threadPoolConfig = (io.quarkus.runtime.ThreadPoolConfig) out[2];
        out[0] = new io.quarkus.runtime.ExecutorRecorder(threadPoolConfig);
        Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
        io.quarkus.runtime.LaunchMode launchMode = io.quarkus.runtime.LaunchMode.valueOf("NORMAL");
        // Both values must already be in the context. Each is cast in the setupRunTime call, so a
        // value of the wrong type fails there with a ClassCastException.
        Object threadFactory = context.getValue("proxykey31");
        Object contextHandler = context.getValue("proxykey19");
        io.quarkus.runtime.ExecutorRecorder recorder = (io.quarkus.runtime.ExecutorRecorder) out[0];
        Object executor = recorder.setupRunTime(
                (io.quarkus.runtime.ShutdownContext) shutdownContext
                , launchMode
                , (java.util.concurrent.ThreadFactory) threadFactory
                , (org.jboss.threads.ContextHandler) contextHandler
        );
        context.putValue("proxykey39", executor);
    }
}
