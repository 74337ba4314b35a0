/*
 * Collects the needed-library names of an ELF library and loads each of them through SoLoader by
 * soname. getDependencies reads the list and wraps it in an optional trace section.
 * loadDependencies calls it, logs the list, and passes each non-absolute name to
 * SoLoader.loadLibraryBySoName with the caller's thread policy.
 */
package com.facebook.soloader;

import android.os.StrictMode;
import android.os.Trace;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class NativeDeps {
  private static final ReentrantReadWriteLock LOCK = new ReentrantReadWriteLock();

  /**
   * The finally block ends the trace section whether the read returns, fails with ElfError, or
   * throws an IOException.
   */
  public static String[] getDependencies(String fileName, ElfSource elf) throws IOException {
    if (SoLoader.traceEnabled) {
      Api18TraceUtils.beginTraceSection("soloader.NativeDeps.getDependencies[", fileName, "]");
    }
    try {
      try {
        return ElfUtils.extractNeededLibraries(elf);
      } catch (ElfError e) {
        // The ElfError is replaced by the load error that ElfUtils.createLoadError builds from the
        // file name, so callers only see IOException.
        throw ElfUtils.createLoadError(fileName, e);
      }
    } finally {
      if (SoLoader.traceEnabled) {
        Trace.endSection();
      }
    }
  }

  public static void loadDependencies(
      String shortName, LibraryElfSource libraryData, int loadFlags, StrictMode.ThreadPolicy threadPolicy)
      throws IOException {
    String[] dependencies = getDependencies(shortName, libraryData);
    String str =
        "Loading "
            + shortName
            + "'s dependencies: "
            + Arrays.toString(dependencies);
    ElfUtils.log("SoLoader", str);
    // For example, with dependencies [libc.so, /system/lib/libx.so] only libc.so reaches SoLoader.
    for (String dep : dependencies) {
      // Absolute paths are not loaded by name
      if (!dep.startsWith("/")) {
        SoLoader.loadLibraryBySoName(dep, null, loadFlags | 1, threadPolicy);
      }
    }
  }
}
