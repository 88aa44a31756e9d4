/*
 * Stand-in for the feed host of the legacy screens (package com.ELROREN, not the real service): GET endpoints
 * under /legacy/ answering what com.ELROREN.functions' loaders read, computed from this server's own airports,
 * flight schedule and clock:
 *   airport?name=N            {city, temp, weather_type, flights: the 5 flights nearest now, news: the 5 newest}
 *   flights?name=N&type=T     {flights: today's arrivals or departures of N, by time}
 *   news?name=N               {news: every item, newest first}
 *   photos?name=N&limit=L     {photos: at most L photos of N}
 *   categories?name=N&category=C   {items: headers and entries of a category page}
 *   page/ID                   the HTML page of a news item or category entry; img/NAME.png a solid-colour image
 * Mount on a JDK HttpServer with LegacyFeeds.mount(server); legacy.feed.url = <server root>legacy/.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * Answers every request from fixed tables and the clock: handle stores the request time in now,
 * serves img/ and page/ paths before any airport lookup so those need no name, then finds the
 * airport by trimmed, case-insensitive name and builds a map that Gson writes out with nulls kept.
 * The flights and news methods read now, so they must run after handle has set it. The flights
 * method adds a private _t time to each entry, and both routes that use it remove _t before the
 * reply. Every exchange is closed in the finally block, whichever route it took or whatever it
 * threw.
 */
public final class LegacyFeeds implements HttpHandler {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    // name -> {code, city}
    private static final String[][] AIRPORTS = {
        {"SUVARNABHUMI", "BKK", "Bangkok"}, {"DONMUEANG", "DMK", "Bangkok"}, {"CHIANGMAI", "CNX", "Chiang Mai"},
        {"CHIANGRAI", "CEI", "Chiang Rai"}, {"PHUKET", "HKT", "Phuket"}, {"HATYAI", "HDY", "Hat Yai"}};
    private static final String[][] PLACES = {
        {"SIN", "Singapore"}, {"HKG", "Hong Kong"}, {"NRT", "Tokyo"}, {"ICN", "Seoul"}, {"KUL", "Kuala Lumpur"},
        {"BKK", "Bangkok"}, {"CNX", "Chiang Mai"}, {"HKT", "Phuket"}};
    private static final String[][] AIRLINES = {{"TG", "Thai Airways"}, {"FD", "Thai AirAsia"}, {"PG", "Bangkok Airways"}, {"SQ", "Singapore Airlines"}};
    private static final String[] WEATHER = {"weather-clear", "weather-partly-cloudy", "weather-cloudy", "weather-rain"};
    private static final String[][] CATEGORIES = {
        {"transportation", "Airport Rail Link", "Taxi", "Public Bus", "Car Park"},
        {"shop-dine", "Shops", "Duty Free", "Restaurants", "Cafes"},
        {"guide-info", "Before you fly", "Baggage", "Customs", "Immigration"},
        {"facility-service", "Facilities", "Prayer Rooms", "Baby Care", "Services", "Lost and Found"},
        {"contact-us", "Call Center", "Information Counter", "E-mail"}};
    private static final long HOUR = 3600_000L, DAY = 24 * HOUR;

    /** The time of the request being answered. */
    private volatile long now;

    public static LegacyFeeds mount(HttpServer server) {
        LegacyFeeds feeds = new LegacyFeeds();
        server.createContext("/legacy/", feeds);
        return feeds;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            now = System.currentTimeMillis();
            String path = ex.getRequestURI().getPath().substring("/legacy/".length());
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/legacy/";
            if (path.startsWith("img/")) { png(ex, path.substring(4)); return; }
            if (path.startsWith("page/")) { send(ex, 200, "text/html", "<html><body><h1>" + path.substring(5).replace('-', ' ') + "</h1></body></html>"); return; }
            String[] airport = airport(q.get("name"));
            if (airport == null) { send(ex, 404, "application/json", "{\"message\":\"unknown airport\"}"); return; }
            Map<String, Object> out = new LinkedHashMap<>();
            switch (path) {
                case "airport" -> {
                    out.put("city", airport[2]);
                    long hour = now / HOUR;
                    out.put("temp", String.valueOf(26 + (int) ((hour + airport[1].hashCode()) % 9)));
                    out.put("weather_type", WEATHER[(int) ((hour / 3) % WEATHER.length)]);
                    List<Map<String, Object>> all = new ArrayList<>(flights(airport, "arrival", base));
                    all.addAll(flights(airport, "departure", base));
                    all.sort(Comparator.comparingLong(f -> Math.abs((Long) f.get("_t") - now)));
                    all.forEach(f -> f.remove("_t"));
                    out.put("flights", all.subList(0, Math.min(5, all.size())));
                    List<Map<String, Object>> news = news(airport, base);
                    out.put("news", news.subList(0, Math.min(5, news.size())));
                }
                case "flights" -> {
                    List<Map<String, Object>> list = flights(airport, q.getOrDefault("type", "arrival"), base);
                    list.forEach(f -> f.remove("_t"));
                    out.put("flights", list);
                }
                case "news" -> out.put("news", news(airport, base));
                case "photos" -> {
                    int limit = parse(q.get("limit"), 10);
                    List<Map<String, Object>> photos = new ArrayList<>();
                    for (int i = 0; i < Math.min(limit, 12); i++) {
                        Map<String, Object> p = new LinkedHashMap<>();
                        p.put("id", airport[1] + "-p" + i);
                        p.put("caption", i % 4 == 3 ? null : "At " + airport[2] + " airport #" + (i + 1));
                        p.put("image", base + "img/" + airport[1] + "-p" + i + ".png");
                        p.put("link", base + "page/" + airport[1] + "-photo-" + i);
                        p.put("thumb", base + "img/" + airport[1] + "-t" + i + ".png");
                        photos.add(p);
                    }
                    out.put("photos", photos);
                }
                case "categories" -> {
                    String cat = q.getOrDefault("category", "");
                    List<Map<String, Object>> items = new ArrayList<>();
                    for (String[] c : CATEGORIES) if (c[0].equals(cat)) {
                        for (int i = 1; i < c.length; i++) {
                            // the first name heads the page (and "Services" heads the second half of facilities)
                            boolean header = i == 1 || (cat.equals("facility-service") && c[i].equals("Services"));
                            Map<String, Object> it = new LinkedHashMap<>();
                            it.put("id", airport[1] + "-" + cat + "-" + i);
                            it.put("url", header ? null : base + "page/" + airport[1] + "-" + c[i].replace(' ', '-'));
                            it.put("title", c[i]);
                            it.put("kind", header ? "header" : "item");
                            items.add(it);
                        }
                    }
                    if (items.isEmpty()) { send(ex, 404, "application/json", "{\"message\":\"unknown category\"}"); return; }
                    out.put("items", items);
                }
                default -> { send(ex, 404, "application/json", "{\"message\":\"not found\"}"); return; }
            }
            send(ex, 200, "application/json", GSON.toJson(out));
        } finally {
            ex.close();
        }
    }

    private static String[] airport(String name) {
        for (String[] a : AIRPORTS) if (a[0].equalsIgnoreCase(name == null ? "" : name.trim())) return a;
        return null;
    }

    /** Today's schedule of one kind: a flight every 90 minutes, its remark from the time against the clock. */
    private List<Map<String, Object>> flights(String[] airport, String type, String base) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        long day = now - Math.floorMod(now + fmt.getTimeZone().getOffset(now), DAY);
        boolean arrival = type.equalsIgnoreCase("arrival");
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < 16; i++) {
            String[] other = PLACES[(i + airport[1].length()) % PLACES.length];
            if (other[0].equals(airport[1])) other = PLACES[(i + 1) % PLACES.length];
            String[] airline = AIRLINES[i % AIRLINES.length];
            long t = day + (arrival ? 45 : 0) * 60_000L + i * 90 * 60_000L;
            boolean delayed = i % 7 == 3, canceled = i % 11 == 5;
            String remark;
            if (canceled) remark = "Canceled";
            else if (arrival) remark = t <= now ? "Landed" : delayed ? "Delayed" : t - now < HOUR ? "Confirmed" : null;
            else remark = t <= now ? "Departed" : delayed ? "Delayed" : t - now < 20 * 60_000L ? "Boarding"
                    : t - now < 2 * HOUR ? "Check in" : "On Time";
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("id", airport[1] + (arrival ? "A" : "D") + i);
            f.put("flight_no", airline[0] + (100 + i * 7 + (arrival ? 1 : 0)));
            f.put("final_datetime", fmt.format(new Date(t + (delayed ? 40 * 60_000L : 0))));
            f.put("remark", remark);
            f.put("airlinename", airline[1]);
            f.put("airlinelogo", base + "img/" + airline[0] + ".png");
            f.put("fromcity", arrival ? other[1] : airport[2]);
            f.put("fromcode", arrival ? other[0] : airport[1]);
            f.put("tocode", arrival ? airport[1] : other[0]);
            f.put("tocity", arrival ? airport[2] : other[1]);
            f.put("type", arrival ? "arrival" : "departure");
            f.put("terminal", i % 5 == 4 ? null : String.valueOf(1 + i % 2));
            f.put("gate", i % 6 == 5 ? null : (arrival ? "A" : "D") + (1 + i % 9));
            f.put("_t", t);
            list.add(f);
        }
        return list;
    }

    /** News items, one a day going back from today, newest first. */
    private List<Map<String, Object>> news(String[] airport, String base) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String[] topics = {"New check-in counters open", "Holiday travel advice", "Parking rates", "Fast track lanes", "Shops open late", "Rail link timetable", "Lost and found moves"};
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < topics.length; i++) {
            Map<String, Object> n = new LinkedHashMap<>();
            n.put("id", airport[1] + "-n" + i);
            n.put("date", fmt.format(new Date(now - i * DAY - 2 * HOUR)));
            n.put("url", base + "page/" + airport[1] + "-news-" + i);
            n.put("title", airport[2] + ": " + topics[i]);
            list.add(n);
        }
        return list;
    }

    private static void png(HttpExchange ex, String name) throws IOException {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int x = 0; x < 48; x++) for (int y = 0; y < 48; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        ImageIO.write(img, "png", buf);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, buf.size());
        try (OutputStream out = ex.getResponseBody()) { buf.writeTo(out); }
    }

    private static int parse(String s, int dflt) {
        try { return Integer.parseInt(s); } catch (NumberFormatException e) { return dflt; }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            q.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(b); }
    }
}
