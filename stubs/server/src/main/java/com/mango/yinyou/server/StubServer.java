// Server stand-in: the app's own HTTP server, run on 127.0.0.1 by tests and the start command.
package com.mango.yinyou.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.Executors;

/**
 * A loopback HTTP server with in-memory state, seeded per area from seed/&lt;area&gt;.json. Every
 * reply is the app's ServiceResult JSON: {"code":200,"message":..,"data":..,"timestamp":..}, code
 * 200 meaning success. Requests are handled one at a time, so areas need no locking.
 * <p>
 * Control paths for tests: POST /stub/reset re-seeds every area from its file; POST
 * /stub/seed?area=NAME with a JSON body re-seeds that area from the body. Sessions survive both,
 * and so do the IM links (POST /im/link, see Notices).
 */
public final class StubServer {

    /** Every area of the server, one line each. */
    private static List<Routes> areas() {
        List<Routes> areas = new ArrayList<>(Arrays.asList(new StartRoutes(), new UserRoutes()));
        // area room
        areas.add(new RoomNRoutes(areas));
        areas.add(new RoomRoutes());
        areas.add(new ChannelRoutes((UserRoutes) areas.get(1)));

        // area home
        areas.add(new HomeRoutes());

        // area me
        areas.add(new MiniWorldRoutes());
        areas.add(new MeRoutes(areas));

        // area pk
        areas.add(new GiftRoutes(areas));
        areas.add(new PkRoutes(areas));

        // area money
        areas.add(new BoxRoutes(areas));
        areas.add(new PayRoutes(areas));
        areas.add(new RedPackageRoutes(areas));

        // area cp
        areas.add(new CpRoutes(areas));

        // area vip
        areas.add(new VipRoutes(areas));
        areas.add(new FansTeamRoutes(areas));
        areas.add(new DecorationRoutes(areas));

        // area roomb
        areas.add(new RoomBRoutes(areas));

        // area ktv
        areas.add(new KtvRoutes(areas));

        // area social
        areas.add(new SocialRoutes(areas));

        // area skill
        areas.add(new SkillRoutes());
        areas.add(new VoiceRoutes());

        return areas;
    }

    private static final Gson GSON = new Gson();

    private final List<Routes> areas = areas();
    private final Sessions sessions = new Sessions();
    private final HttpServer http;
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "server-stand-in");
        t.setDaemon(true);
        return t;
    });
    private final Router router = new Router(sessions, executor);

    private StubServer(int port) throws IOException {
        for (Routes area : areas) {
            area.seed(readSeed(area.seedName()));
            area.register(router);
        }
        router.postPublic("/stub/reset", request -> {
            for (Routes area : areas) {
                area.seed(readSeed(area.seedName()));
            }
            return null;
        });
        router.postPublic("/stub/seed", request -> {
            String name = request.string("area");
            for (Routes area : areas) {
                if (area.seedName().equals(name)) {
                    area.seed(request.json().getAsJsonObject());
                    return null;
                }
            }
            throw new ApiError(404, "no area " + name);
        });
        router.post("/im/link", request -> {
            router.notices().link(request.intParam("port"));
            return null;
        });
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The base URL the app is given, e.g. http://127.0.0.1:8787/ */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Runs the server until the process ends: {@code StubServer [port]}, port 8787 by default. */
    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8787);
        System.out.println("server stand-in at " + server.getUrl());
    }

    static JsonObject readSeed(String name) {
        try (InputStream in = StubServer.class.getResourceAsStream("/seed/" + name + ".json")) {
            if (in == null) {
                throw new IllegalStateException("no seed file seed/" + name + ".json");
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("/{2,}", "/");
            Router.Route route = router.find(exchange.getRequestMethod(), path);
            if (route == null) {
                send(exchange, 404, "no such path: " + exchange.getRequestMethod() + " " + path);
                return;
            }
            JsonObject reply = new JsonObject();
            try {
                Request request = Request.read(exchange, path, sessions);
                if (!route.open) {
                    request.uid();
                }
                Object data = route.handler.handle(request);
                reply.addProperty("code", 200);
                reply.addProperty("message", "success");
                if (data != null) {
                    reply.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
                }
            } catch (ApiError e) {
                reply.addProperty("code", e.code);
                reply.addProperty("message", e.getMessage());
            }
            reply.addProperty("timestamp", System.currentTimeMillis());
            send(exchange, 200, reply.toString());
        } catch (RuntimeException e) {
            send(exchange, 500, String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                status == 200 ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
