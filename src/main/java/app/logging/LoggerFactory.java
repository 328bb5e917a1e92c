/*
 * Contract for getting a Logger from a single string argument.
 */
package app.logging;

public interface LoggerFactory {

    Logger getLogger(String str);
}
