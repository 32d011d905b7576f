/*
 * Lets callers hand a Runnable to a swappable runner that decides how it is executed.
 */
package com.renratro.solutohome.util;

public interface AsyncRunner {
    public void runTask(final Runnable task);
}
