/*
 * Serializable base for loggers; its toString gives the runtime class name followed by (NOP).
 */
package app.logging.impl;

import app.logging.Logger;

import java.io.Serializable;

public abstract class AbstractLogger implements Logger, Serializable {

    @Override
    public String toString() {
        return getClass().getName() + "(NOP)";
    }
}
