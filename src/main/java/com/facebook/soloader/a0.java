package com.facebook.soloader;

import java.io.Closeable;
import java.io.IOException;

/**
 * A closeable whose close() does nothing unless overridden.
 */
public abstract class a0 implements Closeable {
  public abstract x a();

  public abstract z d();

  /**
   * Empty so subclasses with nothing to release need not override it.
   */
  @Override
  public void close() throws IOException {}
}
