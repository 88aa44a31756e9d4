/*
 * Stand-in backend server (not the real service) on this machine's loopback, for the tests and the README's
 * start command. One port serves every host the app calls, each at a path of its own:
 *   POST /graphql/               the app's GraphQL endpoint (BASE_URL), answered by Backend
 *   POST /ocr/uploader           OCR upload (multipart "lang" + "file")
 *   POST /language/translate/v2  translation ({q, source, target})
 *   POST .../extentWifi          Wi-Fi session extension (REST)
 *   GET  /map/...                indoor-map SDK downloads (venue list and files from stubs/server/map, dynamic
 *                                POIs, analytics config: MapAssets); POST /map/analytics/... stores analytics events
 *   GET  /pay/{order}            payment page of an order; /pages/... pass, lost-and-found, complain pages,
 *                                /pages/img/*.png the seed's pictures (drawn from their names)
 *   GET  /legacy/...             feeds of the legacy screens (LegacyFeeds)
 *   GET  /_stub/otp?to=...       the last OTP sent to an address (what the user would read in the mail/SMS)
 *   GET  /_stub/clock?advance=s  moves the server's clock on (taxi status, OTP expiry, flight status)
 * Start in-process with StubServer.start() (port from -Dstub.server.port, 0 = any free port) or alone with main.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer implements AutoCloseable {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    public static final int DEFAULT_PORT = 8787;

    /** Root of this server, e.g. http://127.0.0.1:8787/ */
    public final String url;
    /** The app's BASE_URL on this server. */
    public final String graphqlUrl;
    public final int port;
    private final HttpServer http;
    private final ExecutorService pool;
    /** Writes to the realtime tree, a moment after the reply that caused them. */
    private final ScheduledExecutorService feed = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stub-server-feed");
        t.setDaemon(true);
        return t;
    });
    static final long FEED_DELAY_MS = 1000;
    private final Backend backend;
    private final File mapDir;
    private final AtomicLong requestIds = new AtomicLong();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.port = http.getAddress().getPort();
        url = "http://127.0.0.1:" + this.port + "/";
        graphqlUrl = url + "graphql/";
        backend = new Backend(loadSeed(url), url);
        mapDir = new File(System.getProperty("stub.server.map", "stubs/server/map"));
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        LegacyFeeds.mount(http);
        http.start();
    }

    /** Starts a server on -Dstub.server.port (default 0: any free port). */
    public static StubServer start() { return start(Integer.getInteger("stub.server.port", 0)); }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stub server: cannot listen on port " + port, e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.server.port", DEFAULT_PORT));
        System.out.println("Stand-in backend listening on " + s.url + " (GraphQL: " + s.graphqlUrl + ")");
        Thread.currentThread().join();
    }

    @Override
    public void close() {
        http.stop(0);
        pool.shutdownNow();
        feed.shutdownNow();
    }

    /** Points the app's hosts at this server: sets the system properties the app reads where it takes each URL. */
    public StubServer useForApp() {
        System.setProperty("sawasdee.baseUrl", graphqlUrl);
        System.setProperty("sawasdee.ocrUrl", url + "ocr/");
        System.setProperty("sawasdee.translateUrl", url);
        System.setProperty("dorvomex.assetsURL", url + "map/");
        System.setProperty("dorvomex.restURL", url + "map/rest/");
        System.setProperty("dorvomex.analyticsConfigURL", url + "map/analytics-config/");
        System.setProperty("legacy.feed.url", url + "legacy/");
        return this;
    }

    /** The last OTP code sent to an e-mail address or to "countrycode-mobile" (digits, no leading 0), or null. */
    public String otpFor(String target) { return backend.otpFor(target); }

    /** Moves the server's clock on. */
    public synchronized void advanceClock(long millis) {
        synchronized (backend) { backend.clockOffset += millis; backend.publishTaxis(); }
    }

    /** Analytics events the map SDK posted, oldest first. */
    public List<Object> analyticsEvents() {
        synchronized (backend) { return new ArrayList<>(backend.analyticsEvents); }
    }

    /** Reads -Dstub.server.seed (default stubs/server/seed.json, else the class-path resource), with ${BASE} = this server's root. */
    private static Map<String, Object> loadSeed(String base) {
        String path = System.getProperty("stub.server.seed", "stubs/server/seed.json");
        try (InputStream in = new File(path).isFile() ? Files.newInputStream(new File(path).toPath())
                : StubServer.class.getResourceAsStream("/stubs/server/seed.json")) {
            if (in == null) throw new IllegalStateException("stub server: seed file not found: " + path);
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("${BASE}", base);
            return GSON.fromJson(text, new TypeToken<Map<String, Object>>() { }.getType());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- HTTP -----------------------------------------------------------------------------------------------------

    private void serve(HttpExchange ex) throws IOException {
        try {
            ex.getResponseHeaders().add("swd-req-id", "REQ" + System.currentTimeMillis() % 100000 + "-" + requestIds.incrementAndGet());
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/graphql") || (method.equals("POST") && path.equals("/"))) graphql(ex, body);
            else if (path.endsWith("/uploader")) ocr(ex, body);
            else if (path.contains("language/translate/v2")) translate(ex, body);
            else if (path.endsWith("extentWifi")) wifi(ex, body);
            else if (path.startsWith("/map/")) map(ex, path.substring(5), body);
            else if (path.startsWith("/pay/")) payPage(ex, path.substring(5));
            else if (path.startsWith("/pages/")) page(ex, path.substring(7));
            else if (path.startsWith("/_stub/")) control(ex, path.substring(7));
            else send(ex, 404, "application/json", "{\"code\":404,\"message\":\"Not found\"}");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json", GSON.toJson(Map.of("code", 500, "message", String.valueOf(e))));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        if (b.length > 0) try (OutputStream out = ex.getResponseBody()) { out.write(b); }
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            q.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> json(byte[] body) {
        Object o = body.length == 0 ? null : GSON.fromJson(new String(body, StandardCharsets.UTF_8), Object.class);
        return o instanceof Map<?, ?> m ? (Map<String, Object>) m : new LinkedHashMap<>();
    }

    // ---- GraphQL ----------------------------------------------------------------------------------------------------

    @SuppressWarnings("unchecked")
    private void graphql(HttpExchange ex, byte[] body) throws IOException {
        Map<String, Object> req = json(body);
        Map<String, Object> vars = req.get("variables") instanceof Map<?, ?> v ? (Map<String, Object>) v : Map.of();
        Map<String, String> headers = new LinkedHashMap<>();
        ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(Locale.ROOT), v.isEmpty() ? "" : v.get(0)));
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            GraphQl.Operation op = GraphQl.parse(String.valueOf(req.getOrDefault("query", "")), vars);
            Map<String, Object> data = new LinkedHashMap<>();
            List<Object> errors = new ArrayList<>();
            synchronized (backend) {
                Backend.Session session = backend.session(headers.get("authorization"));
                for (GraphQl.Field f : op.fields) {
                    if (f.name.equals("__typename")) { data.put(f.key(), op.type.equals("mutation") ? "Mutation" : "Query"); continue; }
                    Map<String, Object> args = new LinkedHashMap<>(vars); // arguments not in the text may come as variables
                    args.putAll(f.args);
                    Map<String, Object> env = new LinkedHashMap<>();
                    try {
                        Object payload = backend.run(f.name, args, headers, session);
                        env.put("success", true);
                        env.put("code", "SUCCESS");
                        env.put("message", "Success");
                        env.put("payload", payload);
                    } catch (Backend.Fail fail) {
                        env.put("success", false);
                        env.put("code", fail.code);
                        env.put("message", fail.code);
                        env.put("payload", fail.payload);
                    } catch (IllegalArgumentException bad) {
                        errors.add(Map.of("message", bad.getMessage()));
                        data.put(f.key(), null);
                        continue;
                    }
                    data.put(f.key(), project(env, f.selections));
                }
            }
            reply.put("data", data);
            if (!errors.isEmpty()) reply.put("errors", errors);
        } catch (IllegalArgumentException syntax) {
            reply.put("errors", List.of(Map.of("message", String.valueOf(syntax.getMessage()))));
        }
        send(ex, 200, "application/json", GSON.toJson(reply));
        // the realtime tree gets the request's changes after its reply, as the real backend's later update does
        // (the taxi screens act on a cancel's reply before its CANCELED status)
        if (!feed.isShutdown()) feed.schedule(() -> { synchronized (backend) { backend.publishTaxis(); } }, FEED_DELAY_MS, TimeUnit.MILLISECONDS);
    }

    /** Keeps the selected fields only, as a GraphQL server does; a camelCase selection reads the snake_case field. */
    static Object project(Object v, List<GraphQl.Field> sel) {
        if (sel == null || v == null) return v;
        if (v instanceof List<?> l) return l.stream().map(x -> project(x, sel)).toList();
        if (!(v instanceof Map<?, ?> m)) return v;
        Map<String, Object> out = new LinkedHashMap<>();
        for (GraphQl.Field f : sel) {
            String name = m.containsKey(f.name) ? f.name : f.name.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase(Locale.ROOT);
            out.put(f.key(), f.name.equals("__typename") ? "Object" : project(m.get(name), f.selections));
        }
        return out;
    }

    // ---- other hosts ---------------------------------------------------------------------------------------------

    /** OCR stand-in: it recognises no letters; the text it returns is the one carried in the image (PNG tEXt/iTXt chunk), a text part, or a QR code in the picture. */
    private void ocr(HttpExchange ex, byte[] body) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        if (!b.find()) { send(ex, 400, "application/json", "{\"code\":400,\"message\":\"multipart expected\"}"); return; }
        String raw = new String(body, StandardCharsets.ISO_8859_1), lang = null, text = "";
        for (String part : raw.split("--" + Pattern.quote(b.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split), content = part.substring(split + 4).replaceFirst("\r\n$", "");
            if (head.contains("name=\"lang\"")) lang = content.trim();
            else if (head.contains("name=\"file\"")) {
                Matcher t = Pattern.compile("tEXt[A-Za-z ]+\u0000([^\u0000]*?)....(?:IEND|IDAT|tEXt|iTXt)", Pattern.DOTALL).matcher(content);
                if (t.find()) text = new String(t.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                else if (head.toLowerCase(Locale.ROOT).contains("text/plain")) text = new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                else text = qrText(content.getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        // no text found: an empty body (204), which the app takes as "no text"
        if (text.isEmpty()) send(ex, 204, "application/json", "");
        else send(ex, 200, "application/json", GSON.toJson(Map.of("data", text, "lang", lang == null ? "" : lang)));
    }

    /** The text of a QR code in the picture (PNG or JPEG), or "" when there is none. */
    private static String qrText(byte[] image) {
        try {
            java.awt.image.BufferedImage img = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(image));
            if (img == null) return "";
            int w = img.getWidth(), h = img.getHeight();
            com.google.zxing.LuminanceSource source = new com.google.zxing.RGBLuminanceSource(w, h, img.getRGB(0, 0, w, h, null, 0, w));
            return new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(source))).getText();
        } catch (Exception | LinkageError e) {
            return "";
        }
    }

    /** Translation stand-in: word by word through the seed's dictionary; words it does not know stay as they are. */
    @SuppressWarnings("unchecked")
    private void translate(HttpExchange ex, byte[] body) throws IOException {
        Map<String, Object> req = json(body);
        Map<String, String> q = query(ex);
        String src = String.valueOf(req.getOrDefault("source", q.getOrDefault("source", "en"))).toLowerCase(Locale.ROOT);
        String dst = String.valueOf(req.getOrDefault("target", q.getOrDefault("target", "en"))).toLowerCase(Locale.ROOT);
        Object qs = req.getOrDefault("q", q.getOrDefault("q", ""));
        Map<String, Object> dict = (Map<String, Object>) backend.obj("translate_dictionary").getOrDefault(src + ">" + dst, Map.of());
        List<Object> out = new ArrayList<>();
        for (Object text : qs instanceof List<?> l ? l : List.of(qs)) {
            String s = String.valueOf(text);
            String whole = (String) dict.get(s.trim().toLowerCase(Locale.ROOT));
            if (whole == null) {
                StringBuilder r = new StringBuilder();
                Matcher w = Pattern.compile("[\\p{L}\\p{N}']+|[^\\p{L}\\p{N}']+").matcher(s);
                while (w.find()) {
                    Object t = dict.get(w.group().toLowerCase(Locale.ROOT));
                    r.append(t != null ? t : w.group());
                }
                whole = r.toString();
            }
            out.add(Map.of("translatedText", whole, "detectedSourceLanguage", src));
        }
        send(ex, 200, "application/json", GSON.toJson(Map.of("data", Map.of("translations", out))));
    }

    /** Wi-Fi stand-in: extends the caller's internet session by the asked quota. */
    private void wifi(HttpExchange ex, byte[] body) throws IOException {
        Map<String, Object> req = json(body);
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || auth.isBlank()) { send(ex, 401, "application/json", "{\"code\":401,\"message\":\"Unauthorized\"}"); return; }
        Object term = req.get("acceptedTermId"), session = req.get("sessionKey");
        if (term == null || session == null) { send(ex, 400, "application/json", "{\"code\":400,\"message\":\"acceptedTermId and sessionKey are required\"}"); return; }
        Map<String, Object> wifi = backend.obj("wifi");
        long quota = req.get("internetQuota") == null ? Backend.asLong(wifi.getOrDefault("default_quota_minutes", 60)) : Backend.asLong(req.get("internetQuota"));
        long minutes;
        synchronized (backend) {
            long used = backend.wifiSessions.stream().filter(s -> Backend.same(s.get("sessionKey"), session)).count();
            if (used >= Backend.asLong(wifi.getOrDefault("max_extensions", 3))) {
                send(ex, 429, "application/json", "{\"code\":429,\"message\":\"Session extension limit reached\"}");
                return;
            }
            backend.wifiSessions.add(Backend.map("sessionKey", session, "email", req.get("email"), "quota", quota, "at", backend.now()));
            minutes = quota * (used + 1);
        }
        Map<String, Object> data = Backend.map("internetQuota", quota, "packageId", wifi.get("package_id"), "partnerCode", wifi.get("partner_code"),
                "sessionLimit", Backend.map("expiry", backend.iso(backend.now() + minutes * 60_000), "pretty", minutes / 60 + "h " + minutes % 60 + "m", "value", minutes),
                "termId", term);
        send(ex, 200, "application/json", GSON.toJson(Map.of("data", data)));
    }

    /**
     * Indoor-map SDK hosts: MapAssets computes dynamic POIs and the analytics config; the venue files under
     * stubs/server/map (or -Dstub.server.map) are served as they are, with ${BASE} = this server's map root;
     * posted analytics events are kept (analyticsEvents()).
     */
    private void map(HttpExchange ex, String rest, byte[] body) throws IOException {
        String root = url + "map/";
        if (MapAssets.handle(ex, rest, root, mapDir, backend.now())) return;
        if (ex.getRequestMethod().equals("POST") && rest.startsWith("analytics")) {
            synchronized (backend) { backend.analyticsEvents.add(body.length == 0 ? null : GSON.fromJson(new String(body, StandardCharsets.UTF_8), Object.class)); }
            send(ex, 201, "application/json", "{}");
            return;
        }
        File f = new File(mapDir, rest);
        if (!rest.contains("..") && f.isFile()) {
            String name = f.getName();
            if (name.endsWith(".json") || name.endsWith(".geojson")) send(ex, 200, "application/json", Files.readString(f.toPath()).replace("${BASE}", root));
            else {
                byte[] b = Files.readAllBytes(f.toPath());
                ex.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : "application/octet-stream");
                ex.sendResponseHeaders(200, b.length);
                try (OutputStream out = ex.getResponseBody()) { out.write(b); }
            }
            return;
        }
        send(ex, 404, "application/json", "{\"code\":404,\"message\":\"No such map file\"}");
    }

    private void payPage(HttpExchange ex, String rest) throws IOException {
        String[] parts = rest.split("/");
        Map<String, Object> order;
        synchronized (backend) { order = backend.orders.get(parts[0]); }
        if (order == null) { send(ex, 404, "text/html", "<html><body><h1>Order not found</h1></body></html>"); return; }
        if (parts.length > 1 && parts[1].equals("confirm")) {
            backend.pay(parts[0], query(ex).getOrDefault("card", "4111111111111111"));
            ex.getResponseHeaders().set("Location", url + "pay/" + parts[0] + "/close");
            send(ex, 302, "text/html", "");
            return;
        }
        send(ex, 200, "text/html", "<html><body><h1>Order " + order.get("order_number") + "</h1><p>Amount: " + order.get("amount")
                + "</p><p>Status: " + order.get("status") + "</p>" + ("PAID".equals(order.get("status")) ? ""
                : "<a id=\"pay\" href=\"" + url + "pay/" + parts[0] + "/confirm\">Pay</a>") + "</body></html>");
    }

    private void page(HttpExchange ex, String name) throws IOException {
        if (name.equals("content")) { contentPage(ex); return; }
        if (name.endsWith(".png")) { picture(ex, name); return; }
        if (name.endsWith(".pdf")) { // a one-page PDF document (the in-app web view hands PDFs to a viewer)
            byte[] pdf = ("%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj 2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj "
                    + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n").getBytes(StandardCharsets.US_ASCII);
            ex.getResponseHeaders().set("Content-Type", "application/pdf");
            boolean head = ex.getRequestMethod().equals("HEAD");
            ex.sendResponseHeaders(200, head ? -1 : pdf.length);
            if (!head) try (OutputStream out = ex.getResponseBody()) { out.write(pdf); }
            return;
        }
        String token = query(ex).get("token");
        // the app's pass page sends its token as a header (SawasdeePassActivity: access_token, open_from_app=1)
        if (token == null && "1".equals(ex.getRequestHeaders().getFirst("open_from_app"))) token = ex.getRequestHeaders().getFirst("access_token");
        Map<String, Object> t;
        synchronized (backend) { t = token == null ? null : backend.passTokens.get(token); }
        boolean valid = t != null && (Long) t.get("expires") > backend.now();
        send(ex, token != null && !valid ? 401 : 200, "text/html", "<html><body><h1>" + name + "</h1><p>"
                + (token == null ? "" : valid ? "Signed in as " + t.get("account") : "Token expired") + "</p></body></html>");
    }

    /**
     * The pictures the seed names under pages/img/ (banners, share templates ...): a plain picture drawn from its name
     * (its colour from the name's hash, each channel scaled to 0..114, so that white text on it reads at 4.8:1 or more;
     * a share template whose text colour is dark is drawn light instead, each channel in 170..255),
     * PNG: "-s" thumbnails 120 x 120, share templates 720 x 1280 (9:16 cards), others 1200 x 600.
     */
    @SuppressWarnings("unchecked")
    private void picture(HttpExchange ex, String name) throws IOException {
        int w = name.endsWith("-s.png") ? 120 : name.contains("share") ? 720 : 1200, h = name.endsWith("-s.png") ? 120 : name.contains("share") ? 1280 : 600;
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        String text;
        synchronized (backend) {
            text = backend.list("share_templates").stream().filter(t -> String.valueOf(((Map<String, Object>) t.get("image")).get("image_url")).endsWith("/" + name.replace("-s.png", ".png")))
                    .map(t -> String.valueOf(((Map<String, Object>) t.get("content")).get("color_text_content"))).findFirst().orElse("#FFFFFF");
        }
        java.awt.Color ink = java.awt.Color.decode(text);
        boolean darkInk = ink.getRed() * 299 + ink.getGreen() * 587 + ink.getBlue() * 114 < 128000;
        int c = name.hashCode(), base = darkInk ? 170 : 0, span = darkInk ? 85 : 114;
        g.setColor(new java.awt.Color(base + (c >> 16 & 0xFF) * span / 255, base + (c >> 8 & 0xFF) * span / 255, base + (c & 0xFF) * span / 255));
        g.fillRect(0, 0, w, h);
        g.dispose();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", png);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream out = ex.getResponseBody()) { png.writeTo(out); }
    }

    /** Content detail page (the remote config's button_content_detail): the content named by the gtt_content_id header, with its links. */
    @SuppressWarnings("unchecked")
    private void contentPage(HttpExchange ex) throws IOException {
        String id = ex.getRequestHeaders().getFirst("gtt_content_id");
        Map<String, Object> c;
        synchronized (backend) { c = backend.list("contents").stream().filter(x -> Backend.same(x.get("content_id"), id)).findFirst().orElse(null); }
        if (c == null) { send(ex, 404, "text/html", "<html><body><h1>Content not found</h1></body></html>"); return; }
        StringBuilder links = new StringBuilder();
        for (Object w : (List<Object>) c.getOrDefault("content_website", List.of())) links.append("<p><a href=\"").append(w).append("\">").append(w).append("</a></p>");
        for (Object e : (List<Object>) c.getOrDefault("content_email", List.of())) links.append("<p><a href=\"mailto:").append(e).append("\">").append(e).append("</a></p>");
        for (Map<String, Object> n : (List<Map<String, Object>>) c.getOrDefault("content_contact_number", List.of()))
            links.append("<p><a href=\"tel:").append(n.get("prefix")).append(n.get("number")).append("\">").append(n.get("prefix")).append(n.get("number")).append("</a></p>");
        send(ex, 200, "text/html", "<html><head><title>" + c.get("content_title") + "</title></head><body><h1>" + c.get("content_title") + "</h1>"
                + c.get("content_description") + links + "</body></html>");
    }

    private void control(HttpExchange ex, String what) throws IOException {
        Map<String, String> q = query(ex);
        if (what.equals("otp")) {
            String code = otpFor(q.getOrDefault("to", ""));
            send(ex, code == null ? 404 : 200, "application/json", GSON.toJson(Map.of("to", q.getOrDefault("to", ""), "otp", String.valueOf(code))));
        } else if (what.equals("clock")) {
            advanceClock(Long.parseLong(q.getOrDefault("advance", "0")) * 1000);
            send(ex, 200, "application/json", GSON.toJson(Map.of("now", backend.iso(backend.now()))));
        } else send(ex, 404, "application/json", "{}");
    }
}
