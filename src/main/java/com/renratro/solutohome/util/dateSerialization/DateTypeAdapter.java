package com.renratro.solutohome.util.dateSerialization;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes and reads dates in the shape the telemetry API takes for agentTimestamp, e.g.
 * 2017-03-01T10:15:30.000+0200, so a date keeps its offset and milliseconds.
 */
public class DateTypeAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {

    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    @Override
    public JsonElement serialize(Date date, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(newDateFormat().format(date));
    }

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            return newDateFormat().parse(json.getAsString());
        } catch (ParseException ex) {
            throw new JsonParseException("Not a date in the form " + DATE_FORMAT + ": " + json.getAsString(), ex);
        }
    }

    // SimpleDateFormat is not thread safe, so each call gets its own.
    private static DateFormat newDateFormat() {
        return new SimpleDateFormat(DATE_FORMAT, Locale.US);
    }
}
