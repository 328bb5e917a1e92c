/*
 * Holder that pairs a queued log record with its Config settings.
 */
package work.queue;

import config.Config;

public final class LogEntry {
    public Config settings;
}
