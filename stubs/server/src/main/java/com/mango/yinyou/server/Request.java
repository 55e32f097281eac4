// Server stand-in: one request's inputs.
package com.mango.yinyou.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A request: its query and form parameters (form fields win over the query), its raw body and the
 * caller's uid from the "ticket" parameter. The typed getters throw ApiError (400) for a missing or
 * malformed value, so handlers check their inputs by reading them.
 */
public final class Request {

    private final String method;
    private final String path;
    private final Map<String, String> params;
    private final String body;
    private final Sessions sessions;

    private Request(String method, String path, Map<String, String> params, String body, Sessions sessions) {
        this.method = method;
        this.path = path;
        this.params = params;
        this.body = body;
        this.sessions = sessions;
    }

    static Request read(HttpExchange exchange, String path, Sessions sessions) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            body = new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(body, params);
        }
        return new Request(exchange.getRequestMethod(), path, params, body, sessions);
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    public String method() {
        return method;
    }

    public String path() {
        return path;
    }

    /** The signed-in caller, from the "ticket" parameter; ApiError 401 without a valid ticket. */
    public long uid() {
        Long uid = sessions.uidOf(params.get("ticket"));
        if (uid == null) {
            throw new ApiError(ApiError.NOT_SIGNED_IN, "登录已失效,请重新登录");
        }
        return uid;
    }

    /** A parameter, or null when absent or empty. */
    public String optString(String name) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? null : value;
    }

    /** A required, non-empty parameter. */
    public String string(String name) {
        String value = optString(name);
        if (value == null) {
            throw new ApiError(ApiError.BAD_INPUT, "缺少参数: " + name);
        }
        return value;
    }

    public long longParam(String name) {
        return parseLong(name, string(name));
    }

    public long optLong(String name, long fallback) {
        String value = optString(name);
        return value == null ? fallback : parseLong(name, value);
    }

    public int intParam(String name) {
        return (int) parseLong(name, string(name));
    }

    public int optInt(String name, int fallback) {
        String value = optString(name);
        return value == null ? fallback : (int) parseLong(name, value);
    }

    private static long parseLong(String name, String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.BAD_INPUT, "参数错误: " + name);
        }
    }

    /** The raw body. */
    public String body() {
        return body;
    }

    /** The body as JSON; ApiError 400 when it is not JSON. */
    public JsonElement json() {
        try {
            JsonElement json = JsonParser.parseString(body);
            if (json.isJsonNull()) {
                throw new ApiError(ApiError.BAD_INPUT, "缺少请求体");
            }
            return json;
        } catch (JsonSyntaxException e) {
            throw new ApiError(ApiError.BAD_INPUT, "请求体不是JSON");
        }
    }
}
