package com.dorviria.radarexpress;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;

class Utils {
	final private static int DEVICE_VERSION = Build.VERSION.SDK_INT;
	final private static int DEVICE_HONEYCOMB = 11;

	public static <P, T extends AsyncTask<P, ?, ?>> void execute(T task) {
        // The null cast picks the varargs overload, so doInBackground receives a null array.
        execute(task, (P[]) null);
    }
	
	
	////
	////Replaces AsyncTask.execute() so that tasks run in parallel
	////on the thread pool executor from Honeycomb on.
	////
	@SuppressLint("NewApi")
	public static <P, T extends AsyncTask<P, ?, ?>> void execute(T task,
			P... params) {
		// Below API 11, the plain execute() is used, and whether tasks then run in parallel
		// depends on the platform.
		if (DEVICE_VERSION >= DEVICE_HONEYCOMB) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
		}
		else {
			task.execute(params);
		}
	}
	
	
}
