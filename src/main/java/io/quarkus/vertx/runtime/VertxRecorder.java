package io.quarkus.vertx.runtime;

import java.util.Map;
import java.util.function.Supplier;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.vertx.core.Handler;
import io.vertx.core.Vertx;
import io.vertx.core.eventbus.EventBus;
import io.vertx.core.eventbus.Message;
import io.vertx.core.eventbus.MessageCodec;

/**
 * Sets up the event bus of the Vert.x instance and starts it.
 */
public class VertxRecorder {

    /**
     * Registers each consumer at its address and each codec as the default one of its class.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public void configureVertx(Supplier<Vertx> vertx, Map<String, Handler<Message<Object>>> messageConsumers,
            LaunchMode launchMode, ShutdownContext shutdownContext, Map<Class, MessageCodec> codecByClass) {
        EventBus eventBus = vertx.get().eventBus();
        codecByClass.forEach(eventBus::registerDefaultCodec);
        messageConsumers.forEach(eventBus::consumer);
    }

    public Vertx forceStart(Supplier<Vertx> vertx) {
        return vertx.get();
    }
}
