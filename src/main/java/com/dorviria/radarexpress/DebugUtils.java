/*
 * Debug helpers: showRunningThreads puts the set of live threads in a long toast, and
 * logMemoryStats collects class-loading, allocation, native-heap, Java-runtime, ActivityManager
 * and Debug.MemoryInfo figures into one multi-line string logged at debug level under TAG. Both
 * are static, package-private and need a Context; nothing is kept between calls.
 */
package com.dorviria.radarexpress;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.util.Log;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.Set;

/**
 * Helper to show memory stats.
 */

public class DebugUtils {

    final private static String TAG = "RadarExpress";

    static void showRunningThreads(Context context) {
        // Thread.getAllStackTraces captures every thread's stack only to supply the key set; the
        // toast shows the set's toString, one entry per live thread.
        Set<Thread> threadSet = Thread.getAllStackTraces().keySet();
        Toast.makeText(context, threadSet.toString(), Toast.LENGTH_LONG).show();
    }

    static void logMemoryStats(Context context) {
        String msg = "";

        msg += "\n================= Memory Stats =================";
        msg += "\nLoadedClassCount=" + toMB(Debug.getLoadedClassCount());
        msg += "\nGlobalAllocSize=" + toMB(Debug.getGlobalAllocSize());
        msg += "\nGlobalFreedSize=" + toMB(Debug.getGlobalFreedSize());

        // Any exception from these two readings is swallowed so the rest of the report is still
        // built and logged.
        try {
            msg += "\nGlobalExternalAllocSize: " + toMB(Debug.getGlobalExternalAllocSize());
            msg += "\nGlobalExternalFreedSize: " + toMB(Debug.getGlobalExternalFreedSize());
        } catch (Exception e) {
        }

        msg += "\nNativeHeapSize: " + toMB(Debug.getNativeHeapSize());
        msg += "\nNativeHeapFree: " + toMB(Debug.getNativeHeapFreeSize());
        msg += "\nNativeHeapAllocSize: " + toMB(Debug.getNativeHeapAllocatedSize());
        msg += "\nThreadAllocSize: " + toMB(Debug.getThreadAllocSize());

        msg += "\ntotalMemory(): " + toMB(Runtime.getRuntime().totalMemory());
        msg += "\nmaxMemory(): " + toMB(Runtime.getRuntime().maxMemory());
        msg += "\nfreeMemory(): " + toMB(Runtime.getRuntime().freeMemory());

        // App MemoryInfo
        ActivityManager.MemoryInfo app_mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(app_mi);

        msg += "\napp.mi.availMem: " + toMB(app_mi.availMem);
        msg += "\napp.mi.threshold: " + toMB(app_mi.threshold);
        msg += "\napp.mi.lowMemory: " + app_mi.lowMemory;

        // Debug memInfo
        Debug.MemoryInfo dbg_mi = new Debug.MemoryInfo();
        Debug.getMemoryInfo(dbg_mi);

        // Debug.MemoryInfo reports in kilobytes, so each figure is multiplied by 1024 to give
        // bytes before toMB.
        msg += "\ndbg.mi.dalvikPrivateDirty: " + toMB(dbg_mi.dalvikPrivateDirty*1024);
        msg += "\ndbg.mi.dalvikPss: " + toMB(dbg_mi.dalvikPss*1024);
        msg += "\ndbg.mi.dalvikSharedDirty: " + toMB(dbg_mi.dalvikSharedDirty*1024);
        msg += "\ndbg.mi.nativePrivateDirty: " + toMB(dbg_mi.nativePrivateDirty*1024);
        msg += "\ndbg.mi.nativePss: " + toMB(dbg_mi.nativePss*1024);
        msg += "\ndbg.mi.nativeSharedDirty: " + toMB(dbg_mi.nativeSharedDirty*1024);
        msg += "\ndbg.mi.otherPrivateDirty: " + toMB(dbg_mi.otherPrivateDirty*1024);
        msg += "\ndbg.mi.otherPss: " + toMB(dbg_mi.otherPss*1024);
        msg += "\ndbg.mi.otherSharedDirty: " + toMB(dbg_mi.otherSharedDirty*1024);

        msg += "\n=================================================";

        Log.d(TAG, msg);
    }

    /**
     * Divides by 1024 twice and formats with at most two decimals and no forced integer digit, so
     * 3,145,728 bytes gives "3MB" and 524,288 bytes gives ".5MB".
     */
    private static String toMB(double bytes) {
        DecimalFormat df = new DecimalFormat(".##");
        return df.format(bytes / 1024 / 1024) + "MB";
    }
}
