/*
 * Static helpers that write diagnostics to standard error: printInfo adds the SLF4J: prefix, and
 * printException prints the message, a fixed label, then the stack trace.
 */
package app.logging.impl;

public abstract class StatusPrinter {
    public static CallerResolver securityManager;
    public static boolean resolverCreated;

    public static final void printInfo(String str) {
        System.err.println("SLF4J: " + str);
    }

    public static final void printException(String str, Throwable th) {
        System.err.println(str);
        System.err.println("Reported exception:");
        th.printStackTrace();
    }
}
