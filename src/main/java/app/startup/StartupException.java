/*
 * Unchecked exception for startup failures, built either from a message or from a wrapped cause.
 */
package app.startup;

public final class StartupException extends RuntimeException {
  public StartupException(String paramString) {
    super(paramString);
  }

  public StartupException(Throwable paramThrowable) {
    super(paramThrowable);
  }
}
