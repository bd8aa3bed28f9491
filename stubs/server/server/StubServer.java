package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stands in for the app's server, for just the addresses the app names in plain text (every other
 * URL of the app is hidden and is not served here):
 * <ul>
 * <li>/playactivity/api_playactivity_* as PlayActivityDua and its Dua helpers call them (POST
 * form params; the keys, AES/ECB/PKCS5Padding and Base64 exactly as there);</li>
 * <li>/jadwal/api_jadwal_detail as ScheduleAdapter calls it;</li>
 * <li>/assets/upload/&lt;folder&gt;/&lt;file&gt;: a placeholder PNG for any file, and for a .mp4 file
 * the placeholder video (2 s, 64x64, one colour, H.264, no sound; made once with
 * {@code ffmpeg -f lavfi -i color=c=0x3366aa:s=64x64:r=5:d=2 -c:v libx264 -profile:v baseline
 * -pix_fmt yuv420p -movflags +faststart -an video.mp4}), with HTTP range requests.</li>
 * </ul>
 * It answers from data/data.json beside this folder, keeps the favourites, history and reports it
 * is sent in memory, and records every request (path and decoded params) for tests.
 */
public class StubServer {

    /** PlayActivityDua.encrypt's key for userkode, kategorikode, userbahasa, videokode. */
    static final String PARAM_KEY = "YOUR_16_BYTE_KEY";
    /** DuaPlayerListener's key for videodurasi and videoseek. */
    static final String SEEK_KEY = "REPLACE_WITH_KEY";
    /** The key DuaFavoriteCheckListener and its twins decrypt keytoken with; keytoken is the key of keyakses. */
    static final String TOKEN_KEY = "YOUR_16_CHAR_KEY";
    /** ScheduleAdapter's key for the params of api_jadwal_detail. */
    static final String SCHEDULE_KEY = "AES_KEY_16_CHARS";

    /** One request received: its method, path, the form/query params as sent, and as decoded. */
    public static final class Request {
        public final String method;
        public final String path;
        /** Params as sent (form-decoded, still encrypted where the app encrypts). */
        public final Map<String, String> raw;
        /** Params as the server read them: decrypted where the app encrypts (null if that failed). */
        public final Map<String, String> params = new LinkedHashMap<>();

        Request(String method, String path, Map<String, String> raw) {
            this.method = method;
            this.path = path;
            this.raw = raw;
            params.putAll(raw);
        }

        @Override
        public String toString() {
            return method + " " + path + " " + params;
        }
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final Map<String, Object> data;
    private final byte[] png;
    private final byte[] video;
    private final SecureRandom random = new SecureRandom();
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private final List<Map<String, String>> favourites = Collections.synchronizedList(new ArrayList<>());
    private final List<Map<String, String>> history = Collections.synchronizedList(new ArrayList<>());
    private final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<>());

    @SuppressWarnings("unchecked")
    private StubServer(int port) throws IOException {
        File dir = dataDir();
        data = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(new File(dir, "data.json").toPath()), StandardCharsets.UTF_8));
        png = Files.readAllBytes(new File(dir, "placeholder.png").toPath());
        video = Files.readAllBytes(new File(dir, "video.mp4").toPath());
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on 127.0.0.1:port (0 = a free port). */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:&lt;port&gt;", the value for com.solrilia.veltabex.ServerAddress.base. */
    public String base() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Every request received, in order. */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The last request whose path ends with endpoint (e.g. "api_playactivity_play"), or null. */
    public Request lastRequest(String endpoint) {
        List<Request> all = requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).path.endsWith(endpoint)) {
                return all.get(i);
            }
        }
        return null;
    }

    /** Favourites held: each {userkode, kategorikode}, decrypted. */
    public List<Map<String, String>> favourites() {
        synchronized (favourites) {
            return new ArrayList<>(favourites);
        }
    }

    /** Every history post, in order: {userkode, videokode, videodurasi, videoseek}, decrypted. */
    public List<Map<String, String>> history() {
        synchronized (history) {
            return new ArrayList<>(history);
        }
    }

    /** Every report, in order: {userkode, userbahasa, videokode}, decrypted. */
    public List<Map<String, String>> reports() {
        synchronized (reports) {
            return new ArrayList<>(reports);
        }
    }

    /** Marks a category as a user's favourite, as api_playactivity_favorite does. */
    public void addFavourite(String userkode, String kategorikode) {
        Map<String, String> entry = new LinkedHashMap<>();
        entry.put("userkode", userkode);
        entry.put("kategorikode", kategorikode);
        if (!favourites.contains(entry)) {
            favourites.add(entry);
        }
    }

    /** Starts the server on 8089 (ServerAddress.base's default) and keeps running. */
    public static void main(String[] args) throws Exception {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stub server at " + server.base());
        Thread.currentThread().join();
    }

    // ---- requests

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> raw = form(ex.getRequestURI().getRawQuery());
            raw.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            Request request = new Request(ex.getRequestMethod(), path, raw);
            requests.add(request);
            if (path.startsWith("/assets/upload/") && path.lastIndexOf('/') > "/assets/upload/".length()
                    && !path.endsWith("/")) {
                boolean mp4 = path.endsWith(".mp4");
                file(ex, mp4 ? video : png, mp4 ? "video/mp4" : "image/png");
                return;
            }
            String name = path.substring(path.lastIndexOf('/') + 1);
            Map<String, Object> reply = null;
            if (path.equals("/playactivity/" + name)) {
                reply = player(name, request);
            } else if (path.equals("/jadwal/api_jadwal_detail")) {
                reply = schedule(request);
            }
            if (reply == null) {
                send(ex, 404, "text/plain", "not served".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=UTF-8", Json.write(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Map<String, Object> player(String name, Request r) {
        switch (name) {
            case "api_playactivity_play": {
                // PlayActivityDua.loadVideoDetail: plain kategorikode, videokode; plain reply.
                Map<String, Object> v = video(r.params.get("kategorikode"), r.params.get("videokode"));
                if (v == null) {
                    return cek("0");
                }
                Map<String, Object> reply = cek("1");
                for (String key : new String[]{"videokode", "videokategorikode", "videotipe", "videojudul",
                        "videotanggal", "videodeskripsi", "videolink"}) {
                    reply.put(key, v.get(key));
                }
                return reply;
            }
            case "api_playactivity_playlanjut": {
                // PlayActivityDua.lookUpNextVideo (DuaNextVideoRequest): plain kategorikode, videokode;
                // DuaNextVideoListener reads cek, videoselanjutnya ("Ada" = there is one) and always
                // videokodelanjut, which for the last video is its own code, so that its end plays it again.
                Map<String, Object> v = video(r.params.get("kategorikode"), r.params.get("videokode"));
                if (v == null) {
                    return cek("0");
                }
                List<Map<String, Object>> list = videos(category(String.valueOf(v.get("videokategorikode"))));
                int at = list.indexOf(v);
                Map<String, Object> reply = cek("1");
                reply.put("videoselanjutnya", at + 1 < list.size() ? "Ada" : "Tidak");
                reply.put("videokodelanjut", at + 1 < list.size() ? list.get(at + 1).get("videokode") : v.get("videokode"));
                return reply;
            }
            case "api_playactivity_video": {
                // PlayActivityDua.loadVideoList / DuaVideoListRequest: plain kategorikode, videokode,
                // pagenumber (from 1), itemcount; reply cek and video[] with nine fields each.
                List<Map<String, Object>> list = videos(category(r.params.get("kategorikode")));
                int count = number(r.params.get("itemcount"), 50);
                int from = (number(r.params.get("pagenumber"), 1) - 1) * count;
                if (from < 0 || from >= list.size()) {
                    return cek("0");
                }
                List<Object> page = new ArrayList<>();
                for (Map<String, Object> v : list.subList(from, Math.min(list.size(), from + count))) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    for (String key : new String[]{"videokode", "videokategorikode", "videotipe", "videojudul",
                            "videodeskripsi", "videolink", "videotanggal", "videothumbnail", "videourutan"}) {
                        item.put(key, v.get(key));
                    }
                    page.add(item);
                }
                Map<String, Object> reply = cek("1");
                reply.put("video", page);
                return reply;
            }
            case "api_playactivity_cekfavorite":
            case "api_playactivity_favorite":
            case "api_playactivity_unfavorite": {
                // DuaFavoriteCheckRequest, DuaFavoriteRequest, DuaUnfavoriteRequest: userkode, kategorikode
                // under PARAM_KEY; DuaFavoriteCheckListener / DuaFavoriteListener / DuaUnfavoriteListener
                // read the reply as access().
                Map<String, String> entry = decrypt(r, PARAM_KEY, "userkode", "kategorikode");
                if (entry == null) {
                    return access("0");
                }
                if (name.equals("api_playactivity_cekfavorite")) {
                    return access(favourites.contains(entry) ? "1" : "0");
                }
                if (name.equals("api_playactivity_favorite")) {
                    addFavourite(entry.get("userkode"), entry.get("kategorikode"));
                } else {
                    favourites.remove(entry);
                }
                return access("1");
            }
            case "api_playactivity_riwayattambah": {
                // PlayActivityDua.addHistory (DuaHistoryRequest): userkode, videokode under PARAM_KEY;
                // videodurasi, videoseek (Float.toString of the player's times) under SEEK_KEY.
                Map<String, String> entry = decrypt(r, PARAM_KEY, "userkode", "videokode");
                Map<String, String> times = decrypt(r, SEEK_KEY, "videodurasi", "videoseek");
                if (entry == null || times == null) {
                    return access("0");
                }
                entry.putAll(times);
                history.add(entry);
                return access("1");
            }
            case "api_playactivity_laporan": {
                // PlayActivityDua.sendReport (DuaReportRequest): userkode, userbahasa, videokode under
                // PARAM_KEY; DuaReportListener reads the access() reply.
                Map<String, String> entry = decrypt(r, PARAM_KEY, "userkode", "userbahasa", "videokode");
                if (entry == null) {
                    return access("0");
                }
                reports.add(entry);
                return access("1");
            }
            default:
                return null;
        }
    }

    /**
     * ScheduleAdapter (ScheduleDetailRequest): userkode, userbahasa, jadwalhariid, jadwalharien under
     * SCHEDULE_KEY. Plain reply read by ScheduleLoadListener: cek, and jadwal[] of jadwalketerangan,
     * jadwalkategorikode, kategorifotopersegi, kategorinama, kategoriblur; "0" for a day with none.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> schedule(Request r) {
        Map<String, String> in = decrypt(r, SCHEDULE_KEY, "userkode", "userbahasa", "jadwalhariid", "jadwalharien");
        if (in == null) {
            return cek("0");
        }
        for (Object o : (List<Object>) data.get("jadwal")) {
            Map<String, Object> day = (Map<String, Object>) o;
            if (!String.valueOf(day.get("jadwalhariid")).equalsIgnoreCase(in.get("jadwalhariid"))
                    && !String.valueOf(day.get("jadwalharien")).equalsIgnoreCase(in.get("jadwalharien"))) {
                continue;
            }
            List<Object> items = new ArrayList<>();
            for (Object e : (List<Object>) day.get("jadwal")) {
                Map<String, Object> entry = (Map<String, Object>) e;
                Map<String, Object> c = category(String.valueOf(entry.get("jadwalkategorikode")));
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("jadwalketerangan", entry.get("jadwalketerangan"));
                item.put("jadwalkategorikode", entry.get("jadwalkategorikode"));
                item.put("kategorifotopersegi", c == null ? "" : c.get("kategorifotopersegi"));
                item.put("kategorinama", c == null ? "" : c.get("kategorinama"));
                item.put("kategoriblur", c == null ? "Tidak" : c.get("kategoriblur"));
                items.add(item);
            }
            if (items.isEmpty()) {
                break;
            }
            Map<String, Object> reply = cek("1");
            reply.put("jadwal", items);
            return reply;
        }
        return cek("0");
    }

    // ---- data

    @SuppressWarnings("unchecked")
    private Map<String, Object> category(String code) {
        for (Object o : (List<Object>) data.get("kategori")) {
            Map<String, Object> c = (Map<String, Object>) o;
            if (String.valueOf(c.get("kategorikode")).equals(code)) {
                return c;
            }
        }
        return null;
    }

    /** A category's videos in play order, each with its videokategorikode and a full videolink. */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> videos(Map<String, Object> category) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (category == null) {
            return list;
        }
        for (Object o : (List<Object>) category.get("video")) {
            Map<String, Object> v = new LinkedHashMap<>((Map<String, Object>) o);
            v.put("videokategorikode", category.get("kategorikode"));
            String link = String.valueOf(v.get("videolink"));
            v.put("videolink", link.startsWith("/") ? base() + link : link);
            list.add(v);
        }
        return list;
    }

    /** The video of that code, in the category named if there is one, else in any category. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> video(String category, String code) {
        Map<String, Object> named = category(category);
        for (Object o : (List<Object>) data.get("kategori")) {
            Map<String, Object> c = (Map<String, Object>) o;
            if (named != null && c != named) {
                continue;
            }
            for (Map<String, Object> v : videos(c)) {
                if (String.valueOf(v.get("videokode")).equals(code)) {
                    return v;
                }
            }
        }
        return null;
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    // ---- crypto, as PlayActivityDua.encrypt/decrypt and ScheduleAdapter.encrypt

    static String encrypt(String plain, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The plain text, or null if it does not decrypt with that key. */
    static String decrypt(String base64, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] bytes = Base64.getMimeDecoder().decode(base64.replace('-', '+'));
            return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** Decrypts those params in place in r.params; returns them, or null if one is missing or fails. */
    private static Map<String, String> decrypt(Request r, String key, String... names) {
        Map<String, String> out = new LinkedHashMap<>();
        boolean ok = true;
        for (String name : names) {
            String raw = r.raw.get(name);
            String plain = raw == null ? null : decrypt(raw, key);
            r.params.put(name, plain);
            out.put(name, plain);
            ok &= plain != null;
        }
        return ok ? out : null;
    }

    private static Map<String, Object> cek(String value) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("cek", value);
        return reply;
    }

    /** {keytoken: the token under TOKEN_KEY, keyakses: {"cek": value} under the token}. */
    private Map<String, Object> access(String value) {
        String alphabet = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            token.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("keytoken", encrypt(token.toString(), TOKEN_KEY));
        reply.put("keyakses", encrypt(Json.write(cek(value)), token.toString()));
        return reply;
    }

    // ---- HTTP

    private static Map<String, String> form(String text) {
        Map<String, String> out = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return out;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return out;
    }

    /** A whole file, or the byte range asked for ("Range: bytes=a-b" or "bytes=a-"). */
    private static void file(HttpExchange ex, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range == null || !range.startsWith("bytes=") || range.contains(",")) {
            send(ex, 200, type, body);
            return;
        }
        String[] ends = range.substring(6).split("-", -1);
        int from, to;
        if (ends[0].isEmpty()) {
            from = Math.max(0, body.length - number(ends[1], 0));
            to = body.length - 1;
        } else {
            from = number(ends[0], 0);
            to = ends[1].isEmpty() ? body.length - 1 : Math.min(body.length - 1, number(ends[1], body.length - 1));
        }
        if (from >= body.length || from > to) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + body.length);
            send(ex, 416, type, new byte[0]);
            return;
        }
        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
        byte[] part = new byte[to - from + 1];
        System.arraycopy(body, from, part, 0, part.length);
        send(ex, 206, type, part);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        if (head) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        }
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** stubs/server/data: -Dstubserver.data, else from the working folder, else from this class's place. */
    private static File dataDir() {
        String set = System.getProperty("stubserver.data");
        if (set != null) {
            return new File(set);
        }
        File here = new File("stubs/server/data");
        if (here.isDirectory()) {
            return here;
        }
        try {
            File classes = new File(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            return new File(classes, "../../stubs/server/data");
        } catch (Exception e) {
            return here;
        }
    }
}
