/*
 * Stand-in for the app's own backend, the server behind com.gallebex.baselibrary.http.HttpClient
 * (20 form POSTs to /api/<Name>/interface), which cannot be had. A small working server on
 * 127.0.0.1 (JDK com.sun.net.httpserver): every answer is computed from the request and this
 * instance's in-memory state, which starts from stubs/backend/data.json. It also serves the
 * placeholder images and video that file names (GET /files/<name>), the stored results
 * (GET /results/<userId>/<userTimeId>.jpg) and the protocol pages (GET /pages/<key>).
 *
 * Files are read relative to the working directory, which must be the project root (tests and
 * the launcher run from there). Start: BackendServer.start(0).baseUrl() goes into HttpUtils.baseUrl;
 * from a shell: java -cp <classes>:<gson jar> backend.BackendServer [port].
 *
 * Answers: {"result":"0","message":"success","data":{...}}; a refusal has no data and result
 * "1" (a required field is missing or empty), "2" (an unknown user, product, type, campaign or
 * order code) or "3" (refused by state: VIP needed, unreadable image, no palm, order mismatch).
 * The user is the request's ui (PrefShare UserId), else the user registered for its openudid.
 *
 * data.json: "app" (Init settings, protocol page paths, support mail), "pages" (protocol texts),
 * "products" (productType 1 palm, 2 face test with a "test" scoring spec, 3/4 photo effect with an
 * "effect" and optional "effectParam"/"texture"; "vip" marks the VIP-only ones), "categories",
 * "banners", "subscribeProducts", "subscribePages", "issues" (campaigns), "announcements" and
 * "palm" (readable skin share, crease templates, texts by star band). Image and video values are
 * file names in stubs/backend/, answered as http URLs on this server.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import javax.imageio.ImageIO;

public class BackendServer {
    static final Path DIR = Paths.get("stubs", "backend");

    private final HttpServer server;
    private final JsonObject data;
    private final JsonObject app;
    private final long loadedAt = System.currentTimeMillis();
    private boolean verbose;

    // state
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> devices = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final Map<String, List<Map<String, String>>> records = new HashMap<>();
    private final Map<String, Integer> uses = new HashMap<>();
    private final Map<String, List<Double>> testScores = new HashMap<>();
    private final List<Double> palmScores = new ArrayList<>();
    private final Random random = new Random();
    private int nextUser = 100001;
    private int nextOrder = 1;

    private interface Api {
        JsonObject answer(Map<String, String> f) throws Refusal;
    }

    private final Map<String, Api> apis = new HashMap<>();

    private static final class User {
        final String id;
        boolean vip;
        String vipProductId = "";
        boolean commented;
        String campaign = "";
        final TreeMap<Long, String[]> results = new TreeMap<>(); // userTimeId -> {productId, base64 jpeg}
        BufferedImage palm;
        boolean palmReadable;
        JsonObject palmReading;

        User(String id) {
            this.id = id;
        }
    }

    private static final class Order {
        final String code, userId, productId;
        boolean used;

        Order(String code, String userId, String productId) {
            this.code = code;
            this.userId = userId;
            this.productId = productId;
        }
    }

    private static final class Refusal extends Exception {
        final String code;

        Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private BackendServer(int port) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(DIR.resolve("data.json")), StandardCharsets.UTF_8))
                .getAsJsonObject();
        app = data.getAsJsonObject("app");
        apis.put("Init", this::init);
        apis.put("HomePage", this::homePage);
        apis.put("EditFunctionItem", this::editFunctionItem);
        apis.put("SubscribeDetail", this::subscribeDetail);
        apis.put("IssueSubscribeDetail", this::issueSubscribeDetail);
        apis.put("Announcement", this::announcement);
        apis.put("UserCenter", this::userCenter);
        apis.put("PicHandleResult", this::picHandleResult);
        apis.put("QueryResultList", this::queryResultList);
        apis.put("DeleteResultInfo", this::deleteResultInfo);
        apis.put("TestResult", this::testResult);
        apis.put("UploadPalmPic", this::uploadPalmPic);
        apis.put("AnalysePalm", this::palmReading);
        apis.put("PalmDetail", this::palmReading);
        apis.put("Feedback", this::feedback);
        apis.put("FunctionComment", this::functionComment);
        apis.put("DataBury", this::dataBury);
        apis.put("UploadAfData", this::uploadAfData);
        apis.put("GetOrderCode", this::getOrderCode);
        apis.put("CheckOrder", this::checkOrder);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", this::api);
        server.createContext("/files/", this::file);
        server.createContext("/results/", this::result);
        server.createContext("/pages/", this::page);
    }

    /** Starts a server with fresh state on 127.0.0.1; port 0 takes a free port. */
    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start (run from the project root)", e);
        }
    }

    /** What HttpUtils.baseUrl is set to, e.g. "http://127.0.0.1:40123/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The data loaded from data.json; a test may change it before the app asks (e.g. app.issueMark). */
    public synchronized JsonObject data() {
        return data;
    }

    /**
     * Copies of what DataBury, Feedback, FunctionComment and UploadAfData stored: the request's
     * own fields plus "userId", in arrival order.
     */
    public synchronized List<Map<String, String>> records(String endpoint) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : records.getOrDefault(endpoint, new ArrayList<>())) out.add(new LinkedHashMap<>(r));
        return out;
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        s.verbose = true;
        System.out.println("Backend stand-in at " + s.baseUrl());
    }

    // ---------------------------------------------------------------- HTTP

    private void api(HttpExchange ex) throws IOException {
        String[] path = ex.getRequestURI().getPath().split("/"); // "", "api", name, "interface"
        Api api = path.length == 4 && path[3].equals("interface") ? apis.get(path[2]) : null;
        if (api == null || !ex.getRequestMethod().equals("POST")) {
            send(ex, api == null ? 404 : 405, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        JsonObject answer = new JsonObject();
        try {
            synchronized (this) {
                JsonObject d = api.answer(form);
                answer.addProperty("result", "0");
                answer.addProperty("message", "success");
                answer.add("data", d);
            }
        } catch (Refusal r) {
            answer.addProperty("result", r.code);
            answer.addProperty("message", r.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (verbose) System.out.println("POST " + path[2] + " -> " + answer.get("result").getAsString());
        send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        Path p = DIR.resolve(name);
        if (!name.matches("[A-Za-z0-9_.-]+") || !Files.isRegularFile(p)) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(p));
    }

    private void result(HttpExchange ex) throws IOException {
        String[] path = ex.getRequestURI().getPath().split("/"); // "", "results", userId, "<time>.jpg"
        String[] stored = null;
        synchronized (this) {
            User u = path.length == 4 ? users.get(path[2]) : null;
            if (u != null && path[3].matches("\\d+\\.jpg")) stored = u.results.get(Long.parseLong(path[3].replace(".jpg", "")));
        }
        if (stored == null) send(ex, 404, "text/plain", new byte[0]);
        else send(ex, 200, "image/jpeg", Base64.getDecoder().decode(stored[1]));
    }

    private void page(HttpExchange ex) throws IOException {
        JsonObject p = data.getAsJsonObject("pages").getAsJsonObject(ex.getRequestURI().getPath().substring("/pages/".length()));
        if (p == null) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        String title = html(s(p, "title")), html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1><p>" + html(s(p, "text")) + "</p></body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---------------------------------------------------------------- endpoints

    /** Registers the device (openudid) on its first call and gives it a user id; app settings. */
    private JsonObject init(Map<String, String> f) throws Refusal {
        String device = need(f, "openudid");
        User u = users.get(devices.get(device));
        if (u == null) {
            u = new User(String.valueOf(nextUser++));
            users.put(u.id, u);
            devices.put(device, u.id);
        }
        String v = f.getOrDefault("v", "");
        boolean update = !v.isEmpty() && compareVersions(v, s(app, "version")) < 0;
        JsonArray issues = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("issues")) {
            JsonObject i = e.getAsJsonObject();
            issues.add(obj("buttonDesc", s(i, "buttonDesc"), "campaign", s(i, "campaign"), "campaignSelect", s(i, "campaign"),
                    "defaultSkipId", s(i, "skipProductId"), "guideSubTitle", s(i, "guideSubTitle"), "guideTitle", s(i, "guideTitle"),
                    "payProductId", s(i, "payProductId"), "payProductIdFeeMark", s(subProduct(s(i, "payProductId")), "productFeeMark"),
                    "transitionPageButtonDesc", s(i, "transitionPageButtonDesc"),
                    "transitionPageDefaultUrl", url(s(i, "transitionPageImg")), "transitionPageUrl", url(s(i, "transitionPageVideo")),
                    "imgItem", arr(obj("imgUrl", url(s(i, "img")), "skipId", s(i, "skipProductId"), "videoUrl", url(s(i, "video"))))));
        }
        return obj("adGuideSeconds", s(app, "adGuideSeconds"), "analyseAdMark", u.vip ? "0" : s(app, "analyseAdMark"),
                "appName", s(app, "appName"), "c", f.getOrDefault("c", ""), "ch", f.getOrDefault("ch", ""),
                "comentPop", u.commented ? "0" : "1", "comentStartNum", s(app, "comentStartNum"),
                "content", update ? s(app, "updateContent") : "", "defaultIssueAfData", s(app, "defaultIssueAfData"),
                "disabled", "0", "enterPage", u.vip ? "0" : s(app, "enterPage"),
                "homePageAdMark", u.vip ? "0" : s(app, "homePageAdMark"), "id", u.id,
                "isIntegrateAFSDK", s(app, "isIntegrateAFSDK"), "issueMark", s(app, "issueMark"), "issueType", s(app, "issueType"),
                "resultAdMark", u.vip ? "0" : s(app, "resultAdMark"), "title", update ? s(app, "updateTitle") : "",
                "type", update ? "1" : "0", "url", update ? url(s(app, "updateUrl")) : "", "userId", u.id,
                "version", s(app, "version"), "issueItem", issues);
    }

    private JsonObject homePage(Map<String, String> f) throws Refusal {
        User u = user(f);
        JsonArray banners = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("banners")) banners.add(banner(e.getAsJsonObject(), u));
        JsonArray groups = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("categories")) {
            JsonArray items = new JsonArray();
            for (JsonElement id : e.getAsJsonObject().getAsJsonArray("productIds")) items.add(detail(product(id.getAsString()), u, false));
            groups.add(obj("lastUpdateTime", loadedAt, "titleDesc", s(e.getAsJsonObject(), "titleDesc"), "productDetailItem", items));
        }
        // the most used products first, in data order among equals
        List<JsonObject> ranked = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("products")) ranked.add(e.getAsJsonObject());
        ranked.sort(Comparator.comparing((JsonObject p) -> -uses.getOrDefault(s(p, "productId"), 0)));
        JsonArray rank = new JsonArray();
        for (int i = 0; i < Math.min(app.get("rankSize").getAsInt(), ranked.size()); i++) {
            JsonObject r = detail(ranked.get(i), u, false);
            r.addProperty("productRank", i + 1);
            rank.add(r);
        }
        return obj("palmStatus", u.palmReading != null ? "1" : "0", "dataCacheTime", app.get("dataCacheTime").getAsLong(),
                "showBanner", banners.size() > 0 ? "1" : "0", "userId", u.id, "vipHomeEnterImgUrl", url(s(app, "vipHomeEnterImg")),
                "bannerItem", banners, "productItem", groups, "rankItem", rank);
    }

    /** The photo-effect products (those with an effect), by category, for the result screen's tabs. */
    private JsonObject editFunctionItem(Map<String, String> f) throws Refusal {
        User u = user(f);
        JsonArray groups = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("categories")) {
            JsonArray items = new JsonArray();
            for (JsonElement id : e.getAsJsonObject().getAsJsonArray("productIds")) {
                JsonObject p = product(id.getAsString());
                if (p.has("effect")) items.add(detail(p, u, true));
            }
            if (items.size() > 0) groups.add(obj("lastUpdateTime", loadedAt, "titleDesc", s(e.getAsJsonObject(), "titleDesc"), "productDetailItem", items));
        }
        return obj("dataCacheTime", app.get("dataCacheTime").getAsLong(), "productItem", groups);
    }

    /** The subscription page for the request's type and campaign (the default page of that type otherwise). */
    private JsonObject subscribeDetail(Map<String, String> f) throws Refusal {
        user(f);
        String type = need(f, "type"), campaign = f.getOrDefault("campaign", "");
        JsonObject page = null;
        for (JsonElement e : data.getAsJsonArray("subscribePages")) {
            JsonObject p = e.getAsJsonObject();
            if (s(p, "type").equals(type) && (s(p, "campaign").equals(campaign) || page == null && s(p, "campaign").isEmpty())) page = p;
        }
        if (page == null) throw new Refusal("2", "unknown subscribe type " + type);
        JsonArray imgs = new JsonArray(), items = new JsonArray();
        for (JsonElement e : page.getAsJsonArray("imgItem"))
            imgs.add(obj("imgUrl", url(s(e.getAsJsonObject(), "img")), "lastUpdateTime", loadedAt, "videoUrl", url(s(e.getAsJsonObject(), "video"))));
        for (JsonElement e : page.getAsJsonArray("items")) items.add(obj("contentDesc", e.getAsString(), "lastUpdateTime", loadedAt, "selected", "1"));
        return obj("dataCacheTime", app.get("dataCacheTime").getAsLong(), "defaultProductId", s(page, "defaultProductId"),
                "feeContent", s(page, "feeContent"), "privateProtocol", url(s(app, "privateProtocol")),
                "serviceProtocol", url(s(app, "serviceProtocol")), "subScribeTitle", s(page, "subScribeTitle"),
                "imgItem", imgs, "productItem", subProducts(page.getAsJsonArray("productIds")), "subScribeItem", items);
    }

    /** The landing and paywall data of one campaign ("issue"). */
    private JsonObject issueSubscribeDetail(Map<String, String> f) throws Refusal {
        User u = user(f);
        JsonObject i = issue(need(f, "campaign"));
        JsonObject info = detail(product(s(i, "skipProductId")), u, true);
        return obj("buttonDesc", s(i, "buttonDesc"), "defaultProductId", s(i, "defaultProductId"), "defaultSkipId", s(i, "skipProductId"),
                "title", s(i, "title"), "imgItem", arr(obj("imgUrl", url(s(i, "img")), "videoUrl", url(s(i, "video")))),
                "productInfoItem", arr(info), "productItem", subProducts(i.getAsJsonArray("subscribeProductIds")));
    }

    /**
     * The announcement for requestType and campaign (else the "originalDefault" one); it shows
     * (whetherShow "1") for the interfaceTypes it lists, and offers are not shown to VIP users.
     */
    private JsonObject announcement(Map<String, String> f) throws Refusal {
        User u = user(f);
        String requestType = need(f, "requestType"), interfaceType = need(f, "interfaceType"), campaign = need(f, "campaign");
        JsonObject a = null;
        for (JsonElement e : data.getAsJsonArray("announcements")) {
            JsonObject c = e.getAsJsonObject();
            if (s(c, "requestType").equals(requestType) && (s(c, "campaign").equals(campaign) || a == null && s(c, "campaign").equals("originalDefault")))
                a = c;
        }
        if (a == null) throw new Refusal("2", "no announcement for requestType " + requestType);
        String trigger = s(a, "triggerType"), productId = s(a, "productId");
        boolean offer = trigger.equals("2") || trigger.equals("6");
        boolean show = a.getAsJsonArray("interfaceTypes").contains(new JsonPrimitive(interfaceType)) && !(offer && u.vip);
        JsonObject sub = subProduct(productId);
        String info = trigger.equals("1") ? banner(obj("productId", productId, "idType", "1", "img", s(product(productId), "img")), u).toString() : "";
        return obj("announcementId", s(a, "announcementId"), "h5Url", s(a, "h5Url"), "imageUrl", url(s(a, "img")), "iosJump", "",
                "productFeeMark", sub == null ? "" : s(sub, "productFeeMark"), "productId", productId, "productInfo", info,
                "triggerType", trigger, "whetherShow", show ? "1" : "0");
    }

    /** The user's record; vipMark follows the app's own mark ("0" = VIP). */
    private JsonObject userCenter(Map<String, String> f) throws Refusal {
        User u = user(f);
        return obj("imgShowMark", u.vip ? "0" : "1", "privateProtocol", url(s(app, "privateProtocol")), "qqMail", s(app, "qqMail"),
                "serviceProtocol", url(s(app, "serviceProtocol")), "userId", u.id, "vipMark", u.vip ? "0" : "1",
                "vipProductId", u.vipProductId);
    }

    /** Applies the product's effect to the uploaded image and keeps the result under userTimeId. */
    private JsonObject picHandleResult(Map<String, String> f) throws Refusal {
        User u = user(f);
        JsonObject p = product(need(f, "productId"));
        String base64 = need(f, "imgBase64");
        long time = number(need(f, "userTimeId"));
        if (!p.has("effect")) throw new Refusal("3", s(p, "productDesc") + " is not a photo effect");
        vipCheck(p, u);
        BufferedImage texture = null;
        if (p.has("texture")) {
            try {
                texture = ImageIO.read(DIR.resolve(s(p, "texture")).toFile());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        BufferedImage out = Pixels.apply(s(p, "effect"), p.has("effectParam") ? p.get("effectParam").getAsInt() : 0, image(base64), texture);
        String result = Base64.getEncoder().encodeToString(Pixels.jpeg(out));
        u.results.put(time, new String[]{s(p, "productId"), result});
        uses.merge(s(p, "productId"), 1, Integer::sum);
        return obj("imgBase64", result, "productId", s(p, "productId"), "userTimeId", String.valueOf(time),
                "resultUrl", baseUrl() + "results/" + u.id + "/" + time + ".jpg");
    }

    private JsonObject queryResultList(Map<String, String> f) throws Refusal {
        return resultList(user(f));
    }

    /** Deletes the user's stored results of productId made at or before userTimeId. */
    private JsonObject deleteResultInfo(Map<String, String> f) throws Refusal {
        User u = user(f);
        long time = number(need(f, "userTimeId"));
        String productId = s(product(need(f, "productId")), "productId");
        u.results.headMap(time, true).values().removeIf(r -> r[0].equals(productId));
        return resultList(u);
    }

    /** Scores the uploaded face image: a weighted sum of its pixel measures, scaled to the test's range. */
    private JsonObject testResult(Map<String, String> f) throws Refusal {
        User u = user(f);
        JsonObject p = product(need(f, "productId"));
        String base64 = need(f, "imgBase64");
        if (!p.has("test")) throw new Refusal("3", s(p, "productDesc") + " is not a test");
        vipCheck(p, u);
        BufferedImage img = image(base64);
        JsonObject test = p.getAsJsonObject("test");
        Map<String, Double> m = Pixels.measures(img);
        double sum = 0;
        for (Map.Entry<String, JsonElement> w : test.getAsJsonObject("weights").entrySet()) sum += w.getValue().getAsDouble() * m.get(w.getKey());
        double min = test.get("min").getAsDouble(), max = test.get("max").getAsDouble();
        long value = Math.round(min + (max - min) * Pixels.unit(sum));
        List<Double> scores = testScores.computeIfAbsent(s(p, "productId"), k -> new ArrayList<>());
        String beat = beat(scores, value);
        scores.add((double) value);
        uses.merge(s(p, "productId"), 1, Integer::sum);
        return obj("beatPercent", beat, "palmFlag", "0",
                "participateUserDesc", String.format(Locale.US, s(test, "participateUserDesc"), scores.size()),
                "resultScore", String.valueOf(value), "score", String.valueOf(value), "titleDesc", band(test.getAsJsonArray("titles"), value),
                "item", new JsonArray());
    }

    /** Keeps the palm image; palmFlag "1" when enough of it is skin-toned to be read. */
    private JsonObject uploadPalmPic(Map<String, String> f) throws Refusal {
        User u = user(f);
        BufferedImage img = image(need(f, "base64Img"));
        u.palm = img;
        u.palmReadable = Pixels.measures(img).get("skin") >= data.getAsJsonObject("palm").get("minSkinRatio").getAsDouble();
        u.palmReading = null;
        return obj("palmFlag", u.palmReadable ? "1" : "0");
    }

    /**
     * AnalysePalm and PalmDetail: the reading of the stored palm image. Each line is the crease
     * found near its template; its star (5.0 to 9.9) grows with the crease's depth, and its text
     * is the band of that star in data.json. Curves are "y:x" in the image's own pixels.
     */
    private JsonObject palmReading(Map<String, String> f) throws Refusal {
        User u = user(f);
        if (u.palm == null) throw new Refusal("3", "no palm image uploaded");
        if (!u.palmReadable) throw new Refusal("3", "the palm image cannot be read");
        if (u.palmReading == null) {
            JsonObject palm = data.getAsJsonObject("palm");
            JsonObject reading = new JsonObject();
            JsonArray items = new JsonArray();
            double total = 0;
            String[] curveKeys = {"lifeCurve", "wisdomCurve", "heartCurve"};
            JsonArray lines = palm.getAsJsonArray("lines");
            for (int l = 0; l < lines.size(); l++) {
                JsonObject line = lines.get(l).getAsJsonObject();
                JsonArray t = line.getAsJsonArray("template");
                double[][] template = new double[t.size()][];
                for (int i = 0; i < t.size(); i++)
                    template[i] = new double[]{t.get(i).getAsJsonArray().get(0).getAsDouble(), t.get(i).getAsJsonArray().get(1).getAsDouble()};
                Pixels.Crease c = Pixels.crease(u.palm, template, s(line, "search").equals("x"), 16);
                double star = Math.round(10 * (5 + 4.9 * Pixels.unit(c.depth / 0.3))) / 10.0;
                total += star;
                JsonArray curve = new JsonArray();
                for (int[] pt : c.points) curve.add(pt[1] + ":" + pt[0]);
                reading.add(curveKeys[l], curve);
                items.add(obj("star", String.format(Locale.US, "%.1f", star), "indexDsc", s(line, "name"), "type", s(line, "type"),
                        "contentDsc", band(line.getAsJsonArray("texts"), star)));
            }
            double score = Math.round(10 * total / lines.size()) / 10.0;
            String beat = beat(palmScores, score);
            palmScores.add(score);
            reading.addProperty("beatPercent", beat);
            reading.addProperty("palmFlag", "1");
            reading.addProperty("participateUserDesc", String.format(Locale.US, s(palm, "participateUserDesc"), palmScores.size()));
            reading.addProperty("resultScore", String.valueOf(Math.round(score * 10)));
            reading.addProperty("score", String.format(Locale.US, "%.1f", score));
            reading.addProperty("titleDesc", band(palm.getAsJsonArray("titles"), score));
            reading.add("item", items);
            u.palmReading = reading;
            uses.merge(palmProductId(), 1, Integer::sum);
        }
        return u.palmReading.deepCopy();
    }

    /** Stores the feedback; an empty one is refused. */
    private JsonObject feedback(Map<String, String> f) throws Refusal {
        User u = user(f);
        if (f.getOrDefault("feedContent", "").trim().isEmpty()) throw new Refusal("1", "Please enter content.");
        return obj("feedbackId", String.valueOf(record("Feedback", u, f, "feedContent")));
    }

    /** Stores a rating (startNum 1 to 5) with its optional text; Init then stops asking (comentPop "0"). */
    private JsonObject functionComment(Map<String, String> f) throws Refusal {
        User u = user(f);
        long stars = number(need(f, "startNum"));
        if (stars < 1 || stars > 5) throw new Refusal("2", "startNum must be 1 to 5");
        u.commented = true;
        return obj("commentId", String.valueOf(record("FunctionComment", u, f, "startNum", "content")));
    }

    private JsonObject dataBury(Map<String, String> f) throws Refusal {
        User u = user(f);
        need(f, "operationType");
        need(f, "operationStatus");
        return obj("count", String.valueOf(record("DataBury", u, f, "operationType", "operationStatus", "productId", "subscribeId", "announcementId")));
    }

    /** Stores the attribution data; its "campaign", if any, becomes the user's campaign. */
    private JsonObject uploadAfData(Map<String, String> f) throws Refusal {
        User u = user(f);
        String af = need(f, "allAfData");
        try {
            JsonElement e = JsonParser.parseString(af);
            if (e.isJsonObject() && e.getAsJsonObject().has("campaign")) u.campaign = e.getAsJsonObject().get("campaign").getAsString();
        } catch (RuntimeException notJson) {
            // kept as plain text
        }
        record("UploadAfData", u, f, "allAfData");
        return obj("campaign", u.campaign);
    }

    /** Issues an order code for a known subscription product. */
    private JsonObject getOrderCode(Map<String, String> f) throws Refusal {
        User u = user(f);
        String productId = need(f, "productId");
        if (subProduct(productId) == null) throw new Refusal("2", "unknown productId " + productId);
        String code = String.format(Locale.US, "EV%s%05d%06x", u.id, nextOrder++, random.nextInt(0x1000000));
        orders.put(code, new Order(code, u.id, productId));
        return obj("orderCode", code, "productId", productId);
    }

    /** Accepts only an unused order code issued to this user for the same product, with a receipt; the user becomes VIP. */
    private JsonObject checkOrder(Map<String, String> f) throws Refusal {
        User u = user(f);
        Order o = orders.get(need(f, "orderCode"));
        String productId = need(f, "productId");
        need(f, "receiptData");
        if (o == null) throw new Refusal("2", "unknown orderCode");
        if (!o.userId.equals(u.id)) throw new Refusal("3", "the order belongs to another user");
        if (!o.productId.equals(productId)) throw new Refusal("3", "the order was issued for " + o.productId);
        if (o.used) throw new Refusal("3", "the order was already checked");
        o.used = true;
        u.vip = true;
        u.vipProductId = productId;
        return obj("orderCode", o.code, "productId", productId, "vipMark", "0");
    }

    // ---------------------------------------------------------------- helpers

    private User user(Map<String, String> f) throws Refusal {
        User u = users.get(f.getOrDefault("ui", ""));
        if (u == null) u = users.get(devices.get(f.getOrDefault("openudid", "")));
        if (u == null) throw new Refusal("2", "unknown user; Init first");
        return u;
    }

    private static String need(Map<String, String> f, String key) throws Refusal {
        String v = f.get(key);
        if (v == null || v.trim().isEmpty()) throw new Refusal("1", key + " is required");
        return v.trim();
    }

    private static long number(String v) throws Refusal {
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException e) {
            throw new Refusal("2", "not a number: " + v);
        }
    }

    private static BufferedImage image(String base64) throws Refusal {
        BufferedImage img = Pixels.decode(base64);
        if (img == null) throw new Refusal("3", "the image cannot be read");
        return img;
    }

    private static void vipCheck(JsonObject p, User u) throws Refusal {
        if (p.get("vip").getAsBoolean() && !u.vip) throw new Refusal("3", s(p, "productDesc") + " needs a VIP subscription");
    }

    private int record(String endpoint, User u, Map<String, String> f, String... keys) {
        Map<String, String> r = new LinkedHashMap<>();
        r.put("userId", u.id);
        for (String k : keys) r.put(k, f.getOrDefault(k, ""));
        List<Map<String, String>> list = records.computeIfAbsent(endpoint, k -> new ArrayList<>());
        list.add(r);
        return list.size();
    }

    /** The first entry of the data's list whose key has the value, or null. */
    private JsonObject find(String list, String key, String value) {
        for (JsonElement e : data.getAsJsonArray(list))
            if (s(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        return null;
    }

    private JsonObject product(String id) throws Refusal {
        JsonObject p = find("products", "productId", id);
        if (p == null) throw new Refusal("2", "unknown productId " + id);
        return p;
    }

    private JsonObject subProduct(String id) {
        return find("subscribeProducts", "productId", id);
    }

    private JsonObject issue(String campaign) throws Refusal {
        JsonObject i = find("issues", "campaign", campaign);
        if (i == null) throw new Refusal("2", "unknown campaign " + campaign);
        return i;
    }

    private String palmProductId() {
        return s(find("products", "productType", "1"), "productId");
    }

    /** A product as the lists carry it; skipSubScribeMark "1" when it needs VIP and the user has none. */
    private JsonObject detail(JsonObject p, User u, boolean edit) {
        JsonObject d = obj("faceCheckMark", s(p, "faceCheckMark"), "imgUrl", url(s(p, "img")), "lastUpdateTime", loadedAt,
                "productDesc", s(p, "productDesc"), "productId", s(p, "productId"), "productMark", s(p, "productMark"),
                "productType", s(p, "productType"), "skipSubScribeMark", p.get("vip").getAsBoolean() && !u.vip ? "1" : "0");
        if (edit) {
            d.addProperty("subScribeButtonDesc", s(data, "subScribeButtonDesc"));
            d.addProperty("subScribeImg", url(s(data, "subScribeImg")));
        } else {
            d.addProperty("textureImgUrl", p.has("texture") ? url(s(p, "texture")) : "");
        }
        return d;
    }

    private JsonObject banner(JsonObject b, User u) throws Refusal {
        JsonObject p = product(s(b, "productId"));
        JsonObject sub = subProduct(s(b, "payId"));
        return obj("faceCheckMark", s(p, "faceCheckMark"), "idType", s(b, "idType"), "imgUrl", url(s(b, "img")),
                "lastUpdateTime", loadedAt, "payId", s(b, "payId"), "productFeeMark", sub == null ? "" : s(sub, "productFeeMark"),
                "productId", s(p, "productId"), "productType", s(p, "productType"),
                "skipSubScribeMark", p.get("vip").getAsBoolean() && !u.vip ? "1" : "0");
    }

    private JsonArray subProducts(JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject s = subProduct(id.getAsString());
            out.add(obj("lastUpdateTime", loadedAt, "productDesc", s(s, "productDesc"), "productFeeMark", s(s, "productFeeMark"),
                    "productId", s(s, "productId"), "productUnit", s(s, "productUnit")));
        }
        return out;
    }

    private JsonObject resultList(User u) {
        JsonArray items = new JsonArray();
        for (Map.Entry<Long, String[]> e : u.results.descendingMap().entrySet())
            items.add(obj("productId", e.getValue()[0], "resultStatus", "1",
                    "resultUrl", baseUrl() + "results/" + u.id + "/" + e.getKey() + ".jpg", "userTimeId", String.valueOf(e.getKey())));
        return obj("resultItem", items);
    }

    /** The text of the last band whose "min" the value reaches. */
    private static String band(JsonArray bands, double value) {
        String text = "";
        for (JsonElement e : bands) if (value >= e.getAsJsonObject().get("min").getAsDouble()) text = s(e.getAsJsonObject(), "text");
        return text;
    }

    /** Share of earlier scores below this one, e.g. "75%" (100% for the first). */
    private static String beat(List<Double> earlier, double value) {
        if (earlier.isEmpty()) return "100%";
        int below = 0;
        for (double d : earlier) if (d < value) below++;
        return Math.round(100.0 * below / earlier.size()) + "%";
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? leadingNumber(x[i]) : 0, i < y.length ? leadingNumber(y[i]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    private static int leadingNumber(String s) {
        String digits = s.replaceAll("^(\\d*).*$", "$1");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** An http URL on this server: a bare file name is under /files/, a path such as "pages/terms" as given. */
    private String url(String name) {
        return name.isEmpty() ? "" : baseUrl() + (name.contains("/") ? name : "files/" + name);
    }

    private static String s(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static JsonArray arr(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    /** A JSON object from key, value pairs (String, Number or JsonElement values). */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else o.addProperty((String) kv[i], (String) v);
        }
        return o;
    }
}
