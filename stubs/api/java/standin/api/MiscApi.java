// API stand-in handlers: product versions, newspaper publishers, categories and newspapers.
package standin.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import standin.api.ApiServer.ApiError;
import standin.api.ApiServer.Req;

import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static standin.api.ApiServer.*;

class MiscApi {
    /** Newest day first, then by publisher. */
    private static final Comparator<JsonObject> PAPERS = Comparator.comparing((JsonObject p) -> time(p, "date")).reversed()
            .thenComparing(p -> num(p, "publisher")).thenComparing(p -> num(p, "id"));

    /** ProductVersionModel list of the product and platform newer than since_version, newest first. */
    static JsonElement versions(Req r) {
        String product = r.q("product_name"), platform = r.q("platform");
        int since = r.qi("since_version", 0);
        return arr(r.store.list("versions").stream()
                .filter(v -> (product == null || product.equals(str(v, "product_name"))) && (platform == null || platform.equals(str(v, "platform"))))
                .filter(v -> num(v, "version_code") > since)
                .sorted(Comparator.comparing((JsonObject v) -> num(v, "version_code")).reversed())
                .map(v -> obj("version_code", num(v, "version_code"), "version_name", str(v, "version_name"), "critical", flag(v, "critical"),
                        "significant", flag(v, "significant"), "change_list", v.get("change_list")))
                .collect(Collectors.toList()));
    }

    /** A plain array (the app reads it by hand); category may be null. */
    static JsonElement publishers(Req r) {
        return arr(r.store.list("publishers").stream().map(MiscApi::publisher).collect(Collectors.toList()));
    }

    private static JsonObject publisher(JsonObject p) {
        return obj("id", num(p, "id"), "name", str(p, "name"), "local_name", str(p, "local_name"), "home_page", flag(p, "home_page"),
                "category", str(p, "category"));
    }

    static JsonElement newspaperCategories(Req r) {
        return arr(r.store.list("newspaper_categories").stream().map(c -> obj("name", str(c, "name"), "local_name", str(c, "local_name")))
                .collect(Collectors.toList()));
    }

    /**
     * category: all of them; publisher_id; after (inclusive) and before (exclusive) days, y-M-d in Tehran; by cursor
     * (the last id sent; "0" once all are sent).
     */
    static JsonElement newspapers(Req r) {
        List<String> cats = r.qs("category");
        int publisher = r.qi("publisher_id", 0);
        Instant after = day(r.q("after")), before = day(r.q("before"));
        List<JsonObject> l = r.store.list("newspapers").stream()
                .filter(p -> cats.stream().allMatch(c -> p.getAsJsonArray("categories").contains(new JsonPrimitive(c))))
                .filter(p -> publisher == 0 || num(p, "publisher") == publisher)
                .filter(p -> after == null || !time(p, "date").isBefore(after))
                .filter(p -> before == null || time(p, "date").isBefore(before))
                .sorted(PAPERS).collect(Collectors.toList());
        return cursorPage(l, r.q("cursor"), r.qi("limit", 30), "0", "newspapers", r.store, PAPERS, p -> {
            JsonObject pub = r.store.find("publishers", num(p, "publisher"));
            return obj("id", num(p, "id"), "date", str(p, "date"), "thumbnail", str(p, "thumbnail"), "image", str(p, "image"),
                    "categories", p.get("categories"), "publisher", pub == null ? null : publisher(pub));
        });
    }

    private static Instant day(String d) {
        if (d == null || d.isBlank()) return null;
        try {
            return LocalDate.parse(d.trim(), DateTimeFormatter.ofPattern("yyyy-M-d")).atStartOfDay(Store.TEHRAN).toInstant();
        } catch (DateTimeParseException e) {
            throw new ApiError(400, "Bad date: " + d);
        }
    }
}
