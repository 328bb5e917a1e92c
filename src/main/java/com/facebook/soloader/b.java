package com.facebook.soloader;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Parcel;

import java.io.File;
import java.io.IOException;

/**
 * The bytes from g() change when the canonical path or modification time of f changes, when the
 * version code changes, or, with PER_ABI_LIB_DIR, when the native library directory changes.
 */
public class b extends m {
  /**
   * When set in the flags parameter of the {@link b#b} constructor, the app's native library
   * directory is added to the identity.
   */
  public static final int PER_ABI_LIB_DIR = 1 << 0;

  /**
   * Flag bits from the constructor; only PER_ABI_LIB_DIR is tested here.
   */
  public final int h;

  public b(final Context context, final File soSourcePath, final String corruptedLibsFileName, final int flags) {
    // The pattern matches entries such as lib/arm64-v8a/libfoo.so and captures the ABI directory
    // and the file name.
    super(context, corruptedLibsFileName, soSourcePath, "^lib/([^/]+)/([^/]+\\.so)$");
    this.h = flags;
  }

  @Override
  public a0 i() throws IOException {
    return new a(this, this);
  }

  @Override
  public byte[] g() throws IOException {
    // The canonical form makes different paths to the same file give the same bytes.
    File canonicalFile = f.getCanonicalFile();

    Parcel parcel = Parcel.obtain();
    try {
      final byte MARKER_FILE_ONLY = 2;
      // Field order is fixed. With the flag clear, the bytes hold 2, the path, the modification
      // time, the version code, then 0.
      parcel.writeByte(MARKER_FILE_ONLY);
      parcel.writeString(canonicalFile.getPath());
      parcel.writeLong(canonicalFile.lastModified());
      Context context = c;
      int versionCode;
      PackageManager packageManager = context.getPackageManager();
      // Without a package manager or package info the version code falls back to 0.
      if (packageManager != null) {
        try {
          versionCode = packageManager.getPackageInfo(
              context.getPackageName(),
              0).versionCode;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
          versionCode = 0;
        }
      } else {
        versionCode = 0;
      }

      parcel.writeInt(versionCode);

      final byte MARKER_NO_NATIVE_LIB_DIR = 0;
      if ((h & PER_ABI_LIB_DIR) == 0) {
        // PER_ABI_LIB_DIR is not enabled, just return the canonical file identifier (path + modification time).
        parcel.writeByte(MARKER_NO_NATIVE_LIB_DIR);
        // The returned array stays valid after finally recycles the parcel.
        return parcel.marshall();
      }

      final byte MARKER_NATIVE_LIB_DIR_MISSING = 1;
      String nativeLibraryDir = c.getApplicationInfo().nativeLibraryDir;
      if (nativeLibraryDir == null) {
        // App's native libs do not live within one (obvious) directory.
        parcel.writeByte(MARKER_NATIVE_LIB_DIR_MISSING);
        return parcel.marshall();
      }

      File appNativeLibDir =
          new File(nativeLibraryDir).getCanonicalFile();
      if (!appNativeLibDir.exists()) {
        // A null directory and a missing directory write the same marker, 1, so both give equal
        // bytes.
        parcel.writeByte(MARKER_NATIVE_LIB_DIR_MISSING);
        return parcel.marshall();
      }

      // appNativeLibDir exists, add it to the identifier.
      final byte MARKER_NATIVE_LIB_DIR_EXISTS = 2;
      parcel.writeByte(MARKER_NATIVE_LIB_DIR_EXISTS);

      parcel.writeString(appNativeLibDir.getPath());
      parcel.writeLong(appNativeLibDir.lastModified());
      return parcel.marshall();
    } finally {
      parcel.recycle();
    }
  }

}
