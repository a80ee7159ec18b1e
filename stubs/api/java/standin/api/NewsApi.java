// API stand-in handlers: news feed and search, breaking news, news detail, likes, comments and replies, ads.
package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import standin.api.ApiServer.ApiError;
import standin.api.ApiServer.Req;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static standin.api.ApiServer.*;

class NewsApi {
    private static final Comparator<JsonObject> NEWEST = Comparator.comparing((JsonObject n) -> time(n, "date"))
            .thenComparing(n -> num(n, "id")).reversed();
    private static final Comparator<JsonObject> OLDEST = Comparator.comparing((JsonObject n) -> time(n, "date"))
            .thenComparing(n -> num(n, "id"));
    /** Comments and replies per page when the request gives no limit. */
    private static final int COMMENT_LIMIT = 10;

    /**
     * Newest first, by cursor (the last id sent; "" once all are sent). categories: all of them (a category or its
     * parent, e.g. iran_soccer is in soccer); agencies, tags (one of the news' keywords): any of them; q: a part of
     * title or abstract; important, has_video: true/false. with_ad=true adds two ads (as news) to a non-empty page.
     */
    static JsonElement news(Req r) {
        Store s = r.store;
        List<String> cats = r.qs("categories"), agencies = r.qs("agencies"), tags = r.query.getOrDefault("tags", List.of());
        String important = r.q("important"), video = r.q("has_video"), q = r.q("q");
        List<JsonObject> l = s.list("news").stream()
                .filter(n -> cats.stream().allMatch(c -> inCategory(s, str(n, "category"), c)))
                .filter(n -> agencies.isEmpty() || agencies.stream().anyMatch(a -> a.equalsIgnoreCase(str(n, "agency"))))
                .filter(n -> tags.isEmpty() || tags.stream().anyMatch(t -> keywords(n).contains(t.trim())))
                .filter(n -> important == null || Boolean.parseBoolean(important) == flag(n, "important"))
                .filter(n -> video == null || Boolean.parseBoolean(video) == n.has("video"))
                .filter(n -> q == null || q.isBlank() || (str(n, "title") + " " + str(n, "abstract")).toLowerCase().contains(q.trim().toLowerCase()))
                .sorted(NEWEST).collect(Collectors.toList());
        JsonObject page = cursorPage(l, r.q("cursor"), r.qi("limit", 20), "", "news", s, NEWEST, n -> news(r, n));
        List<JsonElement> ads = new ArrayList<>();
        List<JsonObject> all = ads(s, "roozsport", "android");
        if ("true".equals(r.q("with_ad")) && page.getAsJsonArray("data").size() > 0 && !all.isEmpty()) {
            int first = r.q("cursor") == null ? 0 : Integer.parseInt(r.q("cursor"));
            for (int i = 0; i < Math.min(2, all.size()); i++) {
                JsonObject a = all.get(Math.floorMod(first + i, all.size()));
                ads.add(obj("id", "ad-" + num(a, "id"), "title", str(a, "title"), "abstract", "", "is_ad", true,
                        "target_url", abs(str(a, "target_url")), "image_link", abs(str(a, "image_link")),
                        "thumbnail_160_link", abs(str(a, "image_link")), "thumbnail_360_link", abs(str(a, "image_link")),
                        "date", s.nowIso()));
            }
        }
        page.add("ads", arr(ads));
        return page;
    }

    private static boolean inCategory(Store s, String category, String wanted) {
        for (String c = category; c != null; ) {
            if (c.equals(wanted)) return true;
            String parent = null;
            for (JsonObject k : s.list("news_categories")) if (c.equals(str(k, "name"))) parent = str(k, "parent");
            c = parent;
        }
        return false;
    }

    private static List<String> keywords(JsonObject n) {
        List<String> out = new ArrayList<>();
        if (n.has("keywords")) for (JsonElement k : n.getAsJsonArray("keywords")) out.add(k.getAsString());
        return out;
    }

    /** NewsModel; likes counted per device (liked: this request's X-DEVICE-ID liked it). */
    private static JsonObject news(Req r, JsonObject n) {
        int id = num(n, "id");
        String image = str(n, "image"), video = str(n, "video"), device = r.header("X-DEVICE-ID");
        JsonArray likedBy = n.has("liked_by") ? n.getAsJsonArray("liked_by") : new JsonArray();
        long comments = r.store.list("comments").stream().filter(c -> num(c, "news") == id && num(c, "parent") == 0).count();
        return obj("id", id, "title", str(n, "title"), "abstract", str(n, "abstract"), "agency", str(n, "agency"),
                "category", str(n, "category"), "date", str(n, "date"), "link", HOST + "/news/" + id, "views", num(n, "views"),
                "important", flag(n, "important"), "state", "published", "has_video", video != null, "has_image", image != null,
                "video_link", abs(video), "image_link", abs(image), "thumbnail_160_link", abs(thumb(image, 160)),
                "thumbnail_360_link", abs(thumb(image, 360)), "comments", comments, "likes", num(n, "likes") + likedBy.size(),
                "liked", likedBy.contains(new JsonPrimitive(String.valueOf(device))), "is_ad", false, "target_url", "");
    }

    private static String thumb(String image, int size) {
        return image == null ? null : image.replaceFirst("(\\.\\w+)$", "-" + size + "$1");
    }

    private static JsonObject newsOr404(Req r) {
        JsonObject n = r.store.find("news", r.id(1));
        if (n == null) throw new ApiError(404, "Not found");
        return n;
    }

    static JsonElement breaking(Req r) {
        return arr(r.store.list("news").stream().filter(n -> flag(n, "breaking")).sorted(NEWEST).map(n -> news(r, n)).collect(Collectors.toList()));
    }

    /** ParentNewsDetailModel; each read counts a view. keywords: one string, comma separated. */
    static JsonElement detail(Req r) {
        JsonObject n = newsOr404(r);
        int id = num(n, "id");
        n.addProperty("views", num(n, "views") + 1);
        String image = str(n, "image"), video = str(n, "video");
        List<JsonElement> images = new ArrayList<>(), videos = new ArrayList<>(), related = new ArrayList<>();
        if (image != null) images.add(obj("id", id * 10 + 1, "url", abs(image), "title", str(n, "title"), "news", id));
        if (video != null) videos.add(obj("id", id * 10 + 1, "url", abs(video), "title", str(n, "title"), "is_embed", flag(n, "embed"),
                "quality", flag(n, "embed") ? "" : "480p", "image_url", abs(image), "is_flash", false, "news", id));
        if (n.has("related")) for (JsonElement e : n.getAsJsonArray("related")) {
            JsonObject o = r.store.find("news", e.getAsInt());
            if (o != null) related.add(news(r, o));
        }
        int last = r.store.list("news").stream().mapToInt(x -> num(x, "id")).max().orElse(0);
        return obj("news", news(r, n), "keywords", String.join(",", keywords(n)), "images", arr(images), "videos", arr(videos),
                "elements", new JsonArray(), "related_links", arr(related), "last_archived_id", String.valueOf(last));
    }

    /** One like per device (X-DEVICE-ID) and news; answers the news' like count under "likes". */
    static JsonElement like(Req r) {
        JsonObject n = newsOr404(r);
        String device = r.header("X-DEVICE-ID");
        if (device == null || device.isBlank()) throw new ApiError(400, "X-DEVICE-ID header required");
        if (!n.has("liked_by")) n.add("liked_by", new JsonArray());
        JsonArray likedBy = n.getAsJsonArray("liked_by");
        if (!likedBy.contains(new JsonPrimitive(device))) likedBy.add(device);
        r.status = 201;
        return obj("id", num(n, "id"), "likes", num(n, "likes") + likedBy.size(), "liked", true);
    }

    // ---- comments ----

    /** CommentParentModel: newest first, by cursor ("0" once all are sent); each comment holds its first replies. */
    static JsonElement comments(Req r) {
        int news = num(newsOr404(r), "id");
        List<JsonObject> l = r.store.list("comments").stream().filter(c -> num(c, "news") == news && num(c, "parent") == 0)
                .sorted(NEWEST).collect(Collectors.toList());
        return cursorPage(l, r.q("cursor"), r.qi("limit", COMMENT_LIMIT), "0", "comments", r.store, NEWEST, c -> comment(r.store, c));
    }

    private static JsonObject comment(Store s, JsonObject c) {
        JsonObject o = reply(c);
        o.add("replies", replyPage(s, c, null, 3));
        return o;
    }

    /** CommentReplyModel; full_name is null for an anonymous one. */
    private static JsonObject reply(JsonObject c) {
        return obj("id", num(c, "id"), "text", str(c, "text"), "full_name", str(c, "full_name"), "date", str(c, "date"));
    }

    /** ParentCommentReplyModel: oldest first, by cursor ("0" once all are sent). */
    private static JsonObject replyPage(Store s, JsonObject comment, String cursor, int limit) {
        List<JsonObject> l = s.list("comments").stream().filter(c -> num(c, "parent") == num(comment, "id"))
                .sorted(OLDEST).collect(Collectors.toList());
        return cursorPage(l, cursor, limit, "0", "comments", s, OLDEST, NewsApi::reply);
    }

    private static JsonObject commentOr404(Req r) {
        JsonObject c = r.store.find("comments", r.id(2));
        if (c == null || num(c, "news") != num(newsOr404(r), "id") || num(c, "parent") != 0) throw new ApiError(404, "Not found");
        return c;
    }

    static JsonElement replies(Req r) {
        return replyPage(r.store, commentOr404(r), r.q("cursor"), r.qi("limit", COMMENT_LIMIT));
    }

    static JsonElement postComment(Req r) {
        return post(r, num(newsOr404(r), "id"), 0);
    }

    static JsonElement postReply(Req r) {
        JsonObject c = commentOr404(r);
        return post(r, num(c, "news"), num(c, "id"));
    }

    /**
     * CommentPostModel body; Authorization "JWT token" for a user (a bad token: 401), else a guest with an optional
     * full_name and email_address. The name shown: none when is_anonymous, else full_name or the user's name.
     */
    private static JsonElement post(Req r, int news, int parent) {
        JsonObject user = UserApi.user(r, false), b = r.body();
        String text = str(b, "text");
        if (text == null || text.isBlank()) throw new ApiError(400, "متن نظر خالی است");
        String name = str(b, "full_name");
        if (name == null && user != null) name = (str(user, "first_name") + " " + str(user, "last_name")).trim();
        if (flag(b, "is_anonymous") || name != null && name.isBlank()) name = null;
        int id = r.store.nextId("comments");
        r.store.list("comments").add(obj("id", id, "news", news, "parent", parent, "text", text, "full_name", name,
                "email_address", user != null ? str(user, "email_address") : str(b, "email_address"),
                "user", user == null ? null : num(user, "id"), "device", r.header("X-DEVICE-ID"), "date", r.store.nowIso()));
        r.status = 201;
        return obj("id", id, "message", parent == 0 ? "نظر شما ثبت شد" : "پاسخ شما ثبت شد");
    }

    // ---- ads ----

    private static List<JsonObject> ads(Store s, String product, String platform) {
        return s.list("ads").stream().filter(a -> product == null || product.equals(str(a, "product_name")))
                .filter(a -> platform == null || platform.equals(str(a, "platform"))).collect(Collectors.toList());
    }

    /** AdsModel list of the product and platform, at most count. */
    static JsonElement ads(Req r) {
        return arr(ads(r.store, r.q("product_name"), r.q("platform")).stream().limit(Math.max(0, r.qi("count", 0)))
                .map(a -> obj("id", num(a, "id"), "title", str(a, "title"), "image_link", abs(str(a, "image_link")),
                        "target_url", abs(str(a, "target_url"))))
                .collect(Collectors.toList()));
    }
}
