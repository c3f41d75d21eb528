/*
 * Stand-in for the app's backend, the part behind the HTTP plumbing of StandInServer: the in-memory data (seeded
 * from stubs/server/data/content.json and config.json; users, tokens, collections, downloads, reports, uploads,
 * friends, messages and orders made at run time) and one computed answer per endpoint path the app calls, shaped
 * as the caller's model class reads it (Gson field names).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import server.StandInServer.ApiError;
import server.StandInServer.Req;
import server.StandInServer.Upload;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class Backend {
    private static final Gson G = new GsonBuilder().serializeNulls().create();
    private static final Set<String> LOGIN = Set.of("user/login", "sms/login", "sms/send", "user/thirdLogin");

    private final Path dataDir;
    private final JsonObject content;
    private final JsonObject config;
    private final List<JsonObject> wallpapers, fonts, statusBars, icons, sounds;

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, User> byAid = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<Integer, Set<String>> collects = new HashMap<>();
    private final Map<Integer, Set<String>> downloads = new HashMap<>();
    private final List<JsonObject> reports = new ArrayList<>();
    private final Map<String, Upload> uploads = new LinkedHashMap<>();
    private final List<JsonObject> uploadLog = new ArrayList<>();
    private final List<Audit> audits = new ArrayList<>();
    private final Map<Integer, Map<Integer, String>> friends = new HashMap<>();
    private final List<Msg> messages = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private int nextUserId = 10001;
    private int nextId = 1;

    public Backend(Path dataDir) throws IOException {
        this.dataDir = dataDir;
        content = read("content.json");
        config = read("config.json");
        wallpapers = list(content, "wallpapers");
        wallpapers.addAll(list(read("skins.json"), "wallpapers")); // enough skins for a second page
        fonts = list(content, "fonts");
        statusBars = list(content, "statusBars");
        icons = list(content, "icons");
        sounds = list(content, "sounds");
        wallpapers.addAll(list(read("wallpapers.json"), "wallpapers")); // more 动漫 statics (typeId 12): the wallpaper list pages past the first
        wallpapers.addAll(list(read("callshow.json"), "wallpapers")); // more call shows (type 6): the list screen pages past the first
        wallpapers.addAll(list(read("dynamic.json"), "wallpapers")); // more 治愈 videos (typeId 22): the dynamic ranking fills past its fixed rows
        JsonObject live = read("live.json"); // the interactive tab (3D, dual screen, wooden fish) and its wallpapers
        wallpapers.addAll(list(live, "wallpapers"));
        live.getAsJsonObject("types").entrySet().forEach(e -> content.getAsJsonObject("types").getAsJsonArray(e.getKey()).addAll(e.getValue().getAsJsonArray()));
        JsonObject appSkins = read("appskins.json"); // a second app-skin category (the older skin list titles each category)
        wallpapers.addAll(list(appSkins, "wallpapers"));
        appSkins.getAsJsonObject("types").entrySet().forEach(e -> content.getAsJsonObject("types").getAsJsonArray(e.getKey()).addAll(e.getValue().getAsJsonArray()));
    }

    private JsonObject read(String name) throws IOException {
        return JsonParser.parseString(Files.readString(dataDir.resolve(name), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> l = new ArrayList<>();
        if (o.has(key)) o.getAsJsonArray(key).forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }

    Path filesDir() {
        return dataDir.resolve("files");
    }

    // ---- what the server keeps (for tests and the log) -------------------------------------------------------

    public static final class User {
        final int id;
        String phone = "", nickName, signature = "", headImg, aid = "", thirdId = "", pushToken = "";
        int loginType;
        Integer sexPreference;
        final List<String> tags = new ArrayList<>();

        User(int id, String headImg) {
            this.id = id;
            this.nickName = "用户" + id;
            this.headImg = headImg;
        }

        public int id() {
            return id;
        }
    }

    record Audit(int id, int from, int to, String date, int[] status) {
    }

    record Msg(int id, int from, int to, String content, String imgUrl, long time, boolean[] read, Set<Integer> hiddenFor) {
    }

    public synchronized List<JsonObject> reports() {
        return new ArrayList<>(reports);
    }

    public synchronized List<JsonObject> orders() {
        return new ArrayList<>(orders);
    }

    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    synchronized Upload upload(String name) {
        return uploads.get(name);
    }

    synchronized JsonArray uploadsJson(String host) {
        JsonArray a = new JsonArray();
        for (JsonObject o : uploadLog) {
            JsonObject c = o.deepCopy();
            c.addProperty("url", "http://" + host + "/files/" + o.get("name").getAsString());
            a.add(c);
        }
        return a;
    }

    // ---- dispatch ----------------------------------------------------------------------------------------------

    synchronized JsonElement call(Req r) throws ApiError {
        if (!r.token.isEmpty()) {
            r.user = tokens.get(r.token);
            if (r.user == null && !LOGIN.contains(r.path)) throw new ApiError(406, "token invalid");
        }
        if (r.user == null) r.user = users.get(r.i("userId", 0));
        if (r.user == null && r.has("aid")) r.user = byAid.get(r.s("aid"));
        if (r.path.startsWith("auth/") && (r.token.isEmpty() || r.user == null)) throw new ApiError(401, "please log in");
        String p = r.path;
        switch (p) {
            // -- config
            case "newConf": return config.get("newConf");
            case "conf": return oldConfig(r);
            case "businessConfig/getGroup": return config.get("customerServiceGroup");
            case "businessConfig/getProduct": return product();
            case "marketing/get": return marketing(r);
            case "getCommonQuestion": return questions(r);
            case "banner/all": return o("banner", banners(r));
            case "search/list": return banners(r);
            case "installStep/get": return o("infoList", arr(list(content, "installSteps"), s -> o("image", url(r, str(s, "image")),
                    "title", str(s, "title"), "content", str(s, "content"))));
            // -- users
            case "user/login", "user/info": return userJson(r, login(r), true);
            case "sms/send": return smsSend(r);
            case "sms/login": return smsLogin(r);
            case "user/thirdLogin": return thirdLogin(r);
            case "auth/user/logout": return logout(r);
            case "auth/user/edit": return editUser(r);
            case "user/updateInfo": return updateSex(r);
            case "user/UMtoken": return store(r, u -> u.pushToken = r.firstS("token", "deviceToken", "umToken", "pushToken"));
            case "user/titleReport": return store(r, u -> u.tags.addAll(List.of(r.firstS("titles", "tags", "titleIds").split("[,\\[\\]\" ]+"))));
            case "auth/user/search": return searchUser(r);
            case "file/uploadContribute", "file/uploadFontHeadImg": return uploadFile(r);
            case "feedback/add", "contribute/add", "spread/report", "api/attribute/activate", "api/keyBehavior/postback",
                 "api/attribute/v3/appReport": return report(r);
            // -- friends and messages
            case "auth/friendAudit/send": return friendApply(r);
            case "auth/friendAudit/list": return friendApplies(r);
            case "auth/friendAudit/audit": return friendAudit(r);
            case "auth/friend/list": return friendList(r);
            case "auth/friend/edit": return friendRemark(r);
            case "auth/friend/del": return friendDelete(r);
            case "auth/getUnprocessedCount": return unprocessed(r);
            case "auth/msg/send": return msgSend(r);
            case "auth/msg/list": return msgChannels(r);
            case "auth/msg/detail": return msgDetail(r, friendArg(r));
            case "auth/msg/editStatus": return msgRead(r);
            case "auth/msg/remove": return msgRemove(r);
            // -- orders (created, never paid)
            case "order/newPay": return orderCreate(r);
            case "order/cancel": return orderCancel(r);
            // -- collections, counts and reports
            case "myCount": return myCount(r);
            case "stat/report": return statReport(r);
            case "unifiedWallpaper/report", "wallpaperStatistical/report", "unifiedWallpaper/collect": return wallpaperReport(r);
            // -- wallpapers (Net stack: WallpaperModel)
            case "WallpaperType/getAllByType": return types(r, r.first(1, "type", "queryType"), true);
            case "unifiedWallpaper/list", "unifiedWallpaper/getOther":
                return page(r, wallpapers(r.first(p.endsWith("list") ? 1 : 4, "queryType", "type"), r), w -> wallpaperModel(r, w, 0));
            case "unifiedWallpaper/getCollect": return page(r, collected(r, r.first(1, "queryType")), w -> wallpaperModel(r, w, 0));
            case "unifiedWallpaper/search": return page(r, search(r, r.first(1, "queryType")), w -> wallpaperModel(r, w, 0));
            case "unifiedWallpaper/getInfo": return o("wallpaperSearchWordList", hot("wallpaper"),
                    "wallpaperRecommendList", arr(top(byType(1, 2), 6), w -> wallpaperModel(r, w, 0)), "lastWeek", hot("wallpaper").get(0).getAsJsonObject().get("title"));
            case "unifiedWallpaper/getRankList": return rank(r);
            case "coupleWallpaper/list": return page(r, byType(3), w -> couple(r, w));
            // -- earphone animations (type 7)
            case "earphone/getList": return page(r, wallpapers(7, r), w -> earphone(r, w));
            case "earphone/getGuide": return arr(filter(byType(7), w -> w.has("guide") && w.get("guide").getAsBoolean()), w -> earphone(r, w));
            case "earphone/getCollect": return page(r, collected(r, 7), w -> earphone(r, w));
            // -- wallpapers (EasyHttp stacks: StaticWallpaperListApi.Wallpaper)
            case "wallpaperType/list": return types(r, 1, false);
            case "dynamicWallpaperType/list": return types(r, 2, false);
            case "wallpaper/list", "dynamicWallpaper/list", "appSkin/list", "animation/list":
                return page(r, wallpapers(oldType(p), r), w -> oldWallpaper(r, w));
            case "wallpaper/getById", "dynamicWallpaper/getById", "appSkin/getById", "animation/getById":
                return oldWallpaper(r, find(byType(oldType(p)), r.first(0, "id", "wid", "wallpaperId")));
            case "wallpaper/search", "dynamicWallpaper/search", "wallpaper/getByTitle", "dynamicWallpaper/getByTitle": // the Net stack (tag lists) reads WallpaperModel
                return page(r, search(r, oldType(p)), w -> r.net ? wallpaperModel(r, w, 0) : oldWallpaper(r, w));
            case "wallpaperStatistical/getCollect": return page(r, collected(r, r.first(0, "wallpaperType", "type")),
                    w -> o("id", num(w, "id"), "name", str(w, "name"), "url", url(r, image(w)), "type", num(w, "type"), "wallpaperType", num(w, "type")));
            case "list/get": return rankPairs(r);
            case "dynamicWallpaper/getRecommend": return o("wallpaperHeatList", hot("wallpaper"),
                    "wallpaperList", arr(top(byType(2), 6), w -> oldWallpaper(r, w)));
            // -- sounds
            case "ringing/getType": return types(content.getAsJsonObject("soundTypes"), r.first(1, "ringingType"));
            case "ringing/getData": return page(r, filter(sounds, s -> matches(r, s, "ringingType", "ringingType") && matches(r, s, "typeId", "typeId")),
                    s -> sound(r, s));
            // -- fonts
            case "type/list": return arr(list(content, "fontTypes"), t -> o("id", num(t, "id"), "name", str(t, "name"),
                    "titleId", arr(list(t, "titles"), x -> x.get("id"))));
            case "unifiedFont/list": return page(r, filter(fonts, f -> matches(r, f, "typeId", "typeId") && matches(r, f, "titleId", "titleId")),
                    f -> font(r, f));
            case "unifiedFont/search": return page(r, search(fonts, r.firstS("name", "keyword")), f -> font(r, f));
            case "unifiedFont/getCollect": return page(r, collected(r, "font", fonts), f -> font(r, f));
            case "unifiedFont/getInfo": return o("fontHeatList", hot("font"), "fontRecommendList", arr(top(fonts, 6), f -> font(r, f)));
            case "font/getCollect": return page(r, collected(r, "font", fonts), f -> oldFont(r, f));
            case "font/search": return page(r, search(fonts, r.firstS("keyword", "name")), f -> oldFont(r, f));
            case "font/getRecommended": return o("fontHeatList", hot("font"), "fontList", arr(top(fonts, 6), f -> oldFont(r, f)));
            case "font/getById": return fontDetail(r, find(fonts, r.first(0, "id", "fontId")));
            case "font/getByType": return fontsByType(r);
            case "font/getMyFont": return o("records", arr(filter(fonts, f -> mine(downloads, r, "font:" + num(f, "id"))), f -> oldFont(r, f)));
            // -- status bars and icons
            case "statusBar/list": return page(r, statusBars, b -> theme(r, "statusBar", b, false));
            case "icon/list": return page(r, icons, b -> theme(r, "icon", b, false));
            case "statusBar/getCollect": return page(r, collected(r, "statusBar", statusBars), b -> theme(r, "statusBar", b, false));
            case "icon/getCollect": return page(r, collected(r, "icon", icons), b -> theme(r, "icon", b, false));
            case "statusBar/getById": return themeDetail(r, "statusBar", statusBars);
            case "icon/getById": return themeDetail(r, "icon", icons);
            default: throw new ApiError(404, "no such endpoint: " + p, 404);
        }
    }

    // ---- helpers -----------------------------------------------------------------------------------------------

    /** A JSON object from key, value pairs (values through Gson, nulls kept). */
    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            j.add((String) kv[i], v instanceof JsonElement e ? e : v == null ? JsonNull.INSTANCE : G.toJsonTree(v));
        }
        return j;
    }

    static <T> JsonArray arr(List<T> items, Function<T, JsonElement> f) {
        JsonArray a = new JsonArray();
        for (T t : items) a.add(f.apply(t));
        return a;
    }

    static <T> List<T> filter(List<T> l, Predicate<T> keep) {
        return l.stream().filter(keep).collect(Collectors.toList());
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static int num(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : 0;
    }

    static boolean vip(JsonObject o) {
        return o.has("vip") && o.get("vip").getAsBoolean();
    }

    static List<String> strings(JsonObject o, String k) {
        List<String> l = new ArrayList<>();
        if (o.has(k)) o.getAsJsonArray(k).forEach(e -> l.add(e.getAsString()));
        return l;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    /** A file of the data folder (or an upload) as a URL on the host the caller used. */
    static String url(Req r, String file) {
        if (file == null || file.isEmpty()) return "";
        return file.startsWith("http") ? file : "http://" + r.host + "/files/" + file;
    }

    /** Whether the item's field equals the request parameter (a missing or zero parameter matches all). */
    static boolean matches(Req r, JsonObject item, String field, String param) {
        return !r.has(param) || r.i(param, 0) == 0 || num(item, field) == r.i(param, 0);
    }

    static JsonObject find(List<JsonObject> l, int id) throws ApiError {
        for (JsonObject o : l) if (num(o, "id") == id) return o;
        throw new ApiError(404, "no item " + id);
    }

    static List<JsonObject> top(List<JsonObject> l, int n) {
        return l.stream().sorted(Comparator.comparingInt((JsonObject o) -> -num(o, "use"))).limit(n).collect(Collectors.toList());
    }

    /** A page in the records/total/size/current/pages shape; current and size as the callers send them. */
    static <T> JsonObject page(Req r, List<T> all, Function<T, JsonElement> f) {
        int size = Math.max(1, r.first(20, "size", "pageSize", "limit"));
        int current = Math.max(1, r.first(1, "current", "page", "pageNum"));
        int from = Math.min(all.size(), (current - 1) * size), to = Math.min(all.size(), from + size);
        return o("records", arr(all.subList(from, to), f), "total", all.size(), "size", size, "current", current,
                "pages", (all.size() + size - 1) / size, "hitCount", 0, "searchCount", 1);
    }

    private JsonArray hot(String kind) {
        return content.getAsJsonObject("hot").getAsJsonArray(kind);
    }

    private List<JsonObject> byType(int... types) {
        return filter(wallpapers, w -> java.util.Arrays.stream(types).anyMatch(t -> t == num(w, "type")));
    }

    /** Wallpapers of one type, narrowed by typeId and typeExpandId when the request sends them. */
    private List<JsonObject> wallpapers(int type, Req r) {
        return filter(byType(type), w -> matches(r, w, "typeId", "typeId") && matches(r, w, "expandId", "typeExpandId"));
    }

    private static int oldType(String path) {
        return path.startsWith("dynamicWallpaper") ? 2 : path.startsWith("appSkin") ? 4 : path.startsWith("animation") ? 5 : 1;
    }

    /** By tag (tag/title) or by name (name/keyword), case-blind, over one wallpaper type. */
    private List<JsonObject> search(Req r, int type) {
        String tag = r.firstS("tag", "title").toLowerCase(Locale.ROOT);
        String name = r.firstS("name", "keyword").toLowerCase(Locale.ROOT);
        return filter(byType(type), w -> (tag.isEmpty() || strings(w, "tags").stream().anyMatch(t -> t.toLowerCase(Locale.ROOT).contains(tag)))
                && (name.isEmpty() || str(w, "name").toLowerCase(Locale.ROOT).contains(name)
                || strings(w, "tags").stream().anyMatch(t -> t.toLowerCase(Locale.ROOT).contains(name))));
    }

    private static List<JsonObject> search(List<JsonObject> l, String keyword) {
        String k = keyword.toLowerCase(Locale.ROOT);
        return filter(l, o -> str(o, "name").toLowerCase(Locale.ROOT).contains(k) || str(o, "text").toLowerCase(Locale.ROOT).contains(k));
    }

    private String typeName(int type, int typeId) {
        JsonObject types = content.getAsJsonObject("types");
        if (types.has(String.valueOf(type)))
            for (JsonObject t : list(types, String.valueOf(type))) if (num(t, "id") == typeId) return str(t, "name");
        return "";
    }

    private JsonArray types(Req r, int type, boolean withItems) {
        JsonObject types = content.getAsJsonObject("types");
        List<JsonObject> l = types.has(String.valueOf(type)) ? list(types, String.valueOf(type)) : List.of();
        return arr(l, t -> withItems ? o("id", num(t, "id"), "name", str(t, "name"), "item", arr(list(t, "item"),
                i -> o("id", num(i, "id"), "name", str(i, "name"), "imageUrl", url(r, str(i, "img")), "selected", false)))
                : o("id", num(t, "id"), "name", str(t, "name")));
    }

    private static JsonArray types(JsonObject byKind, int kind) {
        return byKind.has(String.valueOf(kind)) ? byKind.getAsJsonArray(String.valueOf(kind)) : new JsonArray();
    }

    // ---- item shapes -------------------------------------------------------------------------------------------

    private static String image(JsonObject w) {
        if (w.has("pairs")) return str(w.getAsJsonArray("pairs").get(0).getAsJsonObject(), "a");
        return str(w, "img");
    }

    private boolean collected(Req r, String key) {
        return mine(collects, r, key);
    }

    private static boolean mine(Map<Integer, Set<String>> m, Req r, String key) {
        return r.user != null && m.getOrDefault(r.user.id, Set.of()).contains(key);
    }

    /** net/latest/model/WallpaperModel (with WallpaperDetail for double, 3D and couple wallpapers). */
    /** WallpaperModel.type as the app reads it (detail screen, collect key): 0 static, 1 video, 2 dual, 3 3D; other kinds keep theirs. */
    private static int modelType(JsonObject w) {
        int type = num(w, "type");
        return type == 1 ? 0 : type != 2 ? type : w.has("double") ? 2 : w.has("three") ? 3 : 1;
    }

    private JsonObject wallpaperModel(Req r, JsonObject w, int listType) {
        int type = num(w, "type"), id = num(w, "id");
        JsonObject detail = null;
        if (w.has("double")) detail = o("doubleWallpaper", arr(strings(w, "double"), f -> G.toJsonTree(url(r, f))));
        if (w.has("three")) detail = o("threeWallpaper", arr(list(w, "three"), t -> o("resUrl", url(r, str(t, "img")),
                "x", num(t, "x"), "y", num(t, "y"))));
        if (w.has("muyu")) {
            JsonObject m = w.getAsJsonObject("muyu");
            detail = o("woodenFishWallpaper", o("word", str(m, "word"), "bgUrl", url(r, str(m, "bg")), "imgList", arr(strings(m, "imgs"), f -> G.toJsonTree(url(r, f))),
                    "audioUrl", url(r, str(m, "audio")), "imgWidth", num(m, "width"), "imgHeight", num(m, "height"), "duration", num(m, "duration"),
                    "woodenFishType", num(m, "type"), "initScale", m.get("initScale"), "endScale", m.get("endScale"), "frames", num(m, "frames")));
        }
        if (w.has("pairs")) {
            JsonArray images = new JsonArray();
            for (JsonObject pair : list(w, "pairs"))
                for (String side : List.of("a", "b"))
                    images.add(o("id", num(pair, "id"), "type", 3, "url", url(r, str(pair, side)), "name", str(pair, "name")));
            detail = o("coupleWallpaper", images);
        }
        return o("id", id, "type", modelType(w), "url", url(r, image(w)), "dynamicUrl", url(r, str(w, "video")), "name", str(w, "name"),
                "tags", strings(w, "tags"), "collectFlag", collected(r, "w:" + id), "vipFlag", vip(w), "authorName", str(w, "author"),
                "title", str(w, "name"), "listType", listType, "useNumber", num(w, "use"), "typeName", typeName(type, num(w, "typeId")),
                "wallpaperDetail", detail);
    }

    /** net/api/StaticWallpaperListApi.Wallpaper (the EasyHttp stacks' wallpaper). */
    private JsonObject oldWallpaper(Req r, JsonObject w) {
        int type = num(w, "type"), id = num(w, "id");
        JsonArray res = new JsonArray();
        if (w.has("double")) {
            List<String> d = strings(w, "double");
            for (int i = 0; i < d.size(); i++)
                res.add(o("imgUrl", url(r, d.get(i)), "resUrl", url(r, d.get(i)), "doubleScreenType", String.valueOf(i + 1), "x", null, "y", null));
        } else if (w.has("three")) {
            for (JsonObject t : list(w, "three"))
                res.add(o("imgUrl", url(r, str(t, "img")), "resUrl", url(r, str(t, "img")), "doubleScreenType", null, "x", num(t, "x"), "y", num(t, "y")));
        } else if (w.has("video")) {
            res.add(o("imgUrl", url(r, image(w)), "resUrl", url(r, str(w, "video")), "doubleScreenType", null, "x", null, "y", null));
        }
        return o("chargeId", type == 5 ? id : 0, "id", id, "url", url(r, image(w)), "name", str(w, "name"), "title", str(w, "name"),
                "type", type, "tags", strings(w, "tags"), "typeName", typeName(type, num(w, "typeId")), "isYes", collected(r, "w:" + id),
                "userName", str(w, "author"), "dynamicWallpaperList", res, "tme06User", o("id", 0, "nickName", str(w, "author"), "headImg", null),
                "downloadNum", num(w, "use"), "listType", null);
    }

    /** CoupleWallpaperModel and LoverWallpaperListApi.LoverWallpapers (the same path serves both). */
    private JsonObject couple(Req r, JsonObject w) {
        int id = num(w, "id");
        boolean yes = collected(r, "w:" + id);
        return o("id", id, "name", str(w, "name"), "type", 3, "userName", str(w, "author"), "downloadNum", num(w, "use"), "vipFlag", vip(w),
                "coupleWallpapers", arr(list(w, "pairs"), p -> o("id", num(p, "id"), "url", url(r, str(p, "a")), "coupleUrl", url(r, str(p, "b")),
                        "userName", str(w, "author"), "isYes", yes, "name", str(p, "name"), "type", 1, "downloadNum", num(w, "use"), "vipFlag", vip(w))));
    }

    /** net/latest/model/EarphoneAnimInfoModel. */
    private JsonObject earphone(Req r, JsonObject w) {
        int id = num(w, "id");
        return o("id", id, "vipFlag", vip(w), "typeId", num(w, "typeId"), "name", str(w, "name"), "dynamicUrl", url(r, str(w, "video")),
                "url", url(r, image(w)), "authorName", str(w, "author"), "useNumber", num(w, "use"), "isYes", collected(r, "w:" + id));
    }

    /** SoundModel (as the sound lists read it; type 2 marks a server row). */
    private static JsonObject sound(Req r, JsonObject s) {
        return o("id", num(s, "id"), "ringingName", str(s, "name"), "ringingUrl", url(r, str(s, "file")), "ringingDescribe", str(s, "text"),
                "authorName", str(s, "author"), "imgUrl", url(r, str(s, "img")), "vipFlag", vip(s), "type", 2);
    }

    private String titleName(JsonObject f) {
        for (JsonObject t : list(content, "fontTypes"))
            for (JsonObject x : list(t, "titles")) if (num(x, "id") == num(f, "titleId")) return str(x, "name");
        return fontTypeName(f);
    }

    private String fontTypeName(JsonObject f) {
        for (JsonObject t : list(content, "fontTypes")) if (num(t, "id") == num(f, "typeId")) return str(t, "name");
        return "";
    }

    /** font/model/FontModel. */
    private JsonObject font(Req r, JsonObject f) {
        int id = num(f, "id");
        return o("id", id, "homeImg", url(r, str(f, "img")), "name", str(f, "name"), "vipFlag", vip(f), "useNumber", num(f, "use"),
                "detailImgs", arr(strings(f, "details"), d -> G.toJsonTree(url(r, d))), "fontUrl", url(r, str(f, "file")),
                "collectFlag", collected(r, "font:" + id), "fontDescribe", str(f, "text"), "ttfSize", f.get("size").getAsFloat(),
                "createDate", str(f, "date"), "titleId", num(f, "titleId"), "titleName", titleName(f));
    }

    /** net/old/model/Font. */
    private static JsonObject oldFont(Req r, JsonObject f) {
        List<String> d = strings(f, "details");
        return o("id", num(f, "id"), "fontId", num(f, "id"), "title", str(f, "name"), "name", str(f, "name"), "imgUrl", url(r, str(f, "img")),
                "showUrl", url(r, d.isEmpty() ? "" : d.get(0)), "homeImg", url(r, str(f, "img")), "downloadNum", num(f, "use"), "vipFlag", vip(f));
    }

    /** FontDetailApi.FontDetail (both stacks). */
    private JsonObject fontDetail(Req r, JsonObject f) {
        int id = num(f, "id");
        List<String> d = strings(f, "details");
        String ttf = url(r, str(f, "file")), first = url(r, d.isEmpty() ? str(f, "img") : d.get(0));
        return o("id", id, "name", str(f, "name"), "detailImg", first, "detailImgV130", first,
                "detailImgs", arr(d, x -> G.toJsonTree(url(r, x))), "ttfSize", f.get("size").getAsFloat(), "ttfUrl", ttf,
                "downloadNum", num(f, "use"), "type", fontTypeName(f), "text", str(f, "text"), "createDate", str(f, "date"), "isProduced", 0,
                "xiaomiUrl", ttf, "oppoUrl", ttf, "vivoUrl", ttf, "user", o("id", 0, "nickName", str(f, "author"), "headImg", null),
                "isYes", collected(r, "font:" + id), "vipFlag", vip(f));
    }

    /** font/getByType: one type's fonts (FontListData) when typeId is sent, else every type with its fonts. */
    private JsonObject fontsByType(Req r) {
        if (r.has("typeId")) return page(r, filter(fonts, f -> matches(r, f, "typeId", "typeId")), f -> oldFont(r, f));
        return page(r, list(content, "fontTypes"), t -> o("id", num(t, "id"), "name", str(t, "name"),
                "fontList", arr(filter(fonts, f -> num(f, "typeId") == num(t, "id")), f -> oldFont(r, f))));
    }

    /** StatusBar / Icon list items, or (detail) StatusBarDetail / IconDetail. */
    private JsonObject theme(Req r, String kind, JsonObject b, boolean detail) {
        int id = num(b, "id");
        if (!detail) return o("id", id, "name", str(b, "name"), "homeImg", url(r, str(b, "img")), "downloadNum", num(b, "use"), "vipFlag", vip(b));
        String file = url(r, str(b, "file"));
        return o("id", id, "name", str(b, "name"), "detailImgs", arr(strings(b, "details"), x -> G.toJsonTree(url(r, x))),
                "hwtUrl", file, "hwtUrl2", file, "themeUrl", url(r, "theme-store.html"), "url", file, "nickName", str(b, "author"), "downloadNum", num(b, "use"),
                "text", str(b, "text"), "createDate", str(b, "date"), "isYes", collected(r, kind + ":" + id), "vipFlag", vip(b), "pkgSize", 4);
    }

    private JsonObject themeDetail(Req r, String kind, List<JsonObject> all) throws ApiError {
        JsonObject b = find(all, r.first(0, "id", kind + "Id"));
        List<JsonObject> others = filter(top(all, all.size()), x -> x != b);
        return o(kind, theme(r, kind, b, true), "recommendList", arr(others, x -> theme(r, kind, x, false)),
                "availableList", arr(filter(others, x -> !vip(x)), x -> theme(r, kind, x, false)));
    }

    private JsonArray banners(Req r) {
        return arr(list(content, "banners"), b -> o("id", num(b, "id"), "fontId", num(b, "fontId"), "name", str(b, "name"),
                "imgUrl", url(r, str(b, "img")), "showUrl", url(r, str(b, "img")), "title", str(b, "title")));
    }

    // ---- rankings ----------------------------------------------------------------------------------------------

    private int collectCount(JsonObject w) {
        String key = "w:" + num(w, "id");
        return (int) collects.values().stream().filter(s -> s.contains(key)).count();
    }

    /** listType 1 = most used, 2 = newest, 3 = most collected. */
    private List<JsonObject> ranked(int type, int listType) {
        Comparator<JsonObject> c = listType == 2 ? Comparator.comparing((JsonObject w) -> str(w, "date")).reversed()
                : listType == 3 ? Comparator.comparingInt((JsonObject w) -> -collectCount(w)).thenComparingInt(w -> -num(w, "use"))
                : Comparator.comparingInt((JsonObject w) -> -num(w, "use"));
        return byType(type).stream().sorted(c).limit(30).collect(Collectors.toList());
    }

    private JsonArray rank(Req r) {
        int listType = r.first(1, "listType");
        return arr(ranked(r.first(1, "queryType"), listType), w -> wallpaperModel(r, w, listType));
    }

    private JsonArray rankPairs(Req r) {
        int listType = r.first(1, "listType", "type");
        List<JsonObject> st = ranked(1, listType), dy = ranked(2, listType);
        JsonArray a = new JsonArray();
        for (int i = 0; i < Math.min(st.size(), dy.size()); i++)
            a.add(o("number", i + 1, "dynamicWallpaper", oldWallpaper(r, dy.get(i)), "wallpaper", oldWallpaper(r, st.get(i))));
        return a;
    }

    // ---- config ------------------------------------------------------------------------------------------------

    /** net/model/ConfigModel: the seeded config with an update message computed from the caller's version. */
    private JsonObject oldConfig(Req r) {
        JsonObject c = config.getAsJsonObject("newConf"), v = config.getAsJsonObject("latestVersion");
        int latest = num(v, "versionCode");
        JsonObject out = o("ConfigRefesh_Time", num(c, "ConfigRefesh_Time"), "StartPage_Time", num(c, "StartPage_Time"),
                "new_version", str(v, "versionName"), "adConfigs", c.get("adConfigs"),
                "updateMessage", o("firstVersion", num(v, "firstVersion"), "updatePkgName", str(v, "updatePkgName"),
                        "updateMsg", str(v, "updateMsg"), "title_upd", str(v, "title_upd"),
                        "appUpdate", r.i("version", latest) < latest, "endVer", latest), "transparent_ad_show", 0);
        for (String k : List.of("dynamic_ad_show", "static_ad_show", "couple_ad_show", "font_ad_show", "status_bar_ad_show", "icon_ad_show"))
            out.addProperty(k, num(c, k));
        return out;
    }

    /** MemberProductModel; countDown = milliseconds left in the current offer window (countDownHours long). */
    private JsonObject product() {
        JsonObject p = config.getAsJsonObject("product");
        long window = num(p, "countDownHours") * 3_600_000L;
        return o("countDown", window - System.currentTimeMillis() % window, "isNeedCountDown", p.get("isNeedCountDown").getAsBoolean(),
                "productJson", p.get("productJson"));
    }

    private JsonObject marketing(Req r) {
        JsonObject m = config.getAsJsonObject("marketing");
        String channel = r.s("channel");
        boolean on = strings(m, "channels").contains(channel);
        return o("appVersion", r.has("version_name") ? r.s("version_name") : str(config.getAsJsonObject("latestVersion"), "versionName"),
                "channel", channel, "status", on ? str(m, "status") : "0");
    }

    private JsonArray questions(Req r) {
        int type = r.first(0, "questionType", "type");
        return arr(filter(list(content, "questions"), q -> type == 0 || num(q, "questionType") == type).stream()
                        .sorted(Comparator.comparingInt(q -> num(q, "sort"))).collect(Collectors.toList()),
                q -> o("question", str(q, "question"), "answer", str(q, "answer"), "sort", num(q, "sort")));
    }

    // ---- users -------------------------------------------------------------------------------------------------

    private User newUser(Req r) {
        User u = new User(nextUserId++, url(r, str(config, "defaultHeadImg")));
        users.put(u.id, u);
        if (r.has("aid")) {
            u.aid = r.s("aid");
            byAid.put(u.aid, u);
        }
        return u;
    }

    /** user/login and user/info: the caller's user (by token, userId or device id), made on first sight. */
    private User login(Req r) {
        return r.user != null ? r.user : newUser(r);
    }

    private String issueToken(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u);
        return t;
    }

    /** net/latest/model/UserInfo (a superset of UserInfoApi.UserInfo). */
    private JsonObject userJson(Req r, User u, boolean withToken) {
        return o("id", u.id, "phone", u.phone, "nickName", u.nickName, "signature", u.signature, "headImg", url(r, u.headImg),
                "isDefaultUpload", u.headImg.endsWith(str(config, "defaultHeadImg")) ? 1 : 0, "loginType", u.loginType,
                "token", withToken ? (u == r.user && !r.token.isEmpty() && tokens.get(r.token) == u ? r.token : issueToken(u)) : "",
                "nameRemarks", "", "isShowTitle", u.tags.isEmpty(), "memberLevel", "1", "vipPassDate", null, "activityFlag", false,
                "sexPreference", u.sexPreference, "huaWeiFreeNumber", 3);
    }

    private JsonElement smsSend(Req r) throws ApiError {
        String phone = r.s("phone");
        if (!phone.matches("\\d{6,15}")) throw new ApiError(400, "bad phone number");
        String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1_000_000));
        smsCodes.put(phone, code);
        System.out.println("[stand-in server] sms code for " + phone + ": " + code);
        return null;
    }

    private JsonObject smsLogin(Req r) throws ApiError {
        String phone = r.s("phone");
        if (!Objects.equals(smsCodes.get(phone), r.s("code"))) throw new ApiError(400, "wrong verification code");
        smsCodes.remove(phone);
        User u = users.values().stream().filter(x -> x.phone.equals(phone)).findFirst().orElseGet(() -> {
            User n = r.user != null && r.user.phone.isEmpty() ? r.user : newUser(r);
            n.phone = phone;
            return n;
        });
        u.loginType = 1;
        r.user = u;
        return userJson(r, u, true);
    }

    private JsonObject thirdLogin(Req r) throws ApiError {
        String third = r.s("thirdId");
        if (third.isEmpty()) throw new ApiError(400, "thirdId missing");
        User u = users.values().stream().filter(x -> x.thirdId.equals(third)).findFirst().orElseGet(() -> newUser(r));
        u.thirdId = third;
        u.loginType = r.i("loginType", 2);
        if (r.has("nickName")) u.nickName = r.s("nickName");
        if (r.has("headUrl")) u.headImg = r.s("headUrl");
        r.user = u;
        return userJson(r, u, true);
    }

    private JsonObject logout(Req r) {
        tokens.remove(r.token);
        return userJson(r, r.user, false);
    }

    private JsonElement editUser(Req r) {
        if (r.has("nickName")) r.user.nickName = r.s("nickName");
        if (r.p.has("signature")) r.user.signature = r.s("signature");
        if (r.has("headImg")) r.user.headImg = r.s("headImg");
        return null;
    }

    private JsonElement updateSex(Req r) {
        User u = login(r);
        u.sexPreference = r.i("sexPreference", 0);
        return null;
    }

    private JsonElement searchUser(Req r) {
        String k = r.firstS("phone", "keyword", "nickName", "id");
        return users.values().stream().filter(u -> u != r.user && (u.phone.equals(k) || String.valueOf(u.id).equals(k)))
                .findFirst().map(u -> (JsonElement) userJson(r, u, false)).orElse(null);
    }

    /** Runs the change on the caller's user (made if need be) and stores the call. */
    private JsonElement store(Req r, java.util.function.Consumer<User> change) {
        change.accept(login(r));
        return report(r);
    }

    private JsonElement report(Req r) {
        reports.add(o("path", r.path, "userId", r.user == null ? 0 : r.user.id, "time", now(), "params", r.p.deepCopy()));
        return null;
    }

    private JsonElement uploadFile(Req r) throws ApiError {
        if (r.files.isEmpty()) throw new ApiError(400, "no file in the request");
        Upload f = r.files.values().iterator().next();
        String safe = f.name().replaceAll("[^A-Za-z0-9._-]", "_");
        String name = "up/" + (nextId++) + "-" + (safe.isEmpty() ? "file" : safe);
        String type = f.contentType().startsWith("application/octet") ? StandInServer.contentType(safe) : f.contentType();
        uploads.put(name, new Upload(f.name(), type, f.data()));
        uploadLog.add(o("name", name, "path", r.path, "size", f.data().length, "userId", r.user == null ? 0 : r.user.id, "time", now()));
        return G.toJsonTree(url(r, name));
    }

    // ---- friends and messages ----------------------------------------------------------------------------------

    private static int friendArg(Req r) {
        return r.first(0, "friendId", "receiveUserId", "receiveId", "toUserId", "uid", "userFriendId", "id");
    }

    private User other(int id) throws ApiError {
        User u = users.get(id);
        if (u == null) throw new ApiError(404, "no user " + id);
        return u;
    }

    private Map<Integer, String> friendsOf(User u) {
        return friends.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
    }

    private JsonElement friendApply(Req r) throws ApiError {
        User to = other(friendArg(r));
        if (to == r.user || friendsOf(r.user).containsKey(to.id)) throw new ApiError(400, "already friends");
        for (Audit a : audits) if (a.from() == r.user.id && a.to() == to.id && a.status()[0] == 1) return null;
        audits.add(new Audit(nextId++, r.user.id, to.id, now(), new int[]{1}));
        return null;
    }

    private JsonArray friendApplies(Req r) {
        List<Audit> mine = filter(audits, a -> a.to() == r.user.id || a.from() == r.user.id);
        java.util.Collections.reverse(mine);
        return arr(mine, a -> o("createDate", a.date(), "id", a.id(), "status", a.status()[0],
                "user", userJson(r, users.get(a.from()), false), "friend", userJson(r, users.get(a.to()), false)));
    }

    /** status 2 accepts (both become friends); any other value refuses. */
    private JsonElement friendAudit(Req r) throws ApiError {
        int id = r.first(0, "id", "auditId");
        Audit a = audits.stream().filter(x -> x.id() == id && x.to() == r.user.id).findFirst()
                .orElseThrow(() -> new ApiError(404, "no request " + id));
        a.status()[0] = r.i("status", 2);
        if (a.status()[0] == 2) {
            friendsOf(r.user).put(a.from(), "");
            friendsOf(users.get(a.from())).put(r.user.id, "");
        }
        return null;
    }

    private JsonArray friendList(Req r) {
        return arr(new ArrayList<>(friendsOf(r.user).entrySet()), e -> {
            JsonObject u = userJson(r, users.get(e.getKey()), false);
            u.addProperty("nameRemarks", e.getValue());
            return o("user", u, "nameRemarks", e.getValue());
        });
    }

    private JsonElement friendRemark(Req r) throws ApiError {
        int id = friendArg(r);
        if (!friendsOf(r.user).containsKey(id)) throw new ApiError(404, "not a friend");
        friendsOf(r.user).put(id, r.firstS("nameRemarks", "remark"));
        return null;
    }

    private JsonElement friendDelete(Req r) throws ApiError {
        int id = friendArg(r);
        if (friendsOf(r.user).remove(id) == null) throw new ApiError(404, "not a friend");
        if (users.containsKey(id)) friendsOf(users.get(id)).remove(r.user.id);
        return null;
    }

    private JsonObject unprocessed(Req r) {
        return o("auditCount", filter(audits, a -> a.to() == r.user.id && a.status()[0] == 1).size(),
                "msgCount", filter(messages, m -> m.to() == r.user.id && !m.read()[0] && !m.hiddenFor().contains(r.user.id)).size());
    }

    private List<Msg> conversation(User me, int other) {
        return filter(messages, m -> !m.hiddenFor().contains(me.id)
                && (m.from() == me.id && m.to() == other || m.from() == other && m.to() == me.id));
    }

    private JsonElement msgSend(Req r) throws ApiError {
        User to = other(friendArg(r));
        if (!friendsOf(r.user).containsKey(to.id)) throw new ApiError(403, "not friends");
        String text = r.firstS("content", "msg", "text"), img = r.firstS("imgUrl", "img");
        if (text.isEmpty() && img.isEmpty()) throw new ApiError(400, "empty message");
        messages.add(new Msg(nextId++, r.user.id, to.id, text, img, System.currentTimeMillis(), new boolean[]{false}, new LinkedHashSet<>()));
        r.p.addProperty("current", 1);
        return msgDetail(r, to.id);
    }

    private JsonObject msgJson(Req r, Msg m) {
        return o("id", m.id(), "createTimeStamp", m.time(), "sendUser", userJson(r, users.get(m.from()), false),
                "receiveUser", userJson(r, users.get(m.to()), false), "status", m.read()[0] ? 1 : 0,
                "msg", o("content", m.content(), "imgUrl", m.imgUrl()));
    }

    /** MessageDetailApi.MessageDetail: page 1 holds the newest messages, each page in time order. */
    private JsonObject msgDetail(Req r, int other) throws ApiError {
        other(other);
        List<Msg> newestFirst = conversation(r.user, other);
        java.util.Collections.reverse(newestFirst);
        JsonObject page = page(r, newestFirst, m -> msgJson(r, m));
        JsonArray rec = page.getAsJsonArray("records"), inOrder = new JsonArray();
        for (int i = rec.size() - 1; i >= 0; i--) inOrder.add(rec.get(i));
        page.add("records", inOrder);
        page.addProperty("count", newestFirst.size());
        return page;
    }

    private JsonArray msgChannels(Req r) {
        Map<Integer, List<Msg>> byOther = new LinkedHashMap<>();
        List<Msg> all = filter(messages, m -> !m.hiddenFor().contains(r.user.id) && (m.from() == r.user.id || m.to() == r.user.id));
        java.util.Collections.reverse(all);
        for (Msg m : all) byOther.computeIfAbsent(m.from() == r.user.id ? m.to() : m.from(), k -> new ArrayList<>()).add(m);
        return arr(new ArrayList<>(byOther.values()), l -> {
            Msg last = l.get(0);
            return o("sendUser", userJson(r, users.get(last.from()), false), "receiveUser", userJson(r, users.get(last.to()), false),
                    "msg", o("content", last.content(), "imgUrl", last.imgUrl()),
                    "count", filter(l, m -> m.to() == r.user.id && !m.read()[0]).size(),
                    "createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(last.time())));
        });
    }

    private JsonElement msgRead(Req r) {
        int other = friendArg(r);
        for (Msg m : messages) if (m.to() == r.user.id && (m.from() == other || m.id() == other)) m.read()[0] = true;
        return null;
    }

    private JsonElement msgRemove(Req r) {
        for (Msg m : conversation(r.user, friendArg(r))) m.hiddenFor().add(r.user.id);
        return null;
    }

    // ---- orders: created and cancelled, never paid --------------------------------------------------------------

    private JsonElement orderCreate(Req r) throws ApiError {
        User u = login(r);
        long amount = r.l("orderAmt", 0);
        int level = r.i("memberLevel", 0);
        JsonObject prices = config.getAsJsonObject("memberLevels");
        if (!prices.has(String.valueOf(level)) || amount <= 0) throw new ApiError(400, "unknown member level or amount");
        String no = "SI" + System.currentTimeMillis() + (nextId++);
        orders.add(o("orderNo", no, "userId", u.id, "memberLevel", level, "orderAmt", amount, "listPrice", num(prices, String.valueOf(level)),
                "payChannelType", r.s("payChannelType"), "status", "unpaid", "time", now()));
        String tn = "mhtOrderNo=" + no + "&mhtOrderAmt=" + amount + "&payChannelType=" + r.s("payChannelType")
                + "&mhtOrderName=member" + level + "&mhtOrderDetail=" + r.s("mhtOrderDetail");
        return G.toJsonTree(Base64.getEncoder().encodeToString(tn.getBytes(StandardCharsets.UTF_8)));
    }

    private JsonElement orderCancel(Req r) {
        for (JsonObject o : orders)
            if (r.user != null && num(o, "userId") == r.user.id && str(o, "status").equals("unpaid")) o.addProperty("status", "cancelled");
        return null;
    }

    // ---- collections, counts, reports ---------------------------------------------------------------------------

    private Set<String> set(Map<Integer, Set<String>> m, User u) {
        return m.computeIfAbsent(u.id, k -> new LinkedHashSet<>());
    }

    /** The caller's collected wallpapers of one type (0 = all), newest first. */
    private List<JsonObject> collected(Req r, int type) {
        if (r.user == null) return List.of();
        List<String> keys = new ArrayList<>(set(collects, r.user));
        java.util.Collections.reverse(keys);
        List<JsonObject> l = new ArrayList<>();
        for (String k : keys)
            for (JsonObject w : wallpapers) if (k.equals("w:" + num(w, "id")) && (type == 0 || num(w, "type") == type)) l.add(w);
        return l;
    }

    private List<JsonObject> collected(Req r, String kind, List<JsonObject> all) {
        return r.user == null ? List.of() : filter(all, x -> collected(r, kind + ":" + num(x, "id")));
    }

    private JsonObject myCount(Req r) {
        return o("wallpaperCount", filter(collected(r, 0), w -> num(w, "type") != 7).size(), "fontCount", collected(r, "font", fonts).size(),
                "statusBarCount", collected(r, "statusBar", statusBars).size(), "iconCount", collected(r, "icon", icons).size(),
                "earphoneCount", collected(r, 7).size());
    }

    /** isYes 1/0 sets the collection; without it the state flips. */
    private void collect(Req r, String key) {
        Set<String> s = set(collects, r.user);
        boolean on = r.has("isYes") ? r.i("isYes", 1) == 1 : !s.contains(key);
        if (on) s.add(key);
        else s.remove(key);
    }

    private void used(Req r, JsonObject item, String key) {
        item.addProperty("use", num(item, "use") + 1);
        set(downloads, r.user).add(key);
    }

    /** stat/report (fonts, status bars, icons): type 1 download, 2 like/use, 3 collect, 5 save. */
    private JsonElement statReport(Req r) throws ApiError {
        r.user = login(r);
        String kind;
        List<JsonObject> all;
        int id;
        int module = r.first(1, "module", "actionType", "moduleType");
        if (r.has("statusBarId") || !r.has("fontId") && !r.has("iconId") && module == 3) {
            kind = "statusBar";
            all = statusBars;
            id = r.first(0, "statusBarId", "id");
        } else if (r.has("iconId") || !r.has("fontId") && module == 2) {
            kind = "icon";
            all = icons;
            id = r.first(0, "iconId", "id");
        } else {
            kind = "font";
            all = fonts;
            id = r.first(0, "fontId", "id");
        }
        JsonObject item = find(all, id);
        int action = r.i("type", 1);
        if (action == 3) collect(r, kind + ":" + id);
        else if (action == 1 || action == 2) used(r, item, kind + ":" + id);
        return report(r);
    }

    /** Wallpaper reports and collects: type 1 download, 2 use, 3 collect, 4 click (unifiedWallpaper/collect: collect). */
    private JsonElement wallpaperReport(Req r) throws ApiError {
        r.user = login(r);
        JsonObject w = find(wallpapers, r.first(0, "wid", "wallpaperId", "id"));
        String key = "w:" + num(w, "id");
        int action = r.path.endsWith("collect") ? 3 : r.i("type", 4);
        if (action == 3) collect(r, key);
        else if (action == 1 || action == 2) used(r, w, key);
        return report(r);
    }
}
