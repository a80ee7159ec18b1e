// API stand-in handlers: matches and their details, competitions, seasons, rounds, groups, standings, teams, TV.
package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import standin.api.ApiServer.ApiError;
import standin.api.ApiServer.Req;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static standin.api.ApiServer.*;

class SportApi {
    private static final Map<String, String> STATUS = Map.of("live", "زنده", "scheduled", "شروع نشده", "finished", "پایان بازی");
    /** Events kept by mode=essence: goals, cards, substitutions and the match's own (general) events. */
    private static final Set<String> ESSENCE = Set.of("Goal", "Penalty goal", "Own goal", "Penalty missed", "Yellow card",
            "Red card", "Substitution in", "Substitution out");
    private static final List<String[]> COLUMNS = List.of(new String[]{"mp", "بازی"}, new String[]{"won", "برد"},
            new String[]{"draw", "مساوی"}, new String[]{"lost", "باخت"}, new String[]{"goals_scored", "گل زده"},
            new String[]{"goals_allowed", "گل خورده"}, new String[]{"goals_diff", "تفاضل"}, new String[]{"pts", "امتیاز"});
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-M-d");

    // ---- matches ----

    /** date "y-M-d" or "a...b" (Tehran days, inclusive), competition(s), season, round, stage (0: any), status(es). */
    static JsonElement matches(Req r) {
        List<String> comps = r.qs("competition"), status = r.qs("status");
        int season = r.qi("season", 0), round = r.qi("round", 0), stage = r.qi("stage", 0);
        LocalDate[] days = days(r.q("date"));
        List<JsonObject> l = r.store.list("matches").stream()
                .filter(m -> comps.isEmpty() || comps.contains(str(m, "competition")))
                .filter(m -> season == 0 || num(m, "season") == season)
                .filter(m -> round == 0 || num(m, "round") == round)
                .filter(m -> stage == 0 || num(m, "stage") == stage)
                .filter(m -> status.isEmpty() || status.stream().anyMatch(s -> s.equalsIgnoreCase(str(m, "status"))))
                .filter(m -> days == null || inDays(m, days))
                .sorted(Comparator.comparing((JsonObject m) -> time(m, "start_datetime")).thenComparing(m -> num(m, "id")))
                .collect(Collectors.toList());
        return page(l, r.qi("page", 1), r.qi("limit", 20), m -> match(r.store, m));
    }

    private static LocalDate[] days(String date) {
        if (date == null || date.isBlank()) return null;
        String[] p = date.split("\\.\\.\\.");
        try {
            return new LocalDate[]{LocalDate.parse(p[0].trim(), DAY), LocalDate.parse(p[p.length - 1].trim(), DAY)};
        } catch (DateTimeParseException e) {
            throw new ApiError(400, "Bad date: " + date);
        }
    }

    private static boolean inDays(JsonObject m, LocalDate[] days) {
        LocalDate d = time(m, "start_datetime").atZone(Store.TEHRAN).toLocalDate();
        return !d.isBefore(days[0]) && !d.isAfter(days[1]);
    }

    private static JsonObject matchOr404(Req r) {
        JsonObject m = r.store.find("matches", r.id(1));
        if (m == null) throw new ApiError(404, "Not found");
        return m;
    }

    static JsonElement match(Req r) {
        return match(r.store, matchOr404(r));
    }

    /** MatchModel: a scheduled match's result value is null; time is the minute when live, "0" before, "90" after. */
    static JsonObject match(Store s, JsonObject m) {
        String st = str(m, "status");
        JsonArray score = m.has("score") ? m.getAsJsonArray("score") : null;
        JsonObject c = s.find("competitions", num(m, "competition"));
        return obj("id", num(m, "id"), "match_status", obj("type", st, "local_name", STATUS.getOrDefault(st, st)),
                "time", m.has("time") ? str(m, "time") : "finished".equals(st) ? "90" : "0",
                "start_datetime", str(m, "start_datetime"),
                "competition", c == null ? null : competition(c, false),
                "home", obj("team", team(s, num(m, "home")), "results", result(score, 0)),
                "away", obj("team", team(s, num(m, "away")), "results", result(score, 1)),
                "season", num(m, "season"), "stage", num(m, "stage"), "round", num(m, "round"));
    }

    private static JsonArray result(JsonArray score, int side) {
        return arr(List.of(obj("name", "result", "value", score == null ? null : score.get(side).getAsString())));
    }

    private static JsonObject details(Req r) {
        JsonObject d = r.store.find("match_details", num(matchOr404(r), "id"));
        return d == null ? new JsonObject() : d;
    }

    /** Per team, away first: the app takes element 0 as the away side. */
    static JsonElement stats(Req r) {
        List<JsonElement> out = new ArrayList<>();
        if (details(r).has("stats")) for (JsonElement e : details(r).getAsJsonArray("stats")) {
            JsonObject t = e.getAsJsonObject();
            List<JsonElement> stats = new ArrayList<>();
            for (JsonElement st : t.getAsJsonArray("stats")) {
                JsonArray a = st.getAsJsonArray();
                stats.add(obj("data_type", "int", "name", a.get(0).getAsString(), "local_name", a.get(1).getAsString(), "value", a.get(2).getAsString()));
            }
            out.add(obj("id", r.id(1) * 10 + out.size(), "stats", arr(stats), "participant", team(r.store, num(t, "team")), "play_in_home", flag(t, "home")));
        }
        return arr(out);
    }

    static JsonElement lineups(Req r) {
        List<JsonElement> out = new ArrayList<>();
        if (details(r).has("lineups")) for (JsonElement e : details(r).getAsJsonArray("lineups")) {
            JsonObject t = e.getAsJsonObject();
            List<JsonElement> players = new ArrayList<>();
            for (JsonElement p : t.getAsJsonArray("players")) {
                JsonArray a = p.getAsJsonArray();
                players.add(obj("participant_name", a.get(0).getAsString(), "participant_local_name", a.get(1).getAsString(),
                        "shirt_number", a.get(2).getAsString(), "bench", a.get(3).getAsBoolean(), "coach", a.get(4).getAsBoolean()));
            }
            out.add(obj("id", r.id(1) * 10 + out.size(), "counter", out.size() + 1, "participant", team(r.store, num(t, "team")),
                    "play_in_home", flag(t, "home"), "event", r.id(1), "lineup", arr(players)));
        }
        return arr(out);
    }

    /** In time order; a general event (kick-off, half time) has no participant. mode=essence keeps the key ones. */
    static JsonElement events(Req r) {
        JsonObject m = matchOr404(r), d = details(r);
        boolean essence = "essence".equals(r.q("mode"));
        List<JsonElement> out = new ArrayList<>();
        int i = 0;
        if (d.has("events")) for (JsonElement e : d.getAsJsonArray("events")) {
            JsonArray a = e.getAsJsonArray();
            i++;
            String inc = a.get(1).getAsString(), at = a.get(0).getAsString();
            boolean general = a.get(2).isJsonNull();
            if (essence && !general && !ESSENCE.contains(inc)) continue;
            int team = general ? 0 : a.get(2).getAsInt();
            String[] mmss = at.split(":");
            out.add(obj("id", num(m, "id") * 100 + i, "event", num(m, "id"), "event_status", 1, "incident_type", general ? 1 : 2,
                    "timestamp", Store.ISO.format(time(m, "start_datetime").plusSeconds(Long.parseLong(mmss[0]) * 60 + Long.parseLong(mmss[1])).atZone(Store.TEHRAN)),
                    "incident_name", inc, "local_name", a.get(4).getAsString(), "event_time", at,
                    "participant", general ? null : team(r.store, team),
                    "sub_participant", a.get(3).isJsonNull() ? null : player(d, team, a.get(3).getAsString())));
        }
        return arr(out);
    }

    private static JsonObject player(JsonObject d, int team, String localName) {
        for (JsonElement e : d.getAsJsonArray("lineups")) {
            JsonObject t = e.getAsJsonObject();
            if (num(t, "team") != team) continue;
            JsonArray ps = t.getAsJsonArray("players");
            for (int i = 0; i < ps.size(); i++) {
                JsonArray p = ps.get(i).getAsJsonArray();
                if (p.get(1).getAsString().equals(localName))
                    return obj("id", team * 100 + i + 1, "name", p.get(0).getAsString(), "local_name", localName, "logo", "");
            }
        }
        return obj("id", 0, "name", localName, "local_name", localName, "logo", "");
    }

    // ---- competitions, seasons, stages, rounds, standings ----

    /** LeagueModel (full) or CompetitionModel (inside a match). */
    private static JsonObject competition(JsonObject c, boolean full) {
        JsonObject season = currentSeason(c);
        JsonObject o = obj("id", num(c, "id"), "name", str(c, "name"), "local_name", str(c, "local_name"), "type", str(c, "type"),
                "logo", str(c, "logo"), "current_season", season == null ? null : season(season));
        if (full) {
            List<JsonElement> seasons = new ArrayList<>();
            for (JsonElement s : c.getAsJsonArray("seasons")) seasons.add(season(s.getAsJsonObject()));
            o.add("seasons", arr(seasons));
            for (String k : new String[]{"slug", "poster", "handheld_poster", "area"}) o.add(k, c.get(k));
        }
        return o;
    }

    private static JsonObject currentSeason(JsonObject c) {
        JsonArray seasons = c.getAsJsonArray("seasons");
        return seasons.size() == 0 ? null : seasons.get(seasons.size() - 1).getAsJsonObject();
    }

    /** SeasonModel */
    private static JsonObject season(JsonObject s) {
        JsonObject current = null;
        for (JsonObject round : rounds(s)) if (num(round, "id") == num(s, "current_round")) current = round;
        return obj("id", num(s, "id"), "name", str(s, "name"), "current_round", current);
    }

    /** CurrentRoundModel of each stage's rounds: "rounds" is a count (ids from round_id, "هفته n") or [[id, name or null]]. */
    private static List<JsonObject> rounds(JsonObject season) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : season.getAsJsonArray("stages")) {
            JsonObject st = e.getAsJsonObject();
            JsonElement rs = st.get("rounds");
            if (rs.isJsonArray()) for (JsonElement x : rs.getAsJsonArray())
                out.add(round(x.getAsJsonArray().get(0).getAsInt(), x.getAsJsonArray().get(1).isJsonNull() ? null : x.getAsJsonArray().get(1).getAsString(), st));
            else for (int i = 0; i < rs.getAsInt(); i++) out.add(round(num(st, "round_id") + i, "هفته " + (i + 1), st));
        }
        return out;
    }

    private static JsonObject round(int id, String name, JsonObject stage) {
        return obj("id", id, "local_name", name, "stage", num(stage, "id"), "stage_local_name", str(stage, "local_name"));
    }

    private static JsonObject[] findSeason(Store s, int id) {
        for (JsonObject c : s.list("competitions"))
            for (JsonElement e : c.getAsJsonArray("seasons"))
                if (num(e.getAsJsonObject(), "id") == id) return new JsonObject[]{c, e.getAsJsonObject()};
        throw new ApiError(404, "Not found");
    }

    static JsonElement competitions(Req r) {
        return page(r.store.list("competitions"), r.qi("page", 1), r.qi("limit", 60), c -> competition(c, true));
    }

    /** ParentSeasonModel: stages and the standings (tables, one per group) of the season. */
    static JsonElement season(Req r) {
        JsonObject[] cs = findSeason(r.store, r.id(1));
        List<JsonElement> stages = new ArrayList<>(), standings = new ArrayList<>();
        for (JsonElement e : cs[1].getAsJsonArray("stages")) {
            JsonObject st = e.getAsJsonObject();
            stages.add(obj("id", num(st, "id"), "type", str(st, "type"), "name", str(st, "name"), "local_name", str(st, "local_name")));
        }
        for (JsonObject t : r.store.list("standings"))
            if (num(t, "season") == num(cs[1], "id")) standings.add(standing(r.store, t, false));
        return obj("id", num(cs[1], "id"), "name", str(cs[1], "name"), "competition", num(cs[0], "id"),
                "current_round", season(cs[1]).get("current_round"), "stages", arr(stages), "standings", arr(standings));
    }

    static JsonElement rounds(Req r) {
        return obj("data", arr(rounds(findSeason(r.store, r.id(1))[1])));
    }

    /** ParentGroupModel: each standing of the stage as a group; a stage without tables (play-off) has none. */
    static JsonElement groups(Req r) {
        int stage = r.id(1);
        boolean known = false;
        for (JsonObject c : r.store.list("competitions"))
            for (JsonElement s : c.getAsJsonArray("seasons"))
                for (JsonElement st : s.getAsJsonObject().getAsJsonArray("stages")) known |= num(st.getAsJsonObject(), "id") == stage;
        if (!known) throw new ApiError(404, "Not found");
        List<JsonElement> groups = new ArrayList<>();
        for (JsonObject t : r.store.list("standings"))
            if (num(t, "stage") == stage) {
                JsonObject table = standing(r.store, t, true);
                groups.add(obj("id", num(t, "id"), "name", str(t, "name"), "local_name", str(t, "local_name"),
                        "standing", obj("columns", table.get("columns"), "rows", table.get("rows"))));
            }
        return obj("data", arr(groups));
    }

    static JsonElement standing(Req r) {
        JsonObject t = r.store.find("standings", r.id(1));
        if (t == null) throw new ApiError(404, "Not found");
        return standing(r.store, t, true);
    }

    /** ParentStandingModel; seed rows are [team, played, won, draw, lost, scored, allowed], in table order. */
    private static JsonObject standing(Store s, JsonObject t, boolean withRows) {
        JsonObject o = obj("id", num(t, "id"), "stage", num(t, "stage"), "season", num(t, "season"), "name", str(t, "name"),
                "local_name", str(t, "local_name"), "type", obj("name", "table"));
        if (!withRows) return o;
        List<JsonElement> columns = new ArrayList<>(), rows = new ArrayList<>();
        for (String[] c : COLUMNS) columns.add(obj("id", c[0], "local_name", c[1]));
        for (JsonElement e : t.getAsJsonArray("rows")) {
            JsonArray a = e.getAsJsonArray();
            int[] v = new int[7];
            for (int i = 0; i < 7; i++) v[i] = a.get(i).getAsInt();
            int[] cells = {v[1], v[2], v[3], v[4], v[5], v[6], v[5] - v[6], 3 * v[2] + v[3]};
            List<JsonElement> cs = new ArrayList<>();
            for (int i = 0; i < cells.length; i++) cs.add(obj("column_id", COLUMNS.get(i)[0], "value", String.valueOf(cells[i])));
            rows.add(obj("position", rows.size() + 1, "participant", team(s, v[0]), "cells", arr(cs)));
        }
        o.add("columns", arr(columns));
        o.add("rows", arr(rows));
        return o;
    }

    // ---- teams, TV ----

    /** TeamModel (also a ParticipantModel); logo defaults to /media/teams/ID.png. */
    static JsonObject team(Store s, int id) {
        JsonObject t = s.find("teams", id);
        if (t == null) return obj("id", id, "name", "", "local_name", "", "logo", "");
        return obj("id", id, "name", str(t, "name"), "local_name", str(t, "local_name"),
                "logo", t.has("logo") ? str(t, "logo") : "/media/teams/" + id + ".png");
    }

    /** competition: id(s); search: "name:" then a part of the name or local name. */
    static JsonElement teams(Req r) {
        List<String> comps = r.qs("competition");
        String search = r.q("search");
        String term = search == null ? "" : (search.startsWith("name:") ? search.substring(5) : search).trim().toLowerCase();
        List<JsonObject> l = r.store.list("teams").stream()
                .filter(t -> comps.isEmpty() || anyIn(t.getAsJsonArray("competitions"), comps))
                .filter(t -> term.isEmpty() || str(t, "name").toLowerCase().contains(term) || str(t, "local_name").contains(term))
                .collect(Collectors.toList());
        return page(l, r.qi("page", 1), r.qi("limit", 20), t -> team(r.store, num(t, "id")));
    }

    private static boolean anyIn(JsonArray a, List<String> values) {
        for (JsonElement e : a) if (values.contains(e.getAsString())) return true;
        return false;
    }

    /** ParentScheduleModel: the matches not yet finished that a channel shows, soonest first. */
    static JsonElement tvSchedules(Req r) {
        List<JsonElement> out = new ArrayList<>();
        r.store.list("matches").stream().filter(m -> m.has("channels") && !"finished".equals(str(m, "status")))
                .sorted(Comparator.comparing(m -> time(m, "start_datetime"))).forEach(m -> {
                    JsonObject home = team(r.store, num(m, "home")), away = team(r.store, num(m, "away"));
                    List<JsonElement> channels = new ArrayList<>();
                    for (JsonElement c : m.getAsJsonArray("channels")) channels.add(obj("name", c.getAsString()));
                    out.add(obj("id", num(m, "id"), "participant_home_name", str(home, "local_name"), "participant_away_name", str(away, "local_name"),
                            "participant_home", home, "participant_away", away, "sport", obj("id", 1, "name", "soccer", "local_name", "فوتبال"),
                            "channels", arr(channels), "date", str(m, "start_datetime"), "competition_id", num(m, "competition")));
                });
        return obj("data", arr(out));
    }
}
