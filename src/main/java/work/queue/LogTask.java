/*
 * Job that, when executed, puts a new LogEntry carrying this task's settings onto its queue.
 */
package work.queue;

import java.util.Queue;

import config.Config;
import jobs.Job;

public final class LogTask implements Job {
    public String name;

    @Override
    public final String getName() {
        return this.name;
    }

    public Queue queue;
    public Config settings;

    @Override
    public final void execute() {
        LogEntry logEntry = new LogEntry();
        System.currentTimeMillis();
        logEntry.settings = settings;
        Thread.currentThread().getName();
        // The queue must be assigned before execute runs. The entry holds the same Config
        // reference as the task, not a copy.
        this.queue.add(logEntry);
    }
}
