package app.logging.async;

import app.logging.impl.NamedLogger;

/**
 * Queued record that points back at the NamedLogger that produced it.
 */
public class LoggingEvent {
    public NamedLogger logger;
}
