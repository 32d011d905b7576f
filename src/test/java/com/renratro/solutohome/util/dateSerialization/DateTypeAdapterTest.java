package com.renratro.solutohome.util.dateSerialization;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.util.Date;

import org.junit.Test;

public class DateTypeAdapterTest {
    private final Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateTypeAdapter()).create();

    @Test
    public void datesTravelInTheAgentTimestampForm() {
        Date date = gson.fromJson("\"2017-03-01T10:15:30.250+0200\"", Date.class);
        assertEquals(1488356130250L, date.getTime());
        assertEquals(date, gson.fromJson(gson.toJson(date), Date.class));
    }

    @Test(expected = JsonParseException.class)
    public void anotherFormIsRejected() {
        gson.fromJson("\"01/03/2017\"", Date.class);
    }
}
