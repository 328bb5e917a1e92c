package app.logging.async;

import app.logging.impl.NamedLogger;

/**
 * Queued record of one message: its text, time and thread, and the NamedLogger that produced it.
 */
public class LoggingEvent {
    public NamedLogger logger;
    public String message;
    public long timeStamp;
    public String threadName;
}
