/*
 * Builds the JSON body for one user's kaomoji set and POSTs it to the test server's put endpoint,
 * failing on any status other than 200. The varargs alternate text and tag, and each pair becomes
 * one {text, tag} element of the data array. The screen value doubles as the name, and the icon is
 * empty.
 */
package com.norvavel.kaomoji.ui;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Posts one user's set to the stand-in server's put endpoint, as the app's uploadBuddies does.
 */
public final class Uploads {

    private Uploads() {
    }

    /** textsAndTags: text, tag, text, tag, ... */
    public static void post(String baseUrl, String screen, String... textsAndTags) throws Exception {
        JsonArray data = new JsonArray();
        // Arguments are read in pairs, so ("a", "x", "b", "y") gives two items. An odd count makes
        // the last text read past the array and throw.
        for (int i = 0; i < textsAndTags.length; i += 2) {
            JsonObject item = new JsonObject();
            item.addProperty("text", textsAndTags[i]);
            item.addProperty("tag", textsAndTags[i + 1]);
            data.add(item);
        }
        JsonObject body = new JsonObject();
        body.addProperty("screen", screen);
        body.addProperty("name", screen);
        body.addProperty("icon", "");
        body.add("data", data);
        // The path is appended directly, so baseUrl must end with a slash.
        HttpURLConnection http = (HttpURLConnection) new URL(baseUrl + "kaomoji/buddies_ssl/put20170531/").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Authorization", "Basic dTpw");
        http.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        // Closing the stream in try-with-resources finishes the body before getResponseCode reads
        // the response.
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // disconnect is reached only on success; a failed status throws first.
        if (http.getResponseCode() != 200) {
            throw new IllegalStateException("upload failed: " + http.getResponseCode());
        }
        http.disconnect();
    }
}
