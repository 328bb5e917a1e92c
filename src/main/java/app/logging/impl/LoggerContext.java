/*
 * Keeps one NamedLogger per name string and creates it on first request. Every logger it creates
 * shares one unbounded queue and takes the additive flag as it stood at that moment, so changing
 * additive later affects only loggers created afterwards.
 */
package app.logging.impl;

import app.logging.Logger;
import app.logging.LoggerFactory;
import app.logging.async.LoggingEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

public class LoggerContext implements LoggerFactory {
    public boolean additive = false;
    public final LinkedBlockingQueue<LoggingEvent> queue = new LinkedBlockingQueue<>();
    public final Map<String, NamedLogger> loggers = new HashMap();

    @Override
    public synchronized Logger getLogger(String str) {
        // The method is synchronized because the HashMap is not thread-safe and the get-then-put
        // must be atomic, so one name never ends up with two loggers.
        NamedLogger namedLogger;
        namedLogger = this.loggers.get(str);
        if (namedLogger == null) {
            namedLogger = new NamedLogger(str, this.queue, this.additive);
            this.loggers.put(str, namedLogger);
        }
        return namedLogger;
    }
}
