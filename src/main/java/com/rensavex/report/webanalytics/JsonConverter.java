/*
 * Wraps one Gson instance that appends an object's JSON text to a builder and parses JSON back
 * into a given class.
 */
package com.rensavex.report.webanalytics;

import com.google.gson.Gson;

/**
 * JSON for the analytics requests and responses.
 */
public class JsonConverter {
    public final Gson gson = new Gson();

    public void toJson(StringBuilder builder, Object value) {
        builder.append(gson.toJson(value));
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
