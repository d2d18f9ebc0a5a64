/*
 * Keeps one process-wide executor with a single worker thread, so each added task runs after the
 * one added before it has finished, in the order addTask was called.
 */
package talravia.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the added tasks one after another on a background thread.
 */
public class AyncTaskManager {
	private static AyncTaskManager msAyncTaskManager = null;
	private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

	public static AyncTaskManager SharedAyncTaskManager() {
		if (msAyncTaskManager == null) {
			synchronized (AyncTaskManager.class) {
				// Rechecked under the lock so a caller that waited does not make a second manager.
				if (msAyncTaskManager == null) {
					msAyncTaskManager = new AyncTaskManager();
				}
			}
		}
		return msAyncTaskManager;
	}

	public void addTask(AyncTask task) {
		mExecutor.execute(task);
	}
}
