package com.renratro.diframework;

import android.content.Context;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;

/**
 * Base job whose members the job queue's dependency injector fills before it runs.
 */
public abstract class InjectingJob extends Job {

    protected InjectingJob(Params params) {
        super(params);
    }

    public abstract void injectJob(Context context);
}
