/*
 * Stand-in for the indoor-map SDK's REST hosts (not the real service): the answers that are computed rather than
 * read from the venue files under stubs/server/map/ (those StubServer serves as they are, ${BASE} filled in).
 *   GET  {rest}/venueId/{venue}/dynamic-poi      live POI data ("queue" per security lane) from map/dynamic-pois.json,
 *                                                each stamped with an expiration 15 minutes after the server's clock
 *   GET  {analytics-config}/{accountID}          where and how to post analytics event batches
 * StubServer.map hands each /map/ request here first.
 * The SDK is pointed here with -Ddorvomex.assetsURL={root}, -Ddorvomex.restURL={root}rest/ and
 * -Ddorvomex.analyticsConfigURL={root}analytics-config/ (root = the server's /map/ URL).
 */
package stubserver;

import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class MapAssets {
    private static final Pattern DYNAMIC_POIS = Pattern.compile("rest/venueId/([^/]+)/dynamic-poi");
    private static final Pattern ANALYTICS_CONFIG = Pattern.compile("analytics-config/([^/?]+)");
    static final long DYNAMIC_DATA_LIFETIME_MILLIS = 15 * 60 * 1000L;

    private MapAssets() { }

    /** Answers the request and returns true when it is one of these routes. */
    static boolean handle(HttpExchange ex, String rest, String root, File mapDir, long clockMillis) throws IOException {
        if (!ex.getRequestMethod().equals("GET")) return false;
        Matcher m = DYNAMIC_POIS.matcher(rest);
        if (m.matches()) {
            String account = ex.getRequestHeaders().getFirst("x-account-id");
            if (account == null || account.isEmpty()) {
                send(ex, 401, Map.of("message", "x-account-id header missing"));
            } else {
                send(ex, 200, Map.of("data", dynamicPOIs(mapDir, m.group(1), clockMillis)));
            }
            return true;
        }
        m = ANALYTICS_CONFIG.matcher(rest);
        if (m.matches()) {
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("url", root + "analytics/" + m.group(1));
            config.put("headers", Map.of("Content-Type", "application/vnd.microsoft.servicebus.json", "x-account-id", m.group(1)));
            config.put("maxMessageLengthBytes", 4096);
            send(ex, 200, config);
            return true;
        }
        return false;
    }

    /** The venue's entries of map/dynamic-pois.json, each kind of data stamped with its expiration (epoch seconds). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> dynamicPOIs(File mapDir, String venueID, long clockMillis) throws IOException {
        File file = new File(mapDir, "dynamic-pois.json");
        Map<String, Object> all = file.isFile()
                ? StubServer.GSON.fromJson(Files.readString(file.toPath()), new TypeToken<Map<String, Object>>() { }.getType())
                : Map.of();
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, Object> venue = (Map<String, Object>) all.getOrDefault(venueID.toLowerCase(), Map.of());
        long expiration = (clockMillis + DYNAMIC_DATA_LIFETIME_MILLIS) / 1000;
        venue.forEach((poiID, kinds) -> {
            Map<String, Object> dynamicData = new LinkedHashMap<>();
            ((Map<String, Object>) kinds).forEach((kind, fields) -> {
                Map<String, Object> stamped = new LinkedHashMap<>((Map<String, Object>) fields);
                stamped.put("expiration", expiration);
                dynamicData.put(kind, stamped);
            });
            out.put(poiID, Map.of("dynamicData", dynamicData));
        });
        return out;
    }

    private static void send(HttpExchange ex, int status, Object body) throws IOException {
        byte[] b = StubServer.GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(b); }
    }
}
