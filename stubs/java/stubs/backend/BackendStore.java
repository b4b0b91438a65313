/*
 * Stand-in for the app's backend, which can't be had here: the data and the work behind BackendServer's
 * endpoints. Content comes from the data set backend/data.json on the classpath; users, SMS codes, tokens,
 * tickets, replies, files, survey answers, firebase tokens and invoices are kept in memory.
 * Purchases can't be checked with the app store here, so myket/verify always answers unpaid.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import stubs.backend.BackendServer.ApiError;
import stubs.backend.BackendServer.Req;
import stubs.backend.BackendServer.Upload;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Serves each endpoint's JSON answer from the parsed data set, in which every "{base}" is replaced
 * by the origin, and from in-memory maps; the handlers take the Req's user as already signed in
 * and report bad input by throwing ApiError. One nextId counter numbers users, invoices, tickets,
 * replies, uploads and agent objects alike. Login has an order: sms keeps a four-digit code per
 * phone, then verifyCode or updatePhoneVerify uses it up once and issues a random 40-hex-digit
 * token, which userForAuthorization maps back to the user from a Bearer header. items and episodes
 * write type and series_id into the shared data set itself, and init and initializeRequest
 * recompute counts and SHA-1 checksums on every call. A user's ticket list shows only tickets with
 * a completed reply, and showTicket marks replies seen only after building its answer.
 */
final class BackendStore {

    /** initializeRequest: request field, data section, response checksum key. */
    private static final String[][] SECTIONS = {
            {"settings_checksum", "settings", "settings_checksum"},
            {"plans_checksum", "plans", "plans_checksum"},
            {"genres_checksum", "genres", "genres_checksum"},
            {"age_ranges_checksum", "age_ranges", "age_ranges_checksum"},
            {"plan_settings_checksum", "plan_settings", "plan_settings_checksum"},
            {"contact_us_checksum", "contact_us", "contact_us_checksum"},
            {"stream_qualities_checksum", "stream_qualities", "stream_qualities_checksum"},
            {"sorts_checksum", "sorts", "sorts_checksum"},
            {"plan_banners_checksum", "banners", "banners_checksum"},
            {"ticket_page_checksum", "ticket_page", "ticket_page_checksum"},
            {"ticket_files_checksum", "ticket_files", "ticket_files_checksum"}};
    private static final String[] LIST_ITEM = {"id", "type", "fa_title", "en_title", "image", "thumbnail"};
    private static final String[] MOVIE = {"id", "fa_title", "en_title", "age_range", "duration", "description",
            "thumbnail", "image", "has_subtitle", "is_demo", "language", "videos"};
    private static final String[] SERIES = {"id", "fa_title", "en_title", "image", "from_year", "to_year",
            "age_range", "language", "description", "has_subtitle"};

    private final String origin;
    private final JsonObject data;
    private final int pageSize;
    private final SecureRandom random = new SecureRandom();

    private final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<Integer, Integer> surveyAnswers = new HashMap<>();
    private final Map<Integer, String> firebaseTokens = new HashMap<>();
    private final List<JsonObject> invoices = new ArrayList<>();
    private final List<Ticket> tickets = new ArrayList<>();
    private final Map<Integer, Reply> replies = new HashMap<>();
    private final Map<Integer, Upload> files = new HashMap<>();
    private int nextId = 1;

    private static final class Ticket {
        int id, code, userId;
        String subject, date;
        JsonObject category;
        final List<Reply> replies = new ArrayList<>();
    }

    private static final class Reply {
        int id;
        Ticket ticket;
        String description, date;
        boolean completed, seen;
        /** The support agent who wrote it (a user object), or null for the user's own replies. */
        JsonObject admin;
        final JsonArray files = new JsonArray();
    }

    BackendStore(String origin) throws IOException {
        this.origin = origin;
        try (InputStream in = BackendStore.class.getResourceAsStream("/backend/data.json")) {
            if (in == null) throw new IOException("backend/data.json is not on the classpath");
            data = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    .replace("{base}", origin)).getAsJsonObject();
        }
        pageSize = data.get("page_size").getAsInt();
    }

    // ---------------------------------------------------------------- login and user

    JsonObject userForAuthorization(String header) {
        if (header == null || !header.startsWith("Bearer ")) return null;
        Integer id = tokens.get(header.substring("Bearer ".length()).trim());
        return id == null ? null : users.get(id);
    }

    JsonObject data() {
        return data;
    }

    String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    JsonElement sms(Req r) {
        String phone = r.str("phone").trim();
        if (phone.isEmpty()) throw new ApiError("phone is required.");
        String code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        smsCodes.put(phone, code);
        System.out.println("[backend stand-in] SMS to " + phone + ": your Evvotia code is " + code);
        return message("A code was sent to " + phone + ".");
    }

    JsonElement checkPhoneNumber(Req r) {
        JsonObject owner = userByPhone(r.str("phone").trim());
        JsonObject out = message(owner == null || owner == r.user ? "The number is free." : "The number belongs to another account.");
        out.addProperty("available", owner == null || owner == r.user);
        return out;
    }

    JsonElement verifyCode(Req r) {
        String phone = checkCode(r);
        JsonObject user = userByPhone(phone);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("id", nextId++);
            user.add("full_name", JsonNull.INSTANCE);
            user.addProperty("phone", phone);
            user.addProperty("is_registered", false);
            user.add("registered_at", JsonNull.INSTANCE);
            user.addProperty("is_premium", false);
            user.addProperty("premium_days_left", 0);
            // A number with another country code than Iran's belongs to a user abroad.
            user.addProperty("is_foreign", phone.startsWith("+") && !phone.startsWith("+98"));
            user.addProperty("is_new_user", true);
            user.addProperty("stream_quality", data.getAsJsonObject("init").getAsJsonArray("stream_qualities").get(0).getAsJsonObject().get("quality").getAsString());
            user.add("url", JsonNull.INSTANCE);
            users.put(user.get("id").getAsInt(), user);
        }
        return tokenAndUser(user);
    }

    JsonElement updatePhoneVerify(Req r) {
        String phone = checkCode(r);
        JsonObject owner = userByPhone(phone);
        if (owner != null && owner != r.user) throw new ApiError("The number belongs to another account.");
        r.user.addProperty("phone", phone);
        return tokenAndUser(r.user);
    }

    JsonElement register(Req r) {
        r.user.addProperty("full_name", fullName(r));
        if (!r.user.get("is_registered").getAsBoolean()) {
            r.user.addProperty("is_registered", true);
            r.user.addProperty("registered_at", now());
        }
        return userResult(r.user);
    }

    JsonElement changeFullName(Req r) {
        r.user.addProperty("full_name", fullName(r));
        return userResult(r.user);
    }

    JsonElement updateStreamQuality(Req r) {
        int id = r.integer("quality_id");
        JsonObject quality = byId(data.getAsJsonObject("init").getAsJsonArray("stream_qualities"), id);
        if (quality == null) throw new ApiError("No stream quality " + id + ".");
        r.user.addProperty("stream_quality", quality.get("quality").getAsString());
        return userResult(r.user);
    }

    JsonElement updateFirebaseToken(Req r) {
        firebaseTokens.put(r.user.get("id").getAsInt(), r.str("firebase_token"));
        return message("Firebase token saved.");
    }

    JsonElement surveyDialog(Req r) {
        JsonObject survey = data.getAsJsonObject("survey").deepCopy();
        boolean answered = surveyAnswers.containsKey(r.user.get("id").getAsInt());
        survey.addProperty("show", survey.get("show").getAsBoolean() && !answered);
        survey.addProperty("already_shown", answered);
        JsonObject out = new JsonObject();
        out.add("survey", survey);
        return out;
    }

    JsonElement updateSurvey(Req r) {
        int respond = r.integer("respond");
        if (respond != 0 && respond != 1) throw new ApiError("respond must be 1 or 0.");
        surveyAnswers.put(r.user.get("id").getAsInt(), respond);
        return message("Thanks for your answer.");
    }

    // ---------------------------------------------------------------- app start and status

    JsonElement ping(Req r) {
        return message("pong");
    }

    JsonElement initializeRequest(Req r) {
        JsonObject init = init();
        JsonObject sums = new JsonObject();
        JsonObject changed = new JsonObject();
        for (String[] s : SECTIONS) {
            String sum = sha1(init.get(s[1]).toString());
            sums.addProperty(s[2], sum);
            if (!sum.equals(r.opt(s[0]))) changed.add(s[1], init.get(s[1]));
        }
        // These two have no checksum: the app replaces them on every start.
        changed.add("plan_discount_promotion", init.get("plan_discount_promotion"));
        changed.add("advertises", init.get("advertises"));
        JsonObject out = new JsonObject();
        out.add("checksums", sums);
        int userId = r.user.get("id").getAsInt();
        out.addProperty("unread_ticket_count", tickets.stream().filter(t -> t.userId == userId && unread(t) > 0).count());
        out.add("data", changed);
        out.add("user", r.user.deepCopy());
        return out;
    }

    JsonElement systemStatus(Req r) {
        String version = r.str("app_version");
        JsonObject system = data.getAsJsonObject("system");
        JsonObject out = new JsonObject();
        if (compareVersions(version, system.get("latest_version").getAsString()) < 0) {
            JsonObject update = system.getAsJsonObject("update").deepCopy();
            update.addProperty("is_force_update", compareVersions(version, system.get("min_version").getAsString()) < 0);
            out.add("update", update);
        }
        if (system.getAsJsonObject("upkeep").get("active").getAsBoolean()) out.add("upkeep", system.get("upkeep").deepCopy());
        JsonObject result = new JsonObject();
        result.add("system", out);
        return result;
    }

    JsonElement info(Req r) {
        String type = r.opt("type");
        JsonArray out = new JsonArray();
        for (JsonElement i : data.getAsJsonArray("informations"))
            if (type == null || type.isEmpty() || type.equals(i.getAsJsonObject().get("type").getAsString())) out.add(i.deepCopy());
        JsonObject result = new JsonObject();
        result.add("information", out);
        return result;
    }

    JsonElement dialogs(Req r) {
        JsonObject d = data.getAsJsonObject("dialogs");
        JsonObject out = new JsonObject();
        out.add("custom_dialog", d.get("custom_dialog").deepCopy());
        if (r.user.get("is_premium").getAsBoolean()) out.add("premium_dialog", d.get("premium_dialog").deepCopy());
        else if (!r.user.get("is_new_user").getAsBoolean()) out.add("show_plan_expired_dialog", d.get("show_plan_expired_dialog").deepCopy());
        return out;
    }

    // ---------------------------------------------------------------- catalogue

    JsonElement homeData(Req r) {
        JsonArray collection = new JsonArray();
        for (JsonElement g : data.getAsJsonArray("home")) {
            JsonObject group = g.getAsJsonObject().deepCopy();
            switch (group.get("type").getAsString()) {
                case "banner" -> group.add("banners", data.get("home_banners").deepCopy());
                case "genres" -> group.add("genres", init().get("genres"));
                case "vertical" -> group.add("episodes", latestEpisodes());
                case "horizontal_series" -> group.add("series", listItems(catalog(list(group.get("show_more_service").getAsString())), 0, pageSize));
                case "horizontal_movies" -> group.add("movies", listItems(catalog(list(group.get("show_more_service").getAsString())), 0, pageSize));
                default -> { }
            }
            collection.add(group);
        }
        JsonObject out = new JsonObject();
        out.add("collection", collection);
        return out;
    }

    JsonElement byGenre(Req r) {
        int id = r.integer("genre_id");
        JsonObject genre = byId(init().getAsJsonArray("genres"), id);
        if (genre == null) throw new ApiError("No genre " + id + ".");
        JsonArray collection = new JsonArray();
        for (String type : new String[]{"mostMovies", "mostSeries"}) {
            List<JsonObject> items = catalog(list(type)).stream().filter(i -> hasGenre(i, List.of(id))).toList();
            if (items.isEmpty()) continue;
            JsonObject group = new JsonObject();
            group.addProperty("type", type);
            group.addProperty("title", list(type).get("title").getAsString());
            group.addProperty("color", genre.get("color").getAsString());
            group.addProperty("show_more", items.size() > pageSize);
            group.addProperty("btn_title", "All");
            group.addProperty("show_more_service", type);
            group.add(type.equals("mostMovies") ? "movies" : "series", listItems(items, 0, pageSize));
            collection.add(group);
        }
        JsonObject out = new JsonObject();
        out.addProperty("title", genre.get("title").getAsString());
        out.addProperty("subtitle", genre.get("result_count").getAsInt() + " titles");
        out.add("collection", collection);
        return out;
    }

    JsonElement search(Req r) {
        String q = r.str("q").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = catalog("all").stream().filter(i ->
                i.get("fa_title").getAsString().toLowerCase(Locale.ROOT).contains(q)
                        || i.get("en_title").getAsString().toLowerCase(Locale.ROOT).contains(q)).toList();
        return page("Search", found.size() + " results for \"" + r.str("q").trim() + "\"", found, r);
    }

    JsonElement showMore(Req r) {
        JsonObject list = list(r.str("type"));
        List<Integer> genres = r.ints("genres[]");
        Integer subtitle = r.optInt("subtitle");
        Integer ageRange = r.optInt("age_range");
        List<JsonObject> items = new ArrayList<>(catalog(list.get("kind").getAsString()).stream()
                .filter(i -> genres.isEmpty() || hasGenre(i, genres))
                .filter(i -> subtitle == null || i.get("has_subtitle").getAsBoolean() == (subtitle == 1))
                .filter(i -> ageRange == null || i.get("age_range_id").getAsInt() == ageRange).toList());
        String sort = r.opt("sort");
        if (sort != null && !sort.isEmpty()) {
            Comparator<JsonObject> byYear = Comparator.comparingInt(i -> i.get("year").getAsInt());
            switch (sort) {
                case "newest" -> items.sort(byYear.reversed());
                case "oldest" -> items.sort(byYear);
                case "title" -> items.sort(Comparator.comparing(i -> i.get("en_title").getAsString()));
                default -> throw new ApiError("Unknown sort " + sort + ".");
            }
        }
        return page(list.get("title").getAsString(), list.get("description").getAsString(), items, r);
    }

    JsonElement seriesEpisodes(Req r) {
        int id = r.integer("series_id");
        JsonObject s = byId(data.getAsJsonArray("series"), id);
        if (s == null) throw new ApiError("No series " + id + ".");
        JsonArray own = new JsonArray();
        episodes().stream().filter(e -> e.get("series_id").getAsInt() == id).forEach(e -> own.add(e.deepCopy()));
        JsonObject out = new JsonObject();
        out.add("series", pick(s, SERIES));
        out.add("suggestion_episodes", suggestions(s.getAsJsonArray("genres"), id));
        out.add("episodes", own);
        return out;
    }

    JsonElement moviePage(Req r) {
        int id = r.integer("movie_id");
        JsonObject m = byId(data.getAsJsonArray("movies"), id);
        if (m == null) throw new ApiError("No movie " + id + ".");
        JsonObject out = new JsonObject();
        out.add("movie", pick(m, MOVIE));
        out.add("suggestion_episodes", suggestions(m.getAsJsonArray("genres"), 0));
        return out;
    }

    // ---------------------------------------------------------------- plans and purchase

    JsonElement applyCoupon(Req r) {
        JsonObject plan = plan(r.integer("plan_id"));
        JsonObject coupon = coupon(r.str("coupon"), plan);
        long price = price(plan);
        long after = price - price * coupon.get("percent").getAsInt() / 100;
        JsonObject apply = new JsonObject();
        apply.addProperty("total_price", String.format(Locale.ROOT, "%,d", price));
        apply.addProperty("after_price", String.format(Locale.ROOT, "%,d", after));
        apply.addProperty("valid_coupon_message", coupon.get("message").getAsString());
        apply.addProperty("total_price_discount_title", "Discount (" + coupon.get("percent").getAsInt() + "%)");
        JsonObject out = new JsonObject();
        out.add("apply_coupon", apply);
        return out;
    }

    JsonElement createInvoice(Req r) {
        JsonObject plan = plan(r.integer("plan_id"));
        String code = r.opt("coupon_code");
        long price = price(plan);
        if (code != null) price -= price * coupon(code, plan).get("percent").getAsInt() / 100;
        JsonObject invoice = new JsonObject();
        invoice.addProperty("id", nextId++);
        invoice.addProperty("user_id", r.user.get("id").getAsInt());
        invoice.addProperty("plan_id", plan.get("id").getAsInt());
        invoice.addProperty("price", price);
        invoice.addProperty("paid", false);
        invoices.add(invoice);
        return message(String.format(Locale.ROOT, "Invoice %d for %s: %,d, waiting for payment.",
                invoice.get("id").getAsInt(), plan.get("plan_title").getAsString(), price));
    }

    JsonElement myketVerify(Req r) {
        r.str("package_name");
        plan(r.integer("sku_id"));
        r.str("token");
        JsonObject out = new JsonObject();
        out.addProperty("payment_status", false);
        out.addProperty("message", "The purchase could not be confirmed with the app store.");
        return out;
    }

    // ---------------------------------------------------------------- support

    JsonElement faqs(Req r) {
        JsonObject out = new JsonObject();
        out.add("faq_categories", data.get("faq_categories").deepCopy());
        return out;
    }

    JsonElement ticketList(Req r) {
        int userId = r.user.get("id").getAsInt();
        List<JsonObject> list = new ArrayList<>();
        for (int i = tickets.size() - 1; i >= 0; i--) {
            Ticket t = tickets.get(i);
            if (t.userId == userId && t.replies.stream().anyMatch(p -> p.completed)) list.add(ticketJson(t, false));
        }
        int offset = r.optInt("offset") == null ? 0 : r.optInt("offset");
        JsonArray page = new JsonArray();
        list.stream().skip(offset).limit(pageSize).forEach(page::add);
        JsonObject out = new JsonObject();
        out.add("tickets", page);
        out.addProperty("end", offset + pageSize >= list.size());
        out.addProperty("remaining", Math.max(0, list.size() - offset - pageSize));
        return out;
    }

    JsonElement showTicket(Req r) {
        int code = r.integer("ticket_code");
        Ticket t = tickets.stream().filter(x -> x.code == code && x.userId == r.user.get("id").getAsInt()).findFirst()
                .orElseThrow(() -> new ApiError("No ticket " + code + "."));
        JsonObject out = new JsonObject();
        out.add("ticket", ticketJson(t, true));
        // The answer carries the count from before this visit; the replies count as read from now on.
        t.replies.forEach(p -> p.seen = true);
        return out;
    }

    JsonElement addTicket(Req r) {
        String subject = r.str("subject").trim();
        String description = r.str("description").trim();
        if (subject.isEmpty() || description.isEmpty()) throw new ApiError("subject and description are required.");
        Ticket t = new Ticket();
        t.id = nextId++;
        t.code = 1000 + t.id;
        t.userId = r.user.get("id").getAsInt();
        t.subject = subject;
        t.date = now();
        JsonObject category = byId(data.getAsJsonArray("faq_categories"), r.integer("category_faq_id"));
        if (category != null) {
            t.category = category.deepCopy();
            t.category.remove("faqs");
        }
        r.integer("faq_id");
        tickets.add(t);
        return replyResult(addReply(t, description));
    }

    JsonElement addTicketReply(Req r) {
        String description = r.str("description").trim();
        if (description.isEmpty()) throw new ApiError("description is required.");
        int id = r.integer("ticket_id");
        Ticket t = tickets.stream().filter(x -> x.id == id && x.userId == r.user.get("id").getAsInt()).findFirst()
                .orElseThrow(() -> new ApiError("No ticket " + id + "."));
        return replyResult(addReply(t, description));
    }

    JsonElement addTicketFile(Req r) {
        Reply reply = ownReply(r);
        if (r.files.isEmpty()) throw new ApiError("file is required.");
        Upload file = r.files.get(0);
        JsonObject rules = data.getAsJsonObject("init").getAsJsonObject("ticket_files");
        String name = file.name().toLowerCase(Locale.ROOT);
        String ext = name.substring(name.lastIndexOf('.') + 1);
        if (name.indexOf('.') < 0 || !rules.get("allowed_formats").getAsString().contains("'" + ext + "'"))
            throw new ApiError("Files of type " + ext + " are not allowed.");
        if (file.bytes().length / 1024.0 > rules.get("allowed_max_size").getAsDouble())
            throw new ApiError("The file is larger than " + rules.get("allowed_max_size").getAsDouble() / 1000 + " MB.");
        if (reply.files.size() >= rules.get("allowed_count").getAsInt())
            throw new ApiError("At most " + rules.get("allowed_count").getAsInt() + " files can be attached.");
        int id = nextId++;
        String type = file.contentType().contains("*") ? URLConnection.guessContentTypeFromName(name) : file.contentType();
        files.put(id, new Upload(file.name(), type == null ? "application/octet-stream" : type, file.bytes()));
        JsonObject media = new JsonObject();
        media.addProperty("name", file.name());
        media.addProperty("url", origin + "files/" + id + "/" + URLEncoder.encode(file.name(), StandardCharsets.UTF_8).replace("+", "%20"));
        reply.files.add(media);
        return message(file.name() + " was attached.");
    }

    /** For the service's operators: support answers the ticket with this code, as the agent adminName. */
    void answerTicket(int ticketCode, String adminName, String text) {
        Ticket t = tickets.stream().filter(x -> x.code == ticketCode).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No ticket " + ticketCode + "."));
        Reply reply = addReply(t, text);
        reply.completed = true;
        reply.admin = new JsonObject();
        reply.admin.addProperty("id", nextId++);
        reply.admin.addProperty("full_name", adminName);
        reply.admin.addProperty("url", origin + "media/admin.png");
    }

    JsonElement completeTicket(Req r) {
        Reply reply = ownReply(r);
        reply.completed = true;
        return replyResult(reply);
    }

    /** The stored upload behind a /files/{id}/{name} URL, or null. */
    Upload file(String path) {
        try {
            return files.get(Integer.valueOf(path.substring(0, path.indexOf('/'))));
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- helpers

    private Reply addReply(Ticket t, String description) {
        Reply reply = new Reply();
        reply.id = nextId++;
        reply.ticket = t;
        reply.description = description;
        reply.date = now();
        t.replies.add(reply);
        replies.put(reply.id, reply);
        return reply;
    }

    private Reply ownReply(Req r) {
        int id = r.integer("ticket_reply_id");
        Reply reply = replies.get(id);
        if (reply == null || reply.ticket.userId != r.user.get("id").getAsInt()) throw new ApiError("No ticket reply " + id + ".");
        return reply;
    }

    private JsonObject replyJson(Reply reply) {
        JsonObject out = new JsonObject();
        out.addProperty("id", reply.id);
        out.addProperty("description", reply.description);
        out.addProperty("date", reply.date);
        out.add("admin", reply.admin == null ? JsonNull.INSTANCE : reply.admin.deepCopy());
        out.add("files", reply.files.deepCopy());
        return out;
    }

    private JsonObject replyResult(Reply reply) {
        JsonObject json = replyJson(reply);
        json.add("ticket", ticketJson(reply.ticket, false));
        JsonObject out = new JsonObject();
        out.add("ticket_reply", json);
        return out;
    }

    private JsonObject ticketJson(Ticket t, boolean withReplies) {
        JsonObject user = users.get(t.userId);
        JsonObject out = new JsonObject();
        out.addProperty("id", t.id);
        out.addProperty("ticket_code", t.code);
        out.addProperty("subject", t.subject);
        out.add("author", user.get("full_name"));
        out.addProperty("date", t.date);
        out.addProperty("is_closed", false);
        out.addProperty("unread_count", unread(t));
        out.add("ticket_status", data.get("ticket_status").deepCopy());
        out.add("faq_category", t.category == null ? JsonNull.INSTANCE : t.category.deepCopy());
        out.add("user", user.deepCopy());
        if (withReplies) {
            JsonArray list = new JsonArray();
            for (int i = t.replies.size() - 1; i >= 0; i--)
                if (t.replies.get(i).completed) list.add(replyJson(t.replies.get(i)));
            out.add("ticket_reply", list);
        }
        return out;
    }

    /** The support replies of the ticket that its user has not opened yet. */
    private static int unread(Ticket t) {
        return (int) t.replies.stream().filter(p -> p.admin != null && !p.seen).count();
    }

    private String checkCode(Req r) {
        String phone = r.str("phone").trim();
        String code = r.str("code").trim();
        if (!code.equals(smsCodes.get(phone))) throw new ApiError("The code is wrong.");
        smsCodes.remove(phone);
        return phone;
    }

    private JsonObject tokenAndUser(JsonObject user) {
        byte[] bytes = new byte[20];
        random.nextBytes(bytes);
        String accessToken = HexFormat.of().formatHex(bytes);
        tokens.put(accessToken, user.get("id").getAsInt());
        JsonObject token = new JsonObject();
        token.addProperty("access_token", accessToken);
        token.addProperty("token_type", "Bearer");
        JsonObject out = new JsonObject();
        out.add("token", token);
        out.add("user", user.deepCopy());
        return out;
    }

    private JsonObject userByPhone(String phone) {
        return users.values().stream().filter(u -> phone.equals(u.get("phone").getAsString())).findFirst().orElse(null);
    }

    private static String fullName(Req r) {
        String name = r.str("full_name").trim();
        if (name.isEmpty()) throw new ApiError("full_name is required.");
        return name;
    }

    private static JsonObject userResult(JsonObject user) {
        JsonObject out = new JsonObject();
        out.add("user", user.deepCopy());
        return out;
    }

    private static JsonObject message(String text) {
        JsonObject out = new JsonObject();
        out.addProperty("message", text);
        return out;
    }

    private JsonObject list(String type) {
        JsonObject list = data.getAsJsonObject("lists").getAsJsonObject(type);
        if (list == null) throw new ApiError("Unknown list " + type + ".");
        return list;
    }

    private List<JsonObject> catalog(JsonObject list) {
        return catalog(list.get("kind").getAsString());
    }

    private List<JsonObject> catalog(String kind) {
        List<JsonObject> out = new ArrayList<>();
        if (!kind.equals("series")) out.addAll(items("movies", "movie"));
        if (!kind.equals("movie")) out.addAll(items("series", "series"));
        return out;
    }

    /** The data set's movies or series as they stand now, each marked with its type. */
    private List<JsonObject> items(String section, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(section)) {
            e.getAsJsonObject().addProperty("type", type);
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** Every episode of every series, each marked with its series' id. */
    private List<JsonObject> episodes() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : items("series", "series"))
            for (JsonElement season : item.getAsJsonArray("seasons"))
                for (JsonElement e : season.getAsJsonObject().getAsJsonArray("episodes")) {
                    e.getAsJsonObject().addProperty("series_id", item.get("id").getAsInt());
                    out.add(e.getAsJsonObject());
                }
        return out;
    }

    /**
     * A copy of the data set's init sections as they stand now: each genre's and age range's result_count is
     * counted from the catalogue, and a banner's plan action carries the whole plan, as the app reads it.
     */
    private JsonObject init() {
        JsonObject init = data.getAsJsonObject("init").deepCopy();
        List<JsonObject> all = catalog("all");
        for (JsonElement g : init.getAsJsonArray("genres")) {
            int id = g.getAsJsonObject().get("id").getAsInt();
            g.getAsJsonObject().addProperty("result_count", all.stream().filter(i -> hasGenre(i, List.of(id))).count());
        }
        for (JsonElement a : init.getAsJsonArray("age_ranges")) {
            int id = a.getAsJsonObject().get("id").getAsInt();
            a.getAsJsonObject().addProperty("result_count", all.stream().filter(i -> i.get("age_range_id").getAsInt() == id).count());
        }
        for (JsonElement b : init.getAsJsonArray("banners")) {
            JsonObject action = b.getAsJsonObject().getAsJsonObject("action");
            if (action != null && action.has("plan_id"))
                action.add("plan", byId(init.getAsJsonArray("plans"), action.get("plan_id").getAsInt()).deepCopy());
        }
        return init;
    }

    private static boolean hasGenre(JsonObject item, List<Integer> genres) {
        for (JsonElement g : item.getAsJsonArray("genres")) if (genres.contains(g.getAsInt())) return true;
        return false;
    }

    private JsonArray listItems(List<JsonObject> items, int offset, int limit) {
        JsonArray out = new JsonArray();
        items.stream().skip(offset).limit(limit).forEach(i -> out.add(pick(i, LIST_ITEM)));
        return out;
    }

    private JsonObject page(String title, String description, List<JsonObject> items, Req r) {
        Integer offset = r.optInt("offset");
        int from = offset == null ? 0 : offset;
        JsonObject header = new JsonObject();
        header.addProperty("title", title);
        header.addProperty("description", description);
        JsonObject out = new JsonObject();
        out.add("header", header);
        out.add("results", listItems(items, from, pageSize));
        out.addProperty("end", from + pageSize >= items.size());
        out.addProperty("remaining", Math.max(0, items.size() - from - pageSize));
        return out;
    }

    private JsonArray latestEpisodes() {
        JsonArray out = new JsonArray();
        episodes().stream().sorted(Comparator.comparingInt((JsonObject e) -> e.get("id").getAsInt()).reversed())
                .limit(pageSize).forEach(e -> out.add(e.deepCopy()));
        return out;
    }

    /** Episodes of the series (other than exceptSeriesId) that share a genre with the given genres. */
    private JsonArray suggestions(JsonArray genres, int exceptSeriesId) {
        List<Integer> ids = new ArrayList<>();
        genres.forEach(g -> ids.add(g.getAsInt()));
        JsonArray out = new JsonArray();
        episodes().stream().filter(e -> e.get("series_id").getAsInt() != exceptSeriesId)
                .filter(e -> hasGenre(byId(data.getAsJsonArray("series"), e.get("series_id").getAsInt()), ids))
                .limit(pageSize).forEach(e -> out.add(e.deepCopy()));
        return out;
    }

    private JsonObject plan(int id) {
        JsonObject plan = byId(data.getAsJsonObject("init").getAsJsonArray("plans"), id);
        if (plan == null) throw new ApiError("No plan " + id + ".");
        return plan;
    }

    private JsonObject coupon(String code, JsonObject plan) {
        for (JsonElement c : data.getAsJsonArray("coupons")) {
            JsonObject coupon = c.getAsJsonObject();
            if (!coupon.get("code").getAsString().equalsIgnoreCase(code.trim())) continue;
            JsonArray plans = coupon.getAsJsonArray("plans");
            if (plans.isEmpty() || plans.contains(plan.get("id"))) return coupon;
            throw new ApiError("This coupon is not valid for " + plan.get("plan_title").getAsString() + ".");
        }
        throw new ApiError("The coupon is not valid.");
    }

    private static long price(JsonObject plan) {
        return Long.parseLong(plan.get("plan_price").getAsString().replaceAll("[^0-9]", ""));
    }

    private static JsonObject byId(JsonArray items, int id) {
        for (JsonElement e : items) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject pick(JsonObject from, String[] keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) if (from.has(k)) out.add(k, from.get(k).deepCopy());
        return out;
    }

    /** Compares dotted versions part by part as numbers; a part that is not a number counts as 0. */
    private static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\."), y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(number(x, i), number(y, i));
            if (c != 0) return c;
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].replaceAll("[^0-9]", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.ROOT).format(new Date());
    }

    private static String sha1(String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
