// Stand-in for the loader of the native Mapbox GL renderer library (libmapbox-gl.so), which can't
// run here: it keeps the loader it is given and never loads anything.
package com.mapbox.mapboxsdk;

public abstract class LibraryLoader {
  private static volatile LibraryLoader loader;

  public abstract void load(String name);

  public static void setLibraryLoader(LibraryLoader libraryLoader) {
    loader = libraryLoader;
  }
}
