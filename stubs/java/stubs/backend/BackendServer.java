/*
 * Stand-in for the app's backend (webservice/Api.kt under ApiClient.BASE_URL), which can't be had here.
 * A small loopback HTTP server (JDK HttpServer + Gson) that answers the app's 31 endpoints under /api/v3/
 * in the envelope {done, result, error{message, code}}; the work itself is done by BackendStore.
 * Point the app at it with -Devvotia.baseUrl=<baseUrl()>. Also serves placeholder images (/media/*.png)
 * and uploaded ticket files (/files/...).
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    static final String API = "/api/v3/";
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)");
    private static final Pattern PART_NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern PART_FILE = Pattern.compile("filename=\"([^\"]*)\"");

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final BackendStore store;
    private final Map<String, Route> routes = new HashMap<>();

    /** One endpoint: its HTTP method, whether it needs a logged-in user, and what it does. */
    private record Route(String method, boolean auth, Function<Req, JsonElement> action) {}

    /** A file part of a multipart request. */
    record Upload(String name, String contentType, byte[] bytes) {}

    /** What one request carries: query, form and multipart text fields, file parts, and the user of its token. */
    static final class Req {
        final Map<String, List<String>> params = new HashMap<>();
        final List<Upload> files = new ArrayList<>();
        JsonObject user;

        String opt(String name) {
            List<String> v = params.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        String str(String name) {
            String v = opt(name);
            if (v == null) throw new ApiError(name + " is required.");
            return v;
        }

        Integer optInt(String name) {
            String v = opt(name);
            try {
                return v == null || v.isEmpty() ? null : Integer.valueOf(v.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(name + " must be a number.");
            }
        }

        int integer(String name) {
            Integer v = optInt(name);
            if (v == null) throw new ApiError(name + " is required.");
            return v;
        }

        List<Integer> ints(String name) {
            List<Integer> out = new ArrayList<>();
            for (String v : params.getOrDefault(name, List.of())) {
                try {
                    out.add(Integer.valueOf(v.trim()));
                } catch (NumberFormatException e) {
                    throw new ApiError(name + " must hold numbers.");
                }
            }
            return out;
        }
    }

    /** A refused request: answered as done=false with this message (HTTP 200, as the app expects). */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(String message) {
            this(message, 422);
        }

        ApiError(String message, int code) {
            super(message);
            this.code = code;
        }
    }

    private BackendServer(HttpServer http) throws IOException {
        this.http = http;
        this.store = new BackendStore("http://127.0.0.1:" + port() + "/");
        BackendStore s = store;
        route("GET", "getSurveyDialog", true, s::surveyDialog);
        route("POST", "updateSurvey", true, s::updateSurvey);
        route("POST", "initializeRequest", true, s::initializeRequest);
        route("GET", "ping", false, s::ping);
        route("GET", "getInfo", false, s::info);
        route("GET", "getHomeData", false, s::homeData);
        route("GET", "getByGenre", false, s::byGenre);
        route("GET", "search", false, s::search);
        route("GET", "showMore", false, s::showMore);
        route("GET", "getSeriesEpisodes", false, s::seriesEpisodes);
        route("GET", "moviePage", false, s::moviePage);
        route("POST", "myket/verify", true, s::myketVerify);
        route("GET", "getFaqs", false, s::faqs);
        route("GET", "getDialogs", true, s::dialogs);
        route("GET", "ticketList", true, s::ticketList);
        route("GET", "showTicket", true, s::showTicket);
        route("POST", "addTicket", true, s::addTicket);
        route("POST", "addTicketReply", true, s::addTicketReply);
        route("POST", "completeTicket", true, s::completeTicket);
        route("POST", "addTicketFile", true, s::addTicketFile);
        route("POST", "getSystemStatus", false, s::systemStatus);
        route("POST", "updateFirebaseToken", true, s::updateFirebaseToken);
        route("POST", "register", true, s::register);
        route("POST", "updateUserStreamQuality", true, s::updateStreamQuality);
        route("POST", "checkPhoneNumber", false, s::checkPhoneNumber);
        route("POST", "getSms", false, s::sms);
        route("POST", "verifyCode", false, s::verifyCode);
        route("POST", "changeFullName", true, s::changeFullName);
        route("POST", "createInvoice", true, s::createInvoice);
        route("POST", "applyCoupon", true, s::applyCoupon);
        route("POST", "updatePhoneVerify", true, s::updatePhoneVerify);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
    }

    private void route(String method, String path, boolean auth, Function<Req, JsonElement> action) {
        routes.put(path, new Route(method, auth, action));
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(
                HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The URL to give the app as its base URL (ends with /api/v3/, like ApiClient.BASE_URL). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + API;
    }

    /** The last code texted to this phone by getSms (what the user would read from the SMS), or null. */
    public String smsCode(String phone) {
        synchronized (store) {
            return store.smsCode(phone);
        }
    }

    /** For tests: changes the data set (data.json's tree) the endpoints work from, as the service's operators would. */
    public void changeData(Consumer<JsonObject> change) {
        synchronized (store) {
            change.accept(store.data());
        }
    }

    /** For tests: support answers the ticket with this code as the agent adminName, as the service's operators would. */
    public void answerTicket(int ticketCode, String adminName, String text) {
        synchronized (store) {
            store.answerTicket(ticketCode, adminName, text);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening; run the app with -Devvotia.baseUrl=" + server.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(API)) {
                api(ex, path.substring(API.length()));
            } else if (path.startsWith("/media/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", placeholderPng(path));
            } else if (path.startsWith("/files/")) {
                Upload file;
                synchronized (store) {
                    file = store.file(path.substring("/files/".length()));
                }
                if (file == null) send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, file.contentType(), file.bytes());
            } else {
                send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            envelope(ex, 500, false, null, "Server error: " + e, 500);
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String name) throws IOException {
        Route route = routes.get(name);
        if (route == null) {
            envelope(ex, 404, false, null, "No such endpoint: " + name, 404);
            return;
        }
        if (!route.method().equals(ex.getRequestMethod())) {
            envelope(ex, 405, false, null, name + " takes " + route.method(), 405);
            return;
        }
        Req req = parse(ex);
        synchronized (store) {
            req.user = store.userForAuthorization(ex.getRequestHeaders().getFirst("Authorization"));
            if (route.auth() && req.user == null) {
                envelope(ex, 401, false, null, "Unauthenticated.", 401);
                return;
            }
            JsonElement result;
            try {
                result = route.action().apply(req);
            } catch (ApiError e) {
                envelope(ex, 200, false, null, e.getMessage(), e.code);
                return;
            }
            envelope(ex, 200, true, result, null, 0);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req req = new Req();
        parseUrlEncoded(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null) return req;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), req.params);
        } else if (type.startsWith("multipart/form-data")) {
            Matcher b = BOUNDARY.matcher(type);
            if (b.find()) parseMultipart(body, b.group(1), req);
        }
        return req;
    }

    private static void parseUrlEncoded(String text, Map<String, List<String>> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    /** Splits a multipart body; ISO-8859-1 maps bytes to chars one to one, so file bytes survive. */
    private static void parseMultipart(byte[] body, String boundary, Req req) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (part.startsWith("--") || split < 0) continue;
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            Matcher name = PART_NAME.matcher(headers);
            if (!name.find()) continue;
            Matcher file = PART_FILE.matcher(headers);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                Matcher ct = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(headers);
                req.files.add(new Upload(file.group(1), ct.find() ? ct.group(1) : "application/octet-stream", bytes));
            } else {
                req.params.computeIfAbsent(name.group(1), k -> new ArrayList<>())
                        .add(new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static void envelope(HttpExchange ex, int status, boolean done, JsonElement result,
                                 String message, int code) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        error.addProperty("code", code);
        JsonObject env = new JsonObject();
        env.addProperty("done", done);
        env.add("result", result);
        env.add("error", error);
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    /** A plain one-colour picture, its colour taken from the path so that different images differ. */
    private static byte[] placeholderPng(String path) throws IOException {
        BufferedImage image = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xffff) / 65535f, 0.45f, 0.75f);
        for (int y = 0; y < image.getHeight(); y++)
            for (int x = 0; x < image.getWidth(); x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
