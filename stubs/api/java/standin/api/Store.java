// In-memory data of the API stand-in: the seed JSON files of stubs/api/data, which tests may change.
package standin.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One list of JSON objects per kind (the seed file names): teams, competitions, standings, matches, match_details,
 * news, news_categories, ads, comments, publishers, newspaper_categories, newspapers, versions, users. Entries are kept
 * in the seed's own shape (see the files); the handlers turn them into the app's models. Times are relative: "ago"
 * (minutes before now) or "day" (days from today, Tehran) with "at" (HH:mm, default 06:00) set "start_datetime" on a
 * match and "date" on anything else; an absolute "start_datetime"/"date" may be given instead. Lock on the store
 * (synchronized) when changing list() directly while the server runs; add/remove/find do so themselves.
 */
public class Store {
    static final ZoneId TEHRAN = ZoneId.of("Asia/Tehran");
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx");
    private static final String[] KINDS = {"teams", "competitions", "standings", "matches", "match_details", "news",
            "news_categories", "ads", "comments", "publishers", "newspaper_categories", "newspapers", "versions", "users"};
    final ZonedDateTime now = ZonedDateTime.now(TEHRAN).truncatedTo(ChronoUnit.MINUTES);
    private final Map<String, List<JsonObject>> lists = new HashMap<>();

    Store() {
        for (String kind : KINDS) {
            List<JsonObject> list = new ArrayList<>();
            try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("data/" + kind + ".json"), StandardCharsets.UTF_8)) {
                for (JsonElement e : new JsonParser().parse(in).getAsJsonArray()) list.add(resolve(kind, e.getAsJsonObject()));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            lists.put(kind, list);
        }
    }

    private JsonObject resolve(String kind, JsonObject o) {
        ZonedDateTime t = null;
        if (o.has("ago")) t = now.minusMinutes(o.get("ago").getAsLong());
        else if (o.has("day"))
            t = now.toLocalDate().plusDays(o.get("day").getAsLong())
                    .atTime(LocalTime.parse(o.has("at") ? o.get("at").getAsString() : "06:00")).atZone(TEHRAN);
        if (t != null) o.addProperty(kind.equals("matches") ? "start_datetime" : "date", ISO.format(t));
        return o;
    }

    /** The live list of a kind. */
    public synchronized List<JsonObject> list(String kind) {
        List<JsonObject> l = lists.get(kind);
        if (l == null) throw new IllegalArgumentException("No kind " + kind);
        return l;
    }

    /** Adds an entry given as JSON in the seed's shape (e.g. a version), its relative times resolved; returns it. */
    public synchronized JsonObject add(String kind, String json) {
        JsonObject o = resolve(kind, new JsonParser().parse(json).getAsJsonObject());
        list(kind).add(o);
        return o;
    }

    public synchronized JsonObject find(String kind, int id) {
        for (JsonObject o : list(kind)) if (o.has("id") && o.get("id").getAsInt() == id) return o;
        return null;
    }

    public synchronized boolean remove(String kind, int id) {
        return list(kind).remove(find(kind, id));
    }

    synchronized int nextId(String kind) {
        int max = 0;
        for (JsonObject o : list(kind)) max = Math.max(max, ApiServer.num(o, "id"));
        return max + 1;
    }

    String nowIso() {
        return ISO.format(ZonedDateTime.now(TEHRAN).truncatedTo(ChronoUnit.SECONDS));
    }
}
