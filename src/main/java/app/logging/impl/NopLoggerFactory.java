/*
 * Factory that returns the same discarding NopLogger instance for every requested name.
 */
package app.logging.impl;

import app.logging.Logger;
import app.logging.LoggerFactory;

public class NopLoggerFactory implements LoggerFactory {
    @Override
    public Logger getLogger(String str) {
        return NopLogger.instance;
    }
}
