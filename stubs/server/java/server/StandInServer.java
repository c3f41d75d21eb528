/*
 * Stand-in for the app's backend (the API host behind Api.baseHost / AppConfig, and the advert-attribution host):
 * a small working HTTP server on the JDK's com.sun.net.httpserver. It keeps its data in memory (Backend), seeded
 * from stubs/server/data, and serves the seeded and uploaded files itself under /files/.
 *
 * Wire format, as the app's two clients expect it:
 *  - A POST body that decrypts (AES-128-CTR, key "stand-in-aes-key", message = 16-byte IV || ciphertext, the
 *    cipher of the aesjni stand-in) to a gzip stream is taken as encrypt(gzip(body)), and its reply is sent as
 *    encrypt(gzip(json)). Anything else (GET, raw uploads, a client's plain retry) is read and answered plain.
 *  - The body is JSON, a urlencoded form or multipart (files); query parameters are merged in.
 *  - Requests with the header "domain: api.service.example" (the Net stack's HeaderInterceptor) get the envelope
 *    {"errorCode":"0","errorMsg":"","data":..}; all others (the EasyHttp-style stacks) get
 *    {"code":200,"message":"","data":..,"dateTime":..}.
 *  - An "Authorization" token the server does not know: HTTP 406 on the Net stack (TokenInterceptor drops the
 *    token), envelope code 406 (HttpResponse.isNotAcceptable) on the other stacks. Login calls are exempt.
 * The same endpoints are served under /en/v1.5.2/, under / and under /advert-attribe/.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Serves each request on one of four daemon pool threads, which the constructor starts at once.
 * Paths under /files/ and the /uploads listing are answered before any body is read; every other
 * path loses the first matching prefix of PREFIXES, tried in order so that "/" comes last. The
 * body is then decrypted and gunzipped when it can be, and kept raw when either step throws.
 * Parameters and files go into a Req, Backend.call turns it into data or an ApiError, and the
 * envelope it is wrapped in is encrypted only when the request body was.
 */
public final class StandInServer {
    static final String[] PREFIXES = {"/en/v1.5.2/", "/advert-attribe/", "/"};
    private static final byte[] KEY = "stand-in-aes-key".getBytes(StandardCharsets.US_ASCII);
    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Backend backend;

    private StandInServer(HttpServer http, Backend backend) {
        this.http = http;
        this.backend = backend;
        this.pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on 127.0.0.1:port (0 = a free port), seeded from -Dserver.data or stubs/server/data. */
    public static StandInServer start(int port) throws IOException {
        return start(port, Paths.get(System.getProperty("server.data", "stubs/server/data")));
    }

    public static StandInServer start(int port, Path dataDir) throws IOException {
        InetAddress host = InetAddress.getByName(System.getProperty("server.host", "127.0.0.1"));
        return new StandInServer(HttpServer.create(new InetSocketAddress(host, port), 0), new Backend(dataDir));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Root URL; the API answers under baseUrl(), baseUrl() + "en/v1.5.2/" and baseUrl() + "advert-attribe/". */
    public String baseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + port() + "/";
    }

    public Backend backend() {
        return backend;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("server.port", "8800"));
        StandInServer s = start(port);
        System.out.println("Stand-in server on " + s.baseUrl() + " (API under /en/v1.5.2/, / and /advert-attribe/;"
                + " files under /files/; uploads listed at /uploads). Ctrl-C stops it.");
        Thread.currentThread().join();
    }

    // ---- one request ----------------------------------------------------------------------------------------

    /** A parsed request: endpoint path, parameters (query + body), uploaded files, caller facts. */
    public static final class Req {
        public final String path;
        public final JsonObject p = new JsonObject();
        public final Map<String, Upload> files = new LinkedHashMap<>();
        final String host;
        final String token;
        final boolean net;
        Backend.User user;

        Req(String path, String host, String token, boolean net) {
            this.path = path;
            this.host = host;
            this.token = token;
            this.net = net;
        }

        public boolean has(String k) {
            JsonElement e = p.get(k);
            return e != null && !e.isJsonNull() && !(e.isJsonPrimitive() && e.getAsString().isEmpty());
        }

        public String s(String k) {
            return has(k) ? (p.get(k).isJsonPrimitive() ? p.get(k).getAsString() : p.get(k).toString()) : "";
        }

        public long l(String k, long def) {
            try {
                return has(k) ? (long) Double.parseDouble(s(k)) : def;
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public int i(String k, int def) {
            return (int) l(k, def);
        }

        /** The first of these keys that is present, as an int; def when none is. */
        int first(int def, String... keys) {
            for (String k : keys) if (has(k)) return i(k, def);
            return def;
        }

        String firstS(String... keys) {
            for (String k : keys) if (has(k)) return s(k);
            return "";
        }
    }

    public record Upload(String name, String contentType, byte[] data) {
    }

    /** An error answer: the code goes into the envelope (HTTP stays 200 unless status says otherwise). */
    static final class ApiError extends Exception {
        final int code;
        final int status;

        ApiError(int code, String message) {
            this(code, message, 200);
        }

        ApiError(int code, String message, int status) {
            super(message);
            this.code = code;
            this.status = status;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String uri = ex.getRequestURI().getPath();
            if (uri.startsWith("/files/")) {
                serveFile(ex, uri.substring(7));
                return;
            }
            if (uri.equals("/uploads")) {
                send(ex, 200, "application/json", backend.uploadsJson(host(ex)).toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            String path = uri;
            for (String prefix : PREFIXES) {
                if (path.startsWith(prefix)) {
                    path = path.substring(prefix.length());
                    break;
                }
            }
            byte[] raw = ex.getRequestBody().readAllBytes();
            byte[] body = raw;
            boolean encrypted = false;
            if (raw.length >= 16 && !"GET".equals(ex.getRequestMethod()) && !(raw.length == 16 && printable(raw))) {
                try {
                    byte[] plain = crypt(raw, false);
                    body = plain.length == 0 ? plain : gunzip(plain);
                    encrypted = true;
                } catch (IOException | RuntimeException notEncrypted) {
                    body = raw;
                }
            }
            String auth = header(ex, "Authorization").replaceFirst("^Bearer\\s+", "").trim();
            boolean net = "api.service.example".equalsIgnoreCase(header(ex, "domain"));
            Req req = new Req(path, host(ex), auth, net);
            parseParams(req, ex.getRequestURI().getRawQuery(), header(ex, "Content-Type"), body);

            JsonObject envelope;
            int status = 200;
            try {
                JsonElement data = backend.call(req);
                envelope = envelope(net, 0, "", data);
                if (path.equals("contribute/add")) envelope.addProperty("code", 200);
                if (path.startsWith("api/")) envelope = attributionEnvelope(data);
            } catch (ApiError e) {
                status = e.status;
                envelope = envelope(net, e.code, e.getMessage(), null);
                if (e.code == 406 && net) status = 406;
            }
            byte[] json = envelope.toString().getBytes(StandardCharsets.UTF_8);
            send(ex, status, "application/json; charset=utf-8", encrypted ? crypt(gzip(json), true) : json);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JsonObject envelope(boolean net, int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        if (net) {
            o.addProperty("errorCode", String.valueOf(code));
            o.addProperty("errorMsg", message);
            o.add("data", data);
        } else {
            o.addProperty("code", code == 0 ? 200 : code);
            o.addProperty("message", message);
            o.add("data", data);
            o.addProperty("dateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        }
        return o;
    }

    /** The attribution host's own shape (AttributeManager.AttributionModel: data, msg, code). */
    private static JsonObject attributionEnvelope(JsonElement data) {
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.addProperty("msg", "");
        o.addProperty("code", 200);
        return o;
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        name = URLDecoder.decode(name, StandardCharsets.UTF_8);
        Upload up = backend.upload(name);
        if (up != null) {
            send(ex, 200, up.contentType(), up.data());
            return;
        }
        Path dir = backend.filesDir().toAbsolutePath().normalize();
        Path f = dir.resolve(name).normalize();
        if (!f.startsWith(dir) || !Files.isRegularFile(f)) {
            send(ex, 404, "text/plain", ("no such file: " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, contentType(name), Files.readAllBytes(f));
    }

    static String contentType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".wav")) return "audio/wav";
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".ttf")) return "font/ttf";
        if (n.endsWith(".zip")) return "application/zip";
        if (n.endsWith(".json")) return "application/json";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) ex.getResponseBody().write(body);
    }

    private static String header(HttpExchange ex, String name) {
        String v = ex.getRequestHeaders().getFirst(name);
        return v == null ? "" : v;
    }

    private String host(HttpExchange ex) {
        String h = header(ex, "Host");
        return h.isEmpty() ? "127.0.0.1:" + port() : h;
    }

    /** A 16-byte body that reads as text is a plain body, not an IV with nothing after it. */
    private static boolean printable(byte[] b) {
        for (byte x : b) if (x < 0x20 || x > 0x7e) return false;
        return true;
    }

    // ---- body formats -------------------------------------------------------------------------------------

    static void parseParams(Req req, String query, String contentType, byte[] body) {
        String ct = contentType.toLowerCase(Locale.ROOT);
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (ct.startsWith("multipart/")) {
            parseMultipart(req, ct.contains("boundary=") ? contentType.substring(ct.indexOf("boundary=") + 9)
                    .replace("\"", "").split(";")[0].trim() : "", body);
        } else if (text.startsWith("{")) {
            try {
                JsonParser.parseString(text).getAsJsonObject().entrySet().forEach(e -> req.p.add(e.getKey(), e.getValue()));
            } catch (RuntimeException badJson) {
                req.p.addProperty("_body", text);
            }
        } else if (!text.isEmpty()) {
            parseForm(req, text);
        }
        if (query != null) parseForm(req, query);
    }

    private static void parseForm(Req req, String form) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (!req.p.has(k)) req.p.add(k, new JsonPrimitive(v));
        }
    }

    private static void parseMultipart(Req req, String boundary, byte[] body) {
        if (boundary.isEmpty()) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2; // CRLF before the next delimiter
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, dataEnd));
            String name = attr(head, "name"), fileName = attr(head, "filename");
            String type = "application/octet-stream";
            for (String line : head.split("\r\n"))
                if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) type = line.substring(13).trim();
            if (fileName != null) {
                req.files.put(name, new Upload(fileName, type, data));
            } else if (name != null) {
                req.p.addProperty(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- cipher and gzip (shared with the aesjni stand-in) ------------------------------------------------

    /** encrypt: 16 random IV bytes || AES-128-CTR(in); decrypt: the reverse. */
    public static byte[] crypt(byte[] in, boolean encrypt) {
        try {
            Cipher c = Cipher.getInstance("AES/CTR/NoPadding");
            SecretKeySpec key = new SecretKeySpec(KEY, "AES");
            if (encrypt) {
                byte[] iv = new byte[16];
                RANDOM.nextBytes(iv);
                c.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
                byte[] body = c.doFinal(in);
                byte[] out = new byte[16 + body.length];
                System.arraycopy(iv, 0, out, 0, 16);
                System.arraycopy(body, 0, out, 16, body.length);
                return out;
            }
            if (in.length < 16) throw new IllegalArgumentException("shorter than an IV");
            c.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(in, 0, 16));
            return c.doFinal(in, 16, in.length - 16);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] gzip(byte[] in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream z = new GZIPOutputStream(out)) {
            z.write(in);
        }
        return out.toByteArray();
    }

    public static byte[] gunzip(byte[] in) throws IOException {
        try (GZIPInputStream z = new GZIPInputStream(new ByteArrayInputStream(in))) {
            return z.readAllBytes();
        }
    }
}
