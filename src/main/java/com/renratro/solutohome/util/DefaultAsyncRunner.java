/*
 * Runs each task through AsyncTask's default executor, off the calling thread.
 */
package com.renratro.solutohome.util;

import android.os.AsyncTask;

public class DefaultAsyncRunner implements AsyncRunner {
    @Override
    public void runTask(final Runnable task) {
        AsyncTask.execute(task);
    }
}
