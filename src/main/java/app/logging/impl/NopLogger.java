/*
 * Shared singleton logger that discards every message and reports its name as NOP.
 */
package app.logging.impl;

public class NopLogger extends AbstractLogger {
    public static final NopLogger instance = new NopLogger();

    @Override
    public final void log(String logString) {
    }

    @Override
    public String getName() {
        return "NOP";
    }
}
