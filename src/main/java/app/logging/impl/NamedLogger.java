/*
 * Logger identified by name that sends each message to the delegate once one is set. Without a
 * delegate it drops messages when additive is true, and otherwise hands them to a QueueingLogger
 * that puts LoggingEvents on the shared queue. Equality and hash code depend only on the name.
 */
package app.logging.impl;

import app.logging.Logger;
import app.logging.async.LoggingEvent;
import app.logging.async.QueueingLogger;

import java.lang.reflect.Method;
import java.util.Queue;

public class NamedLogger implements Logger {
    public final boolean additive;
    public volatile Logger delegate;
    public Boolean enabled;
    public QueueingLogger fallbackLogger;
    public final String name;
    public Method logMethod;
    public Queue<LoggingEvent> queue;

    public NamedLogger(String name, Queue<LoggingEvent> queue2, boolean additive) {
        this.name = name;
        this.queue = queue2;
        this.additive = additive;
    }

    @Override
    public void log(String str) {
        Logger logger;
        if (this.delegate != null) {
            logger = this.delegate;
        } else if (this.additive) {
            logger = NopLogger.instance;
        } else {
            if (this.fallbackLogger == null) {
                this.fallbackLogger = new QueueingLogger(this, this.queue);
            }
            logger = fallbackLogger;
        }
        logger.log(str);
    }

    @Override
    public String getName() {
        return this.name;
    }

    /**
     * On the first call, checks by reflection whether the delegate's class has a public
     * log(LoggingEvent) method, and caches both the Method and the answer. Later calls return the
     * cached answer even if the delegate has changed. The delegate must be non-null on that first
     * call, because getClass is called on it.
     */
    public boolean hasLogMethod() {
        if (this.enabled == null) {
            try {
                Logger logger = this.delegate;
                Class cls = LoggingEvent.class;
                this.logMethod = logger.getClass().getMethod("log", cls);
                this.enabled = Boolean.TRUE;
            } catch (NoSuchMethodException unused) {
                this.enabled = Boolean.FALSE;
            }
        }
        return this.enabled.booleanValue();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The class comparison is exact, so a subclass instance never equals a NamedLogger, even
        // when the names match.
        if (obj != null && NamedLogger.class == obj.getClass()) {
            return this.name.equals(((NamedLogger) obj).name);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.name.hashCode();
    }
}
