/*
 * Minimal logging contract: a name, and a method taking one message string.
 */
package app.logging;

public interface Logger {

    String getName();

    void log(String str);
}
