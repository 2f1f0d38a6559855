/*
 * Stand-in for the web services the app calls (forecast/geolocation/warnings/articles API, map layers
 * API, CMS web views and map style): a small HTTP server on a loopback port that answers each request
 * from stubs/server/data.json by its path and parameters. Test scope only.
 *
 * Start it alone:  java -cp <test classpath> apiserver.ApiServer [port]   (prints its base URLs)
 * In tests:        ApiServer server = ApiServer.start(); server.pointAppHere(); ... server.close();
 *
 * It listens twice on loopback ports: plain HTTP (url()), and HTTPS (httpsHost(), as "localhost:<port>",
 * for the app's host settings, to which the app writes "https://"), with a self-signed certificate for
 * "localhost" made once per JVM by the JDK's keytool; pointAppHere() makes the JVM trust it.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class ApiServer implements AutoCloseable {

    /** Path prefixes of the three hosts; the app's host settings get these appended to the base URL. */
    public static final String METEO = "/meteoapi/";
    public static final String MAPS = "/meteomap-api/";
    /** The player's integration layer: media compositions by URN, and the media files they name. */
    public static final String IL = "/integrationlayer/2.1/mediaComposition/byUrn/";
    public static final String MEDIA = "/media/";
    /** The content API's mobile teaser routes; base URL is url("/"). */
    public static final String TEASERS = "/app/api/mobileapi/";
    /** The older app version's forecast/geolocation routes (its config feed names them: src/main/assets/meteo_config.json). */
    public static final String OLD = "/meteo/";

    /** A 1x1 PNG, the placeholder for every tile and map image. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    private final HttpServer http;
    private final HttpsServer https;
    private final JsonObject data;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    /** Requests answered with 503 while positive (a test's way to make the host fail). */
    private final AtomicInteger failures = new AtomicInteger();
    private final List<String> requests = new ArrayList<>();
    /** What the tracking routes received: "METHOD URI BODY". */
    private final List<String> tracked = new ArrayList<>();

    private ApiServer(HttpServer http, HttpsServer https, JsonObject data) {
        this.http = http;
        this.https = https;
        this.data = data;
        http.createContext("/", this::handle);
        https.createContext("/", this::handle);
    }

    public static ApiServer start() throws IOException {
        return start(0);
    }

    public static ApiServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(Tls.get().server));
        ApiServer server = new ApiServer(http, https, loadData());
        http.start();
        https.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("forecast API: " + server.url(METEO));
        System.out.println("map API:      " + server.url(MAPS));
        System.out.println("CMS host:     " + server.host());
        System.out.println("HTTPS host:   " + server.httpsHost() + " (certificate: " + Tls.get().trustStore + ", password " + Tls.PASSWORD + ")");
    }

    /** localhost:port of the HTTPS listener, the form the app's host settings take (it prepends "https://"). */
    public String httpsHost() {
        return "localhost:" + https.getAddress().getPort();
    }

    /** host:port, the form the app's CMS host setting takes. */
    public String host() {
        return http.getAddress().getHostString() + ":" + http.getAddress().getPort();
    }

    public String url(String path) {
        return "http://" + host() + path;
    }

    /**
     * Points the app's own base URL settings at this server: the system properties its API clients
     * read, and, in a Robolectric test of the app, its remote config hosts (meteoApiHost, srfApiHost, mappHost, udpHost,
     * cmsHost) at the HTTPS listener; the JVM trusts this server's certificate from here on.
     */
    public void pointAppHere() {
        System.setProperty("ch.srf.meteo.data.meteo.baseUrl", url(METEO));
        System.setProperty("ch.srf.meteo.data.meteomap.baseUrl", url(MAPS));
        System.setProperty("pillarbox.il.host", url("/"));
        System.setProperty("javax.net.ssl.trustStore", Tls.made.trustStore.toString());
        System.setProperty("javax.net.ssl.trustStorePassword", Tls.PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        try {
            AppHosts.point(httpsHost());
        } catch (NoClassDefFoundError noAndroid) {
            // Run alone, without the app: only the properties above.
        }
    }

    /** The next n requests fail with 503. */
    public void failNext(int n) {
        failures.set(n);
    }

    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** The tracking hits received: Mapp's GET /{envId}/wt and UDP's POST /tracking/..., each "METHOD URI BODY". */
    public synchronized List<String> tracked() {
        return new ArrayList<>(tracked);
    }

    @Override
    public void close() {
        http.stop(0);
        https.stop(0);
    }

    /** The HTTPS listener's certificate (self-signed, for localhost), made once per JVM with keytool. */
    static final class Tls {
        static final String PASSWORD = "apiserver";
        /** Made by the first start(). */
        private static Tls made;
        final javax.net.ssl.SSLContext server;
        /** A PKCS12 file holding the certificate alone, as a trust store. */
        final Path trustStore;

        private Tls(javax.net.ssl.SSLContext server, Path trustStore) {
            this.server = server;
            this.trustStore = trustStore;
        }

        static synchronized Tls get() throws IOException {
            if (made != null) return made;
            Path dir = Files.createTempDirectory("apiserver-tls");
            Path keys = dir.resolve("server.p12");
            Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2", "-alias", "apiserver",
                    "-dname", "CN=localhost", "-ext", "SAN=dns:localhost", "-storetype", "PKCS12",
                    "-keystore", keys.toString(), "-storepass", PASSWORD, "-keypass", PASSWORD)
                    .redirectErrorStream(true).start();
            try {
                String out = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                if (keytool.waitFor() != 0) throw new IOException("keytool failed: " + out);
                java.security.KeyStore keyStore = java.security.KeyStore.getInstance("PKCS12");
                try (java.io.InputStream in = Files.newInputStream(keys)) {
                    keyStore.load(in, PASSWORD.toCharArray());
                }
                java.security.KeyStore trusted = java.security.KeyStore.getInstance("PKCS12");
                trusted.load(null, null);
                trusted.setCertificateEntry("apiserver", keyStore.getCertificate("apiserver"));
                Path trustStore = dir.resolve("trust.p12");
                try (OutputStream trustOut = Files.newOutputStream(trustStore)) {
                    trusted.store(trustOut, PASSWORD.toCharArray());
                }
                javax.net.ssl.KeyManagerFactory keyManagers = javax.net.ssl.KeyManagerFactory.getInstance(javax.net.ssl.KeyManagerFactory.getDefaultAlgorithm());
                keyManagers.init(keyStore, PASSWORD.toCharArray());
                javax.net.ssl.SSLContext context = javax.net.ssl.SSLContext.getInstance("TLS");
                context.init(keyManagers.getKeyManagers(), null, null);
                made = new Tls(context, trustStore);
                return made;
            } catch (InterruptedException | java.security.GeneralSecurityException e) {
                throw new IOException(e);
            }
        }
    }

    private static JsonObject loadData() throws IOException {
        String given = System.getProperty("apiserver.data");
        Path file = given != null ? Paths.get(given) : null;
        for (Path dir = Paths.get("").toAbsolutePath(); file == null && dir != null; dir = dir.getParent()) {
            Path candidate = dir.resolve("stubs/server/data.json");
            if (Files.exists(candidate)) file = candidate;
        }
        if (file == null) throw new IOException("stubs/server/data.json not found");
        try (InputStreamReader reader = new InputStreamReader(Files.newInputStream(file), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    // ---------------------------------------------------------------------------------------------

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        synchronized (this) {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
        }
        try {
            if (failures.getAndUpdate(n -> Math.max(0, n - 1)) > 0) {
                send(exchange, 503, "application/json", "{\"error\":\"unavailable\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object answer;
            String[] p = split(path);
            if (path.startsWith("/tracking/") || path.endsWith("/wt")) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                synchronized (this) {
                    tracked.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body);
                }
                exchange.sendResponseHeaders(204, -1);
                exchange.close();
                return;
            }
            if (path.startsWith(METEO)) {
                answer = meteo(java.util.Arrays.copyOfRange(p, 1, p.length), query);
            } else if (path.startsWith(MAPS + "tiles/") || path.startsWith(MAPS + "images/")) {
                answer = path.endsWith(".png") ? PNG : null;
            } else if (path.startsWith(MAPS)) {
                answer = maps(exchange, java.util.Arrays.copyOfRange(p, 1, p.length));
            } else if (path.startsWith(IL) && p.length == 5) {
                answer = mediaComposition(decode(p[4]));
            } else if (path.startsWith(MEDIA) && p.length == 2 && p[1].endsWith(".wav")) {
                JsonObject media = byUrn(data.getAsJsonArray("media"), decode(p[1].substring(0, p[1].length() - 4)));
                if (media != null) {
                    // Serves silence lasting the data's duration, whereas real media from the
                    // integration layer carries actual sound.
                    send(exchange, 200, "audio/wav", silence(media.get("duration").getAsInt()));
                    return;
                }
                answer = null;
            } else if (path.startsWith(MEDIA) && p.length == 2 && p[1].endsWith(".vtt")) {
                JsonObject media = byUrn(data.getAsJsonArray("media"), decode(p[1].substring(0, p[1].length() - 4)));
                String vtt = media == null ? null : webVtt(media, query.get("locale"));
                if (vtt != null) {
                    send(exchange, 200, "text/vtt; charset=utf-8", vtt.getBytes(StandardCharsets.UTF_8));
                    return;
                }
                answer = null;
            } else if (path.startsWith(OLD) && exchange.getRequestMethod().equals("HEAD") && p.length == 3) {
                seo(exchange, p[1] + "/" + p[2]);
                return;
            } else if (path.startsWith(OLD)) {
                answer = old(java.util.Arrays.copyOfRange(p, 1, p.length), query);
            } else if (path.startsWith(TEASERS)) {
                answer = teasers(java.util.Arrays.copyOfRange(p, 3, p.length), query);
            } else if (path.startsWith("/app/images/")) {
                answer = path.endsWith(".png") ? PNG : null;
            } else {
                answer = cms(p);
            }
            if (answer == null) {
                send(exchange, 404, "application/json", "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
            } else if (answer instanceof byte[] bytes) {
                send(exchange, 200, "image/png", bytes);
            } else if (answer instanceof Html html) {
                send(exchange, 200, "text/html; charset=utf-8", html.text.getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json", gson.toJson((JsonElement) answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "application/json", gson.toJson(error(e)).getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---------------------------------------------------------------- integration layer (player)

    /** The media composition of a URN in the data file: one chapter whose resource is its media file. */
    private JsonObject mediaComposition(String urn) {
        JsonObject media = byUrn(data.getAsJsonArray("media"), urn);
        if (media == null) return null;
        JsonObject resource = new JsonObject();
        resource.addProperty("url", MEDIA + urn + ".wav");
        resource.addProperty("mimeType", "audio/wav");
        JsonArray resources = new JsonArray();
        resources.add(resource);
        JsonObject chapter = new JsonObject();
        chapter.addProperty("urn", urn);
        chapter.addProperty("title", media.get("title").getAsString());
        chapter.addProperty("mediaType", media.get("mediaType").getAsString());
        chapter.addProperty("duration", media.get("duration").getAsInt() * 1000L);
        chapter.add("resourceList", resources);
        if (media.has("subtitles")) {
            // Its subtitle files, one a language, as the integration layer lists them.
            JsonArray subtitles = new JsonArray();
            for (JsonElement e : media.getAsJsonArray("subtitles")) {
                JsonObject s = e.getAsJsonObject();
                JsonObject subtitle = new JsonObject();
                subtitle.addProperty("locale", s.get("locale").getAsString());
                subtitle.addProperty("language", s.get("language").getAsString());
                subtitle.addProperty("format", "VTT");
                subtitle.addProperty("url", MEDIA + urn + ".vtt?locale=" + s.get("locale").getAsString());
                subtitles.add(subtitle);
            }
            chapter.add("subtitleList", subtitles);
        }
        if (media.has("validFrom")) {
            // Not yet available: the composition says so, as the integration layer does.
            chapter.addProperty("blockReason", "STARTDATE");
            chapter.addProperty("validFrom", media.get("validFrom").getAsString());
        }
        JsonArray chapters = new JsonArray();
        chapters.add(chapter);
        JsonObject composition = new JsonObject();
        composition.addProperty("chapterUrn", urn);
        composition.add("chapterList", chapters);
        return composition;
    }

    /** A WebVTT file of the media's subtitle in the locale: its text as one cue over the whole media. */
    private static String webVtt(JsonObject media, String locale) {
        if (!media.has("subtitles")) return null;
        for (JsonElement e : media.getAsJsonArray("subtitles")) {
            JsonObject s = e.getAsJsonObject();
            if (!s.get("locale").getAsString().equals(locale)) continue;
            int seconds = media.get("duration").getAsInt();
            return String.format(Locale.ROOT, "WEBVTT\n\n00:00:00.000 --> %02d:%02d:%02d.000\n%s\n",
                    seconds / 3600, seconds / 60 % 60, seconds % 60, s.get("text").getAsString());
        }
        return null;
    }

    /** A WAV file of silence, 8 kHz mono 16-bit, lasting the given seconds. */
    private static byte[] silence(int seconds) {
        int dataSize = 8000 * 2 * seconds;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + dataSize).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataSize).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataSize);
        return b.array();
    }

    private static JsonObject error(Exception e) {
        JsonObject o = new JsonObject();
        o.addProperty("error", String.valueOf(e.getMessage()));
        return o;
    }

    private record Html(String text) {}

    // ---------------------------------------------------------------- forecast / geolocation API

    private JsonElement meteo(String[] p, Map<String, String> q) {
        if (p.length == 1 && p[0].equals("geolocationNames")) return search(q);
        if (p.length == 1 && p[0].equals("geolocations")) return nearest(q);
        if (p.length == 2 && p[0].equals("geolocations")) {
            JsonObject place = place(p[1]);
            return place == null ? null : geolocation(place, true);
        }
        if (p.length == 2 && p[0].equals("forecastpoint")) {
            JsonObject place = place(p[1]);
            return place == null ? null : forecastPoint(place);
        }
        if (p.length == 3 && p[0].equals("warning") && p[1].equals("id")) return warnings(p[2]);
        if (p.length == 2 && p[0].equals("articles") && p[1].equals("latest")) {
            JsonObject latest = latestArticle();
            return latest == null ? null : withHost(latest);
        }
        if (p.length == 4 && p[0].equals("articles")) {
            LocalDate date = LocalDate.of(Integer.parseInt(p[1]), Integer.parseInt(p[2]), Integer.parseInt(p[3]));
            JsonObject article = article(date);
            return article == null ? null : withHost(article);
        }
        return null;
    }

    private JsonArray places() {
        return data.getAsJsonArray("places");
    }

    private JsonObject place(String id) {
        for (JsonElement e : places()) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonArray search(Map<String, String> q) {
        String text = q.getOrDefault("query", q.get("name"));
        String zip = q.get("zip");
        int limit = q.containsKey("limit") ? Integer.parseInt(q.get("limit")) : 20;
        JsonArray result = new JsonArray();
        for (JsonElement e : places()) {
            JsonObject place = e.getAsJsonObject();
            String name = place.get("name").getAsString().toLowerCase(Locale.ROOT);
            boolean byText = text != null && !text.isBlank()
                    && (name.contains(text.toLowerCase(Locale.ROOT).trim())
                    || place.get("zip").getAsString().startsWith(text.trim()));
            boolean byZip = zip != null && place.get("zip").getAsString().equals(zip);
            if ((byText || byZip) && result.size() < limit) {
                JsonObject n = geolocationName(place);
                n.add("geolocation", geolocation(place, false));
                result.add(n);
            }
        }
        return result;
    }

    private JsonArray nearest(Map<String, String> q) {
        double lat = Double.parseDouble(q.get("latitude"));
        double lon = Double.parseDouble(q.get("longitude"));
        int limit = q.containsKey("limit") ? Integer.parseInt(q.get("limit")) : 1;
        List<JsonObject> sorted = new ArrayList<>();
        for (JsonElement e : places()) sorted.add(e.getAsJsonObject());
        sorted.sort(Comparator.comparingDouble(pl -> distance(lat, lon, pl)));
        JsonArray result = new JsonArray();
        for (JsonObject place : sorted.subList(0, Math.min(limit, sorted.size()))) result.add(geolocation(place, true));
        return result;
    }

    private static double distance(double lat, double lon, JsonObject place) {
        double dLat = Math.toRadians(place.get("lat").getAsDouble() - lat);
        double dLon = Math.toRadians(place.get("lon").getAsDouble() - lon);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(place.get("lat").getAsDouble())) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(a));
    }

    private JsonObject geolocation(JsonObject place, boolean withNames) {
        JsonObject g = new JsonObject();
        JsonArray names = new JsonArray();
        if (withNames) names.add(geolocationName(place));
        g.add("geolocation_names", names);
        g.addProperty("id", place.get("id").getAsString());
        g.add("lat", place.get("lat"));
        g.add("lon", place.get("lon"));
        g.add("station_id", place.get("station_id"));
        g.add("timezone", place.get("timezone"));
        g.add("default_name", place.get("name"));
        g.add("alarm_region_id", place.get("alarm_region_id"));
        g.add("alarm_region_name", place.get("alarm_region_name"));
        g.add("district", place.get("district"));
        return g;
    }

    private static JsonObject geolocationName(JsonObject place) {
        JsonObject n = new JsonObject();
        n.add("description_short", place.get("description_short"));
        n.add("description_long", place.get("description_long"));
        n.add("district", place.get("district"));
        n.addProperty("id", place.get("id").getAsString() + "-name");
        n.add("location_id", place.get("id"));
        n.add("type", place.get("type"));
        n.addProperty("language", 1);
        n.add("name", place.get("name"));
        n.addProperty("ch", 1);
        n.add("plz", place.get("zip"));
        return n;
    }

    /** Days, hours and three-hour blocks from the place's day table, dated from today on. */
    private JsonObject forecastPoint(JsonObject place) {
        ZoneId zone = ZoneId.of(place.get("timezone").getAsString());
        ZonedDateTime today = LocalDate.now(zone).atStartOfDay(zone);
        JsonArray days = new JsonArray();
        JsonArray hours = new JsonArray();
        JsonArray threeHours = new JsonArray();
        JsonArray table = place.getAsJsonArray("days");
        for (int d = 0; d < table.size(); d++) {
            JsonArray row = table.get(d).getAsJsonArray();
            int symbol = row.get(0).getAsInt();
            int min = row.get(1).getAsInt();
            int max = row.get(2).getAsInt();
            int prob = row.get(3).getAsInt();
            double rain = row.get(4).getAsDouble();
            int wind = row.get(5).getAsInt();
            ZonedDateTime day = today.plusDays(d);
            JsonObject o = interval(day, symbol, prob, rain, wind);
            o.addProperty("SUNSET", iso(day.plusHours(17).plusMinutes(30)));
            o.addProperty("SUNRISE", iso(day.plusHours(7).plusMinutes(15)));
            o.addProperty("SUN_H", Math.max(0, 10 - prob / 10));
            o.addProperty("TX_C", max);
            o.addProperty("TN_C", min);
            o.add("min_color", color(min));
            o.add("max_color", color(max));
            o.addProperty("UVI", Math.max(1, 6 - prob / 20));
            days.add(o);
            for (int h = 0; h < 24; h++) {
                // coldest at 5:00, warmest at 15:00
                double phase = Math.cos(Math.PI * (h - 15) / 10.0);
                int temp = (int) Math.round(min + (max - min) * (phase + 1) / 2);
                JsonObject hour = interval(day.plusHours(h), symbol, prob, rain / 24, wind);
                hour.addProperty("TTT_C", temp);
                hour.addProperty("SUN_MIN", h >= 7 && h <= 17 ? Math.max(0, 60 - prob / 2) : 0);
                hour.add("cur_color", color(temp));
                hour.addProperty("TTTFEEL_C", temp - wind / 10);
                hour.addProperty("RELHUM_PERCENT", 50 + prob / 3);
                if (d < 2) hours.add(hour);
                if (h % 3 == 0) {
                    JsonObject block = hour.deepCopy();
                    block.addProperty("RRR_MM", round(rain / 8));
                    threeHours.add(block);
                }
            }
        }
        JsonObject point = new JsonObject();
        point.add("days", days);
        point.add("three_hours", threeHours);
        point.add("hours", hours);
        point.add("geolocation", geolocation(place, true));
        return point;
    }

    private static JsonObject interval(ZonedDateTime time, int symbol, int prob, double rain, int wind) {
        JsonObject o = new JsonObject();
        o.addProperty("date_time", iso(time));
        o.addProperty("symbol_code", symbol);
        o.addProperty("symbol24_code", symbol);
        o.addProperty("PROBPCP_PERCENT", prob);
        o.addProperty("RRR_MM", round(rain));
        o.addProperty("FF_KMH", wind);
        o.addProperty("FX_KMH", wind * 2);
        o.addProperty("DD_DEG", 240);
        return o;
    }

    private static double round(double v) {
        return Math.round(v * 10) / 10.0;
    }

    private static JsonObject color(int temperature) {
        JsonObject c = new JsonObject();
        c.addProperty("temperature", temperature);
        c.addProperty("background_color", temperature < 0 ? "#3b8bff" : temperature < 15 ? "#9fd4ff" : "#ff7b3b");
        c.addProperty("text_color", temperature < 0 ? "#ffffff" : "#000000");
        return c;
    }

    private static String iso(ZonedDateTime t) {
        return t.toOffsetDateTime().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    // ---------------------------------------------------------------- the older app version's routes

    /**
     * Search, the names of a location, a place's forecast, a warning region's warnings, the list of
     * other apps and the map layer files (weather map list, radar frame lists, frame images) in the
     * older API's form.
     */
    private Object old(String[] p, Map<String, String> q) {
        if (p.length == 1 && p[0].equals("geolocationNames")) return oldForm(search(q));
        if (p.length == 3 && p[0].equals("warning") && p[1].equals("id")) {
            for (JsonElement e : places()) {
                JsonObject place = e.getAsJsonObject();
                if (place.get("alarm_region_id").getAsString().equals(p[2])) return warnings(place.get("id").getAsString());
            }
            return null;
        }
        if (p.length == 1 && p[0].equals("apps.json")) {
            JsonArray apps = data.getAsJsonArray("externalapps").deepCopy();
            for (JsonElement e : apps) {
                JsonObject app = e.getAsJsonObject();
                for (String icon : new String[] {"normal_icon_url", "retina_icon_url"}) app.addProperty(icon, url(app.get(icon).getAsString()));
            }
            return apps;
        }
        if (p.length == 2 && p[0].equals("static") && p[1].equals("weatherMaps.json")) {
            JsonObject maps = new JsonObject();
            maps.add("weatherMaps", data.getAsJsonArray("weathermaps"));
            return maps;
        }
        if (p.length >= 3 && p[0].equals("static") && p[1].equals("map")) {
            String file = p[p.length - 1];
            if (file.endsWith("MERCATOR.png")) return frameStrip();
            if (file.endsWith(".png") || file.endsWith(".jpg")) return PNG;
            if (file.endsWith("MERCATOR.json")) return mercator(file.substring(0, file.length() - 5), !file.startsWith("RADAR"));
        }
        if (p.length == 3 && p[0].equals("geolocationNames") && p[1].equals("fromLocationId")) {
            JsonObject place = place(p[2]);
            if (place == null) return null;
            JsonObject name = geolocationName(place);
            name.add("geolocation", geolocation(place, false));
            JsonArray names = new JsonArray();
            names.add(name);
            return oldForm(names);
        }
        if (p.length == 2 && p[0].equals("forecast")) {
            JsonObject place = place(p[1]);
            if (place == null) return null;
            JsonObject point = forecastPoint(place);
            JsonObject forecast = new JsonObject();
            forecast.add("60minutes", oldIntervals(point.getAsJsonArray("hours"), "hour"));
            forecast.add("hour", oldIntervals(point.getAsJsonArray("three_hours"), "hour"));
            forecast.add("day", oldIntervals(point.getAsJsonArray("days"), "day"));
            JsonObject answer = new JsonObject();
            answer.add("forecast", forecast);
            answer.add("geolocation", oldForm(geolocation(place, true)));
            return answer;
        }
        return null;
    }

    /** A radar layer's frames image: its frames (see mercator) side by side, each a plain 64 px square. */
    private static byte[] frameStrip() {
        try {
            java.awt.image.BufferedImage strip = new java.awt.image.BufferedImage(13 * 64, 64, java.awt.image.BufferedImage.TYPE_INT_ARGB);
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(strip, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /**
     * A radar layer's frame list: the frames image's name and one frame each 5 minutes, the past hour
     * up to the last full 5 minutes for the measured radar, the next hour from then for a forecast.
     */
    private static JsonObject mercator(String name, boolean forecast) {
        ZonedDateTime now = ZonedDateTime.now(ZoneId.of("Europe/Zurich")).withSecond(0).withNano(0);
        now = now.withMinute(now.getMinute() / 5 * 5);
        JsonArray frames = new JsonArray();
        for (int i = 0; i <= 12; i++) {
            JsonObject frame = new JsonObject();
            frame.addProperty("type", forecast ? "forecast" : "radar");
            frame.addProperty("timestamp", now.plusMinutes(forecast ? 5L * i : -5L * (12 - i))
                    .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            frames.add(frame);
        }
        JsonObject mercator = new JsonObject();
        mercator.addProperty("filename", name + ".png");
        mercator.add("frames", frames);
        return mercator;
    }

    /** The older API names the time and symbol of an interval otherwise and gives sun times as hhmm. */
    private static JsonArray oldIntervals(JsonArray intervals, String type) {
        for (JsonElement e : intervals) {
            JsonObject o = e.getAsJsonObject();
            o.add("local_date_time", o.remove("date_time"));
            o.add("SYMBOL_CODE", o.remove("symbol_code"));
            o.addProperty("type", type);
            for (String sun : new String[] {"SUNSET", "SUNRISE"}) {
                if (o.has(sun)) o.addProperty(sun, Integer.parseInt(o.remove(sun).getAsString().substring(11, 16).replace(":", "")));
            }
        }
        return intervals;
    }

    /** The older API gives a name's "ch" (a place in Switzerland) as a boolean. */
    private static <T extends JsonElement> T oldForm(T element) {
        if (element.isJsonArray()) {
            for (JsonElement e : element.getAsJsonArray()) oldForm(e);
        } else if (element.isJsonObject()) {
            JsonObject o = element.getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (e.getKey().equals("ch") && e.getValue().isJsonPrimitive()) e.setValue(new com.google.gson.JsonPrimitive(e.getValue().getAsInt() == 1));
                else oldForm(e.getValue());
            }
        }
        return element;
    }

    /** Warnings for a geolocation id: unknown id 404, a place without warnings an empty list. */
    private JsonArray warnings(String placeId) {
        JsonObject place = place(placeId);
        if (place == null) return null;
        ZonedDateTime today = LocalDate.now(ZoneId.of(place.get("timezone").getAsString()))
                .atStartOfDay(ZoneId.of(place.get("timezone").getAsString()));
        JsonArray result = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("warnings")) {
            JsonObject w = e.getAsJsonObject();
            if (!w.get("place").getAsString().equals(placeId)) continue;
            JsonObject o = new JsonObject();
            o.add("id", w.get("id"));
            o.add("title", w.get("title"));
            o.addProperty("start", iso(today.plusDays(w.get("start_day").getAsInt()).plusHours(6)));
            o.addProperty("end", iso(today.plusDays(w.get("end_day").getAsInt()).plusHours(22)));
            o.add("priority", w.get("priority"));
            o.add("type", w.get("type"));
            o.add("region_id", w.get("region_id"));
            o.add("paragraph", w.get("paragraph"));
            o.add("flashtext", w.get("flashtext"));
            o.add("canton", w.get("canton"));
            result.add(o);
        }
        return result;
    }

    private JsonObject latestArticle() {
        JsonObject best = null;
        for (JsonElement e : data.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("day_offset").getAsInt() <= 0
                    && (best == null || a.get("day_offset").getAsInt() > best.get("day_offset").getAsInt())) best = a;
        }
        return best == null ? null : article(best, true);
    }

    private JsonObject article(LocalDate date) {
        LocalDate today = LocalDate.now(ZoneId.of("Europe/Zurich"));
        for (JsonElement e : data.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            if (today.plusDays(a.get("day_offset").getAsInt()).equals(date)) return article(a, a.get("day_offset").getAsInt() == 0);
        }
        return null;
    }

    private static JsonObject article(JsonObject a, boolean current) {
        ZoneId zone = ZoneId.of("Europe/Zurich");
        ZonedDateTime date = LocalDate.now(zone).plusDays(a.get("day_offset").getAsInt()).atStartOfDay(zone).plusHours(6);
        JsonObject o = new JsonObject();
        o.add("id", a.get("id"));
        o.addProperty("is_current", current);
        o.addProperty("date", iso(date));
        o.add("author", a.get("author"));
        o.add("title", a.get("title"));
        o.add("lead", a.get("lead"));
        o.add("sections", a.get("sections"));
        o.addProperty("last_change", iso(date.plusHours(1)));
        if (a.has("image")) o.add("image", a.get("image"));  // the editor's picture; "{host}" is set by the callers
        return o;
    }

    // ------------------------------------------------------------------------------- map API

    private JsonElement maps(HttpExchange exchange, String[] p) throws IOException {
        String method = exchange.getRequestMethod();
        if (p.length == 0 || !p[0].equals("mapgroups")) return null;
        JsonArray groups = data.getAsJsonArray("mapgroups");
        if (p.length == 1) {
            if (method.equals("POST")) {
                JsonObject body = body(exchange);
                JsonObject group = new JsonObject();
                group.addProperty("urn", "urn:meteo:mapgroup:" + body.get("title").getAsString().toLowerCase(Locale.ROOT));
                for (String k : body.keySet()) group.add(k, body.get(k));
                group.add("maps", new JsonArray());
                synchronized (this) { groups.add(group); }
                return mapgroup(group, false);
            }
            JsonArray entries = new JsonArray();
            for (JsonElement g : groups) entries.add(mapgroup(g.getAsJsonObject(), false));
            return collection(entries);
        }
        JsonObject group = byUrn(groups, decode(p[1]));
        if (group == null) return null;
        if (p.length == 2) {
            switch (method) {
                case "DELETE": synchronized (this) { groups.remove(group); } return emptyObject();
                case "PUT": case "PATCH": {
                    JsonObject body = body(exchange);
                    synchronized (this) { for (String k : body.keySet()) if (!k.equals("maps")) group.add(k, body.get(k)); }
                    return mapgroup(group, false);
                }
                default: return mapgroup(group, true);
            }
        }
        if (!p[2].equals("maps")) return null;
        JsonArray maps = group.getAsJsonArray("maps");
        if (p.length == 3) {
            if (method.equals("POST")) {
                JsonObject body = body(exchange);
                JsonObject map = new JsonObject();
                map.addProperty("urn", "urn:meteo:map:" + body.get("title").getAsString().toLowerCase(Locale.ROOT));
                map.add("title", body.get("title"));
                map.add("sortOrder", body.has("sortOrder") ? body.get("sortOrder") : JsonNull.INSTANCE);
                map.add("frames_minutes", new JsonArray());
                map.add("legend", new JsonArray());
                map.addProperty("layer", "images");
                map.addProperty("timelineType", "none");
                synchronized (this) { maps.add(map); }
                return map(group, map);
            }
            JsonArray entries = new JsonArray();
            for (JsonElement m : maps) entries.add(mapMinimal(m.getAsJsonObject()));
            return collection(entries);
        }
        JsonObject map = byUrn(maps, decode(p[3]));
        if (map == null || p.length > 4) return null;
        switch (method) {
            case "DELETE": synchronized (this) { maps.remove(map); } return emptyObject();
            case "PUT": case "PATCH": {
                JsonObject body = body(exchange);
                synchronized (this) {
                    if (body.has("title")) map.add("title", body.get("title"));
                    if (body.has("sortOrder")) map.add("sortOrder", body.get("sortOrder"));
                }
                return map(group, map);
            }
            default: return map(group, map);
        }
    }

    private static JsonObject emptyObject() {
        return new JsonObject();
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** By the URN's id (its last part), whatever namespace the app writes before it. */
    private static JsonObject byUrn(JsonArray array, String urn) {
        String id = urn.substring(urn.lastIndexOf(':') + 1);
        for (JsonElement e : array) {
            String known = e.getAsJsonObject().get("urn").getAsString();
            if (known.substring(known.lastIndexOf(':') + 1).equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject collection(JsonArray entries) {
        JsonObject header = new JsonObject();
        header.addProperty("count", entries.size());
        JsonObject o = new JsonObject();
        o.add("header", header);
        o.add("entries", entries);
        return o;
    }

    private String created() {
        return iso(LocalDate.now(ZoneId.of("Europe/Zurich")).atStartOfDay(ZoneId.of("Europe/Zurich")));
    }

    private JsonObject mapgroup(JsonObject group, boolean withMaps) {
        JsonObject o = new JsonObject();
        o.add("urn", group.get("urn"));
        o.addProperty("created", created());
        o.addProperty("updated", created());
        for (String k : new String[]{"title", "mapType", "maxZoom", "name", "preTitle", "maxExtent"}) {
            if (group.has(k)) o.add(k, group.get(k));
        }
        String name = group.has("name") ? group.get("name").getAsString() : "group";
        JsonObject images = new JsonObject();
        images.addProperty("light", url(MAPS + "images/teaser/" + name + ".png"));
        images.addProperty("dark", url(MAPS + "images/teaser/" + name + "_dark.png"));
        o.add("teaserImages", images);
        JsonObject teaser = new JsonObject();
        teaser.add("image", images.deepCopy());
        teaser.add("extent", group.get("maxExtent"));
        teaser.add("label", group.get("title"));
        o.add("teaser", teaser);
        if (withMaps) {
            JsonArray maps = new JsonArray();
            for (JsonElement m : group.getAsJsonArray("maps")) maps.add(mapMinimal(m.getAsJsonObject()));
            o.add("maps", maps);
        }
        return o;
    }

    private JsonObject mapMinimal(JsonObject map) {
        JsonObject o = new JsonObject();
        o.add("urn", map.get("urn"));
        o.addProperty("created", created());
        o.addProperty("updated", created());
        o.add("title", map.get("title"));
        o.add("sortOrder", map.get("sortOrder"));
        return o;
    }

    /** A map with its timeline frames around now and one layer image/tile set per frame. */
    private JsonObject map(JsonObject group, JsonObject map) {
        JsonObject o = mapMinimal(map);
        JsonObject style = new JsonObject();
        style.addProperty("light", url("/meteo/map/tiles/styles/map/style.json"));
        style.addProperty("dark", url("/meteo/map/tiles/styles/map_dark/style.json"));
        o.add("mapStyle", style);
        ZonedDateTime now = ZonedDateTime.now(ZoneId.of("Europe/Zurich")).truncatedTo(ChronoUnit.HOURS);
        JsonArray timeline = new JsonArray();
        JsonArray layerData = new JsonArray();
        String mapName = map.get("urn").getAsString().replaceAll(".*:", "");
        for (JsonElement m : map.getAsJsonArray("frames_minutes")) {
            ZonedDateTime t = now.plusMinutes(m.getAsInt());
            String stamp = t.toOffsetDateTime().format(DateTimeFormatter.ofPattern("yyyyMMddHHmm"));
            JsonObject item = new JsonObject();
            item.addProperty("label", t.toLocalTime().toString());
            item.addProperty("shortLabel", t.toLocalTime().toString());
            item.addProperty("dateTime", iso(t));
            timeline.add(item);
            JsonObject d = new JsonObject();
            boolean tiles = map.get("layer").getAsString().equals("tiles");
            d.addProperty("url", url(MAPS + (tiles ? "tiles/" + mapName + "/" + stamp + "/{z}/{x}/{y}.png"
                    : "images/" + mapName + "/" + stamp + ".png")));
            d.addProperty("time", stamp);
            d.addProperty("dateTime", iso(t));
            layerData.add(d);
        }
        JsonObject layer = new JsonObject();
        layer.add("type", map.get("layer"));
        layer.add("data", layerData);
        if (!map.get("layer").getAsString().equals("tiles")) {
            JsonArray extent = new JsonArray();
            for (JsonElement corner : group.getAsJsonArray("maxExtent")) extent.addAll(corner.getAsJsonArray());
            layer.add("extent", extent);
        }
        JsonArray layers = new JsonArray();
        layers.add(layer);
        JsonArray scale = new JsonArray();
        for (JsonElement s : map.getAsJsonArray("legend")) {
            JsonObject item = new JsonObject();
            item.add("label", s.getAsJsonArray().get(0));
            item.add("color", s.getAsJsonArray().get(1));
            scale.add(item);
        }
        JsonObject section = new JsonObject();
        section.add("scale", scale);
        section.add("title", map.get("title"));
        JsonArray sections = new JsonArray();
        sections.add(section);
        JsonObject legend = new JsonObject();
        legend.add("sections", sections);
        JsonObject mapData = new JsonObject();
        mapData.add("timelineType", map.get("timelineType"));
        mapData.add("timeline", timeline);
        mapData.add("layers", layers);
        mapData.add("legend", legend);
        mapData.addProperty("validUntil", iso(now.plusHours(1)));
        mapData.addProperty("autoRefresh", true);
        o.add("mapData", mapData);
        return o;
    }

    // ------------------------------------------------------------------------- content API (teasers)

    /**
     * pageviewv2?urn= answers the page's teaser collections, articleteaser?urn= the article teaser of
     * that URN found in any page; "{host}" in the data becomes this server's host. URNs match by
     * their content type and id (the last two parts), however the app writes the rest.
     */
    private JsonElement teasers(String[] p, Map<String, String> q) {
        JsonObject pages = data.getAsJsonObject("teasers");
        String urn = q.get("urn");
        if (pages == null || urn == null || p.length != 1) return null;
        String key = urnKey(urn);
        for (Map.Entry<String, JsonElement> page : pages.entrySet()) {
            if (p[0].equals("pageviewv2") && urnKey(page.getKey()).equals(key)) return withHost(page.getValue());
            if (!p[0].equals("articleteaser")) continue;
            for (JsonElement collection : page.getValue().getAsJsonObject().getAsJsonArray("collections")) {
                for (JsonElement teaser : collection.getAsJsonObject().getAsJsonArray("teasers")) {
                    JsonObject article = teaser.getAsJsonObject().getAsJsonObject("article");
                    if (article != null && urnKey(article.get("urn").getAsString()).equals(key)) return withHost(article);
                }
            }
        }
        return null;
    }

    private static String urnKey(String urn) {
        String[] parts = urn.split(":");
        return parts.length < 2 ? urn : parts[parts.length - 2] + ":" + parts[parts.length - 1];
    }

    /**
     * A landing page's article teasers as the older app pages them (GET /landingpage/{id}/teasers/{amount}/{offset}):
     * content id, title, kicker, the 480w image and the web view link.
     */
    private JsonObject oldTeasers(String urn, int amount, int offset) {
        JsonObject page = data.getAsJsonObject("teasers").getAsJsonObject(urn);
        if (page == null) return null;
        JsonArray all = new JsonArray();
        for (JsonElement c : page.getAsJsonArray("collections")) {
            for (JsonElement t : c.getAsJsonObject().getAsJsonArray("teasers")) {
                JsonObject article = t.getAsJsonObject().getAsJsonObject("article");
                if (article == null) continue;
                JsonObject teaser = new JsonObject();
                String articleUrn = article.get("urn").getAsString();
                teaser.addProperty("contentId", Long.parseLong(articleUrn.substring(articleUrn.lastIndexOf(':') + 1)));
                teaser.add("title", article.get("title"));
                teaser.add("kicker", article.get("kicker"));
                if (article.has("image")) {
                    JsonObject variations = new JsonObject();
                    variations.add("480w", article.getAsJsonObject("image").get("id"));
                    JsonObject image = new JsonObject();
                    image.add("variations", variations);
                    teaser.add("image", image);
                }
                JsonObject links = new JsonObject();
                links.add("webview", article.get("url"));
                teaser.add("representationLinks", links);
                all.add(teaser);
            }
        }
        JsonArray teasers = new JsonArray();
        for (int i = offset; i < Math.min(all.size(), offset + amount); i++) teasers.add(all.get(i));
        JsonObject answer = new JsonObject();
        answer.add("teasers", teasers);
        return withHost(answer).getAsJsonObject();
    }

    private JsonElement withHost(JsonElement e) {
        return JsonParser.parseString(gson.toJson(e).replace("{host}", host()));
    }

    // ------------------------------------------------------------------------------- CMS host

    private Object cms(String[] p) {
        if (p.length == 5 && p[0].equals("landingpage") && p[2].equals("teasers")) {
            return oldTeasers("urn:srf:landingpage:" + p[1], Integer.parseInt(p[3]), Integer.parseInt(p[4]));
        }
        if (p.length == 3 && p[2].equals("webview") && (p[0].equals("article") || p[0].equals("landingpage"))) {
            JsonObject pages = data.getAsJsonObject("pages").getAsJsonObject(p[0]);
            JsonObject page = pages.getAsJsonObject(p[1]);
            if (page == null) return null;
            return new Html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page.get("title").getAsString()
                    + "</title></head><body><h1>" + page.get("title").getAsString() + "</h1><p>"
                    + page.get("body").getAsString() + "</p></body></html>");
        }
        if (p.length >= 2 && p[p.length - 1].equals("style.json")) return style(p[p.length - 2].endsWith("_dark"));
        return null;
    }

    /**
     * The CMS answers a page's SEO address (HEAD /meteo/{category}/{name}) with the page's URN and
     * title in headers, from the pages' "seo" fields in the data file; an unknown address gets 404.
     */
    private void seo(HttpExchange exchange, String address) throws IOException {
        for (String type : new String[]{"article", "landingpage"}) {
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("pages").getAsJsonObject(type).entrySet()) {
                JsonObject page = e.getValue().getAsJsonObject();
                if (page.has("seo") && page.get("seo").getAsString().equals(address)) {
                    exchange.getResponseHeaders().set("X-Main-Entity-Urn", "urn:srf:" + type + ":" + e.getKey());
                    exchange.getResponseHeaders().set("X-Main-Entity-Title", page.get("title").getAsString());
                    exchange.sendResponseHeaders(200, -1);
                    exchange.close();
                    return;
                }
            }
        }
        exchange.sendResponseHeaders(404, -1);
        exchange.close();
    }

    /** A map style with a plain background and one raster source whose tiles come from this host. */
    private JsonObject style(boolean dark) {
        JsonObject source = new JsonObject();
        source.addProperty("type", "raster");
        JsonArray tiles = new JsonArray();
        tiles.add(url(MAPS + "tiles/base" + (dark ? "_dark" : "") + "/{z}/{x}/{y}.png"));
        source.add("tiles", tiles);
        source.addProperty("tileSize", 256);
        JsonObject sources = new JsonObject();
        sources.add("base", source);
        JsonObject background = new JsonObject();
        background.addProperty("id", "background");
        background.addProperty("type", "background");
        JsonObject paint = new JsonObject();
        paint.addProperty("background-color", dark ? "#1c1f24" : "#e8eef2");
        background.add("paint", paint);
        JsonObject raster = new JsonObject();
        raster.addProperty("id", "base");
        raster.addProperty("type", "raster");
        raster.addProperty("source", "base");
        JsonArray layers = new JsonArray();
        layers.add(background);
        layers.add(raster);
        JsonObject style = new JsonObject();
        style.addProperty("version", 8);
        style.addProperty("name", dark ? "map dark" : "map");
        style.add("sources", sources);
        style.add("layers", layers);
        return style;
    }

    // ------------------------------------------------------------------------------- plumbing

    private static String[] split(String path) {
        List<String> parts = new ArrayList<>();
        for (String s : path.split("/")) if (!s.isEmpty()) parts.add(s);
        return parts.toArray(new String[0]);
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) q.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
        }
        return q;
    }

    private void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
