package com.renratro.solutohome.jobExecution;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.persistentQueue.sqlite.SqliteJobQueue;
import com.google.gson.Gson;

import java.io.IOException;

/**
 * Stores jobs as Gson JSON text bytes in the platform default charset.
 */
public class JsonJobSerializer implements SqliteJobQueue.JobSerializer {
    private final Gson gson;

    public JsonJobSerializer() {
        gson = new Gson();
    }

    @Override
    public byte[] serialize(Object object) throws IOException {
        final String stringRepresentation = gson.toJson(object);
        return stringRepresentation.getBytes();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Job> T deserialize(byte[] bytes) throws IOException, ClassNotFoundException {
        final String stringRepresentation = new String(bytes);
        // Deserialises to the abstract Job type, not the concrete class that was serialised.
        return (T) gson.fromJson(stringRepresentation, Job.class);
    }
}
