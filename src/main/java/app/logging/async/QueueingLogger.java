/*
 * Turns each log call into a LoggingEvent stamped with the current time in milliseconds and the
 * calling thread's name, and adds it to the given queue instead of writing it anywhere. Each event
 * points back to the NamedLogger passed to the constructor, and this logger reports that logger's
 * name as its own.
 */
package app.logging.async;

import app.logging.Logger;
import app.logging.impl.NamedLogger;

import java.util.Queue;

public class QueueingLogger implements Logger {
    public String name;
    public NamedLogger parent;
    public Queue<LoggingEvent> queue;

    public QueueingLogger(NamedLogger namedLogger, Queue<LoggingEvent> queue) {
        this.parent = namedLogger;
        this.name = namedLogger.name;
        this.queue = queue;
    }

    @Override
    public void log(String logString) {
        LoggingEvent event = new LoggingEvent();
        long now = System.currentTimeMillis();
        event.logger = this.parent;
        event.message = logString;
        event.timeStamp = now;

        String threadName = Thread.currentThread().getName();
        event.threadName = threadName;
        queue.add(event);
    }

    @Override
    public String getName() {
        return this.name;
    }
}
