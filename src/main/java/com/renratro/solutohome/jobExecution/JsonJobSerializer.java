package com.renratro.solutohome.jobExecution;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.persistentQueue.sqlite.SqliteJobQueue;
import com.google.gson.Gson;

import java.io.IOException;

/**
 * Stores jobs as their class name and Gson JSON text, bytes in the platform default charset.
 */
public class JsonJobSerializer implements SqliteJobQueue.JobSerializer {
    private final Gson gson;

    public JsonJobSerializer() {
        gson = new Gson();
    }

    @Override
    public byte[] serialize(Object object) throws IOException {
        // The first line names the job's concrete class, which deserialize needs.
        final String stringRepresentation = object.getClass().getName() + "\n" + gson.toJson(object);
        return stringRepresentation.getBytes();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Job> T deserialize(byte[] bytes) throws IOException, ClassNotFoundException {
        final String stringRepresentation = new String(bytes);
        // Deserialises to the concrete class named on the first line.
        final int classNameEnd = stringRepresentation.indexOf('\n');
        return (T) gson.fromJson(stringRepresentation.substring(classNameEnd + 1), Class.forName(stringRepresentation.substring(0, classNameEnd)));
    }
}
