/*
 * Handles the HTTP bodies of analytics reports. writeBody sends a string as UTF-8 JSON, readBody
 * gathers the response text, and SendEventResponse is the shape that text is parsed into. The
 * shared converter and a lazily created singleton are kept as statics.
 */
package com.rensavex.report.webanalytics;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

/**
 * HTTP side of the analytics report: the JSON converter and the body I/O.
 */
public class ReportWBSAEvents {
    public static JsonConverter converter = new JsonConverter();
    private static ReportWBSAEvents instance;

    public static synchronized ReportWBSAEvents getInstance() {
        if (instance == null) {
            instance = new ReportWBSAEvents();
        }
        return instance;
    }

    /**
     * Headers are set before getOutputStream because a connection refuses request properties once
     * it is connected. Content-Length counts UTF-8 bytes, not characters, so one CJK character
     * adds 3.
     */
    public static void writeBody(HttpURLConnection connection, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
        connection.setRequestProperty("Content-Length", String.valueOf(bytes.length));
        OutputStream out = connection.getOutputStream();
        try {
            out.write(bytes);
            out.flush();
        } finally {
            out.close();
        }
    }

    public static String readBody(HttpURLConnection connection) throws IOException {
        InputStream in = connection.getInputStream();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        try {
            StringBuilder sb = new StringBuilder();
            String line;
            // Joining lines drops the line breaks. JSON stays valid, since raw line breaks can
            // only sit between tokens and never inside strings.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            return sb.toString();
        } finally {
            reader.close();
        }
    }

    /**
     * Server answer; code "10000" is success.
     */
    public static class SendEventResponse {
        public String code;
        public String msg;
    }
}
