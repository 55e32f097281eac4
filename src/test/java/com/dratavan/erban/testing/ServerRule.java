package com.dratavan.erban.testing;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mango.yinyou.server.StubServer;

import org.junit.rules.ExternalResource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Runs the server stand-in for a test class and points the app at it. Use it as a class rule, so
 * it runs before Robolectric creates the app (App reads the address and signs in then):
 * <pre>
 *   &#64;ClassRule public static final ServerRule SERVER = new ServerRule();
 * </pre>
 * The server starts once per test JVM on a free port and sets the system property
 * {@value #PROPERTY}; before each test class its state is re-seeded from the seed files. A test
 * acts as another user (or changes the server's data) with {@link #signIn} and {@link #call}.
 */
public class ServerRule extends ExternalResource {

    public static final String PROPERTY = "yinyou.server";

    @Override
    protected void before() throws IOException {
        if (System.getProperty(PROPERTY) == null) {
            System.setProperty(PROPERTY, StubServer.start(0).getUrl());
        }
        call("POST", "stub/reset", null);
    }

    /** The server's base URL, e.g. http://127.0.0.1:40123/ */
    public static String url() {
        return System.getProperty(PROPERTY);
    }

    /**
     * Signs in with a seeded account (seed/start.json) and returns the reply's data: {uid, ticket}.
     */
    public static JsonObject signIn(String account, String password) throws IOException {
        return call("POST", "acc/login", null, "account", account, "password", password)
                .getAsJsonObject("data");
    }

    /**
     * Calls a path as the user of the ticket (null: no ticket) with name/value parameters (query
     * for GET, form for POST) and returns the whole reply {code, message, data, timestamp}.
     */
    public static JsonObject call(String method, String path, String ticket, String... params) throws IOException {
        StringBuilder form = new StringBuilder(ticket == null ? "" : "ticket=" + encode(ticket));
        for (int i = 0; i < params.length; i += 2) {
            form.append(form.length() == 0 ? "" : "&").append(encode(params[i])).append('=').append(encode(params[i + 1]));
        }
        boolean get = method.equals("GET");
        HttpURLConnection connection = (HttpURLConnection) new URL(url() + path + (get ? "?" + form : "")).openConnection();
        connection.setRequestMethod(method);
        if (!get) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        return read(connection);
    }

    /**
     * Replaces one area's state with the given seed (a changed copy of {@link #seed(String)}).
     */
    public static void reseed(String area, JsonObject seed) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url() + "stub/seed?area=" + encode(area)).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(seed.toString().getBytes(StandardCharsets.UTF_8));
        }
        read(connection);
    }

    /** An area's seed file (seed/&lt;area&gt;.json) as JSON, to change and pass to reseed. */
    public static JsonObject seed(String area) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/seed/" + area + ".json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static JsonObject read(HttpURLConnection connection) throws IOException {
        if (connection.getResponseCode() != 200) {
            throw new IOException("server stand-in: HTTP " + connection.getResponseCode() + " for " + connection.getURL());
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return JsonParser.parseString(out.toString(StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }
}
