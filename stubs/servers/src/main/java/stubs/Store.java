package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The data server stand-in's store: teams, groups, prefectures, menu links and games, loaded from the shipped
 * {@code stubs/store.json}. A game's date is given as a day offset from today, so the store always has games
 * around the day it runs. Every endpoint's answer is computed here from these fields; tests may change them.
 */
public final class Store {
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    public static final class Team {
        public String id, name, minName, japanese, color, league;
    }

    public static final class Group {
        public String id, name;
        public boolean hasCalendar;
    }

    public static final class Prefecture {
        public String id, name, eventName, labelCode, term;
    }

    public static final class Game {
        public String id, group, genreId, gameKindId, league, home, visitor, time, stadium, prefecture;
        public int day, deliveryType = 3, status;
        public int[][] innings = new int[0][];
        public int ball, strike, out;
        public String runner = "000";
        /** The at-bat in play as the live feed's "vs_stat" carries it (pitcher "Pit", batter "Bat"), or null. */
        public JsonObject vsStat;
        /** Starting battery per side: pitcher name, catcher name (null: no "bt" section). */
        public String[] homeBattery, visitorBattery;
        /** Home runs: team id, player name, inning, season count (null: no "hr" section). */
        public String[][] homeRuns;
        /** MVP votes per player name (the candidates are the game's batteries and home-run hitters). */
        public Map<String, Integer> mvpVotes = new LinkedHashMap<>();
        /** The label of a live video for premium members only (the list shows it to them alone), or null. */
        public String premiumLive;

        public LocalDate date() {
            return LocalDate.now().plusDays(day);
        }

        /** Runs of a side: 0 the visitors (first half of each inning), 1 the home team. */
        public int score(int side) {
            int sum = 0;
            for (int[] inning : innings) {
                sum += inning.length > side ? inning[side] : 0;
            }
            return sum;
        }
    }

    public static final class MenuLink {
        public String id, title, url, logKey;
    }

    public static final class MenuGenre {
        public String id, title, logKey;
        public List<MenuLink> links = new ArrayList<>();
    }

    public static final class Update {
        public int type;
        public String message, linkText, linkUrl;
    }

    public List<Team> teams = new ArrayList<>();
    public List<Group> groups = new ArrayList<>();
    public List<Prefecture> prefectures = new ArrayList<>();
    public List<Game> games = new ArrayList<>();
    public List<MenuGenre> menu = new ArrayList<>();
    public List<String> holidays = new ArrayList<>();
    public Update update = new Update();
    public String noticeText, noticeUrl, infoText, infoUrl;
    public boolean offSeason;
    /** Non-zero: the top API answers as an area-restricted service with this reason. */
    public transient int areaRestriction;
    /** The server's own address, for the in-app player's stream URLs (its streams are not served). */
    public transient String base = "";
    /** True: every endpoint fails (HTTP 500). */
    public transient boolean down;
    /** The custom-log rows the log-collection stand-in received. */
    public final transient List<JsonObject> logRows = new CopyOnWriteArrayList<>();
    /** The paths requested, in order (a live socket's join as "socket.io init <genreId>-<gameId>"). */
    public final transient List<String> requests = new CopyOnWriteArrayList<>();
    /** The ad service stand-in's design code per ad unit (the news and info tabs' banner unit: a web banner). */
    public final transient Map<String, String> adDesigns = new java.util.HashMap<>(Map.of("YOUR_AD_UNIT_ID", "ydn_banner"));

    /** Told of each {@link #gameChanged} (the live socket pushes the game's feed anew). */
    final transient List<java.util.function.Consumer<Game>> changeListeners = new CopyOnWriteArrayList<>();

    /** Says that {@code game} has moved on (after its fields were changed), so live clients get its new feed. */
    public void gameChanged(Game game) {
        for (java.util.function.Consumer<Game> listener : changeListeners) {
            listener.accept(game);
        }
    }

    static Store load() {
        try (Reader reader = new InputStreamReader(
                Store.class.getResourceAsStream("/stubs/store.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, Store.class);
        } catch (Exception e) {
            throw new IllegalStateException("stubs/store.json", e);
        }
    }

    Team team(String id) {
        for (Team team : teams) {
            if (team.id.equals(id)) {
                return team;
            }
        }
        throw new IllegalArgumentException("no team " + id);
    }

    JsonObject top() {
        JsonObject root = new JsonObject();
        JsonObject menu = new JsonObject();
        menu.addProperty("isOffSeason", offSeason);
        root.add("menu", menu);
        JsonObject up = new JsonObject();
        up.addProperty("type", update.type);
        up.addProperty("message", update.message);
        JsonObject link = new JsonObject();
        link.addProperty("text", update.linkText);
        link.addProperty("url", update.linkUrl);
        up.add("link", link);
        root.add("update", up);
        return root;
    }

    JsonObject schedule() {
        JsonObject root = new JsonObject();
        root.add("notice", textLink(noticeText, noticeUrl));
        root.add("info", textLink(infoText, infoUrl));
        JsonArray groupArray = new JsonArray();
        for (Group group : groups) {
            JsonObject g = new JsonObject();
            g.addProperty("hasCalendar", group.hasCalendar);
            g.addProperty("id", group.id);
            g.addProperty("name", group.name);
            groupArray.add(g);
        }
        root.add("groups", groupArray);
        LocalDate first = LocalDate.now(), last = LocalDate.now();
        for (Game game : games) {
            first = game.date().isBefore(first) ? game.date() : first;
            last = game.date().isAfter(last) ? game.date() : last;
        }
        JsonObject range = new JsonObject();
        range.addProperty("firstDate", DAY.format(first));
        range.addProperty("lastDate", DAY.format(last));
        root.add("schedule", range);
        JsonObject up = new JsonObject();
        up.addProperty("type", String.valueOf(update.type));
        up.addProperty("link", update.linkUrl);
        up.addProperty("message", update.message);
        root.add("update", up);
        return root;
    }

    /** The schedule option and results in the ResultSet shape: game counts per date, and the teams and groups. */
    JsonObject scheduleResults() {
        Map<String, int[]> perDate = new TreeMap<>();
        for (Game game : games) {
            int[] counts = perDate.computeIfAbsent(DAY.format(game.date()), d -> new int[3]);
            counts[Math.min(game.status, 2)]++;
        }
        // Each date's entry holds its game count under the key the app's parser reads (a blank name there).
        JsonObject all = new JsonObject();
        perDate.forEach((date, counts) -> {
            JsonObject entry = new JsonObject();
            entry.addProperty("", counts[0] + counts[1] + counts[2]);
            all.add(date, entry);
        });
        JsonObject result = new JsonObject();
        result.add("all", all);
        JsonArray teamArray = new JsonArray();
        for (Team team : teams) {
            JsonObject t = new JsonObject();
            t.addProperty("Id", team.id);
            t.addProperty("N", team.name);
            t.addProperty("NO", team.minName);
            t.addProperty("LId", team.league);
            t.addProperty("C", team.color);
            teamArray.add(t);
        }
        JsonArray groupArray = new JsonArray();
        for (Group group : groups) {
            JsonObject g = new JsonObject();
            g.addProperty("Id", group.id);
            g.addProperty("N", group.name);
            groupArray.add(g);
        }
        JsonObject option = new JsonObject();
        option.add("T", teamArray);
        option.add("Group", groupArray);
        JsonObject root = resultSet(result);
        root.getAsJsonObject("ResultSet").add("Option", option);
        return root;
    }

    JsonObject menu() {
        JsonArray genres = new JsonArray();
        for (MenuGenre genre : menu) {
            JsonObject g = new JsonObject();
            g.addProperty("id", genre.id);
            g.addProperty("title", genre.title);
            g.addProperty("logKey", genre.logKey);
            JsonArray links = new JsonArray();
            for (MenuLink link : genre.links) {
                JsonObject l = new JsonObject();
                l.addProperty("id", link.id);
                l.addProperty("title", link.title);
                l.addProperty("url", link.url);
                l.addProperty("logKey", link.logKey);
                links.add(l);
            }
            g.add("links", links);
            genres.add(g);
        }
        JsonObject root = new JsonObject();
        root.add("genre", genres);
        return root;
    }

    JsonObject prefectures() {
        JsonObject root = new JsonObject();
        String today = DAY.format(LocalDate.now());
        root.addProperty("holding", true);
        root.addProperty("todayDate", today);
        root.add("header", header("地方大会", "0x1b5e20"));
        JsonArray array = new JsonArray();
        for (Prefecture p : prefectures) {
            boolean live = false;
            for (Game game : games) {
                live |= p.id.equals(game.prefecture) && game.day == 0 && game.status == 1;
            }
            JsonObject o = new JsonObject();
            o.addProperty("name", p.name);
            o.addProperty("eventName", p.eventName);
            o.addProperty("id", p.id);
            o.addProperty("labelCode", p.labelCode);
            o.addProperty("term", p.term);
            o.addProperty("live", live);
            array.add(o);
        }
        root.add("prefectures", array);
        return root;
    }

    /**
     * The games of one date and group ("all": every group), one section per league. A given sub (a favourite
     * prefecture, or a local list's game kind) narrows the games of a prefecture to that prefecture or kind, and,
     * where no group is given, every game to that kind.
     */
    JsonObject gameList(String date, String group, String sub) {
        Map<String, JsonArray> sections = new LinkedHashMap<>();
        for (Game game : games) {
            if (!DAY.format(game.date()).equals(date) || (group != null && !group.equals("all") && !group.equals(game.group))
                    || (sub != null && !sub.isEmpty() && !sub.equals("0") && !sub.equals(game.gameKindId)
                            && (game.prefecture == null ? group == null : !sub.equals(game.prefecture)))) {
                continue;
            }
            sections.computeIfAbsent(game.league, l -> new JsonArray()).add(gameJson(game));
        }
        JsonArray array = new JsonArray();
        sections.forEach((league, gameArray) -> {
            JsonObject section = new JsonObject();
            section.add("header", header(league, "0x0d47a1"));
            section.add("games", gameArray);
            array.add(section);
        });
        JsonObject root = new JsonObject();
        root.addProperty("group", group);
        root.add("sections", array);
        return root;
    }

    JsonObject gameJson(Game game) {
        JsonObject o = new JsonObject();
        o.addProperty("id", game.id);
        o.addProperty("genreId", game.genreId);
        o.addProperty("gameKindId", game.gameKindId);
        o.addProperty("subTitle", game.league);
        o.addProperty("deliveryType", game.deliveryType);
        o.addProperty("stadium", game.stadium);
        o.addProperty("statusId", game.status == 0 ? 1 : game.status == 1 ? 3 : 5);
        o.addProperty("displayStatusName", game.status == 0 ? "見どころ" : game.status == 1 ? inningName(game) : "試合終了");
        o.addProperty("isLive", game.status == 1);
        o.addProperty("time", game.time);
        int home = game.score(1), visitor = game.score(0);
        o.addProperty("result", game.status < 2 ? 0 : home > visitor ? 1 : home < visitor ? 2 : 3);
        o.addProperty("gameLinkUrl", "");
        JsonObject bsor = new JsonObject();
        bsor.addProperty("ball", String.valueOf(game.ball));
        bsor.addProperty("strike", String.valueOf(game.strike));
        bsor.addProperty("out", String.valueOf(game.out));
        bsor.addProperty("runner", game.runner);
        o.add("bsor", bsor);
        o.add("home", teamJson(team(game.home), game.status == 0 ? null : String.valueOf(home)));
        o.add("visitor", teamJson(team(game.visitor), game.status == 0 ? null : String.valueOf(visitor)));
        JsonObject live = new JsonObject();
        live.add("otherMediaLinks", new JsonArray());
        if (streamed(game)) { // the in-app player's stream: the main playlist, then the backup
            live.addProperty("isAppNativePlayerGenre", true);
            live.addProperty("daiMainM3u8", base + "/video/" + game.id + "/main.m3u8");
            live.addProperty("daiBackupM3u8", base + "/video/" + game.id + "/backup.m3u8");
            live.addProperty("headerTitle", team(game.visitor).name + " vs " + team(game.home).name);
        }
        if (game.premiumLive != null) {
            live.addProperty("live", true);
            live.addProperty("text", game.premiumLive);
            live.addProperty("permission", true);
        }
        o.add("live", live);
        return o;
    }

    /** Professional games in play are streamed. */
    static boolean streamed(Game game) {
        return game.status == 1 && "npb".equals(game.genreId);
    }

    static String inningName(Game game) {
        int n = Math.max(game.innings.length, 1);
        return n + "回" + (game.innings.length > 0 && game.innings[n - 1].length > 1 ? "裏" : "表");
    }

    static JsonObject teamJson(Team team, String score) {
        JsonObject o = new JsonObject();
        o.addProperty("id", team.id);
        o.addProperty("name", team.name);
        o.addProperty("minName", team.minName);
        o.addProperty("japanese", team.japanese);
        o.addProperty("color", team.color);
        o.addProperty("score", score);
        return o;
    }

    /** One month before and after today for a team (or all teams), with the games per date and the holidays. */
    JsonObject calendar(String genre, String selected) {
        String teamId = "0".equals(selected) ? null : selected; // "0": the app's "all games" selection
        LocalDate start = LocalDate.now().minusMonths(1).withDayOfMonth(1);
        LocalDate end = LocalDate.now().plusMonths(1);
        end = end.withDayOfMonth(end.lengthOfMonth());
        JsonObject info = new JsonObject();
        info.addProperty("startYear", String.valueOf(start.getYear()));
        info.addProperty("startMonth", String.format("%02d", start.getMonthValue()));
        info.addProperty("startDay", String.format("%02d", start.getDayOfMonth()));
        info.addProperty("endYear", String.valueOf(end.getYear()));
        info.addProperty("endMonth", String.format("%02d", end.getMonthValue()));
        info.addProperty("endDay", String.format("%02d", end.getDayOfMonth()));
        JsonArray holidayArray = new JsonArray();
        for (String h : holidays) {
            holidayArray.add(h);
        }
        info.add("holidays", holidayArray);
        Map<String, List<Game>> perDate = new TreeMap<>();
        for (Game game : games) {
            boolean ofTeam = teamId == null || teamId.isEmpty() || teamId.equals(game.home) || teamId.equals(game.visitor);
            if ((genre == null || genre.equals(game.group)) && ofTeam) {
                perDate.computeIfAbsent(DAY.format(game.date()), d -> new ArrayList<>()).add(game);
            }
        }
        JsonArray gameArray = new JsonArray();
        perDate.forEach((date, list) -> {
            Game first = list.get(0);
            JsonObject g = new JsonObject();
            g.addProperty("date", date);
            g.addProperty("count", list.size());
            g.addProperty("status", first.status);
            g.addProperty("startTime", first.time);
            g.addProperty("isHome", teamId != null && teamId.equals(first.home));
            if (teamId != null && !teamId.isEmpty()) {
                Team other = team(teamId.equals(first.home) ? first.visitor : first.home);
                g.addProperty("title", other.minName);
                if (first.status == 2) {
                    int mine = first.score(teamId.equals(first.home) ? 1 : 0), theirs = first.score(teamId.equals(first.home) ? 0 : 1);
                    g.addProperty("result", mine > theirs ? "○" : mine < theirs ? "●" : "△");
                }
            }
            gameArray.add(g);
        });
        Map<String, JsonArray> leagues = new LinkedHashMap<>();
        for (Team team : teams) {
            JsonObject t = new JsonObject();
            t.addProperty("id", team.id);
            t.addProperty("name", team.name);
            t.addProperty("logoUrl", "");
            t.addProperty("color", team.color);
            leagues.computeIfAbsent(team.league, l -> new JsonArray()).add(t);
        }
        JsonArray leagueArray = new JsonArray();
        leagues.forEach((id, teamArray) -> {
            JsonObject l = new JsonObject();
            l.addProperty("id", id);
            l.add("teams", teamArray);
            leagueArray.add(l);
        });
        JsonObject root = new JsonObject();
        root.addProperty("title", teamId == null || teamId.isEmpty() ? "日程" : team(teamId).name + " 日程");
        root.add("dateInformation", info);
        root.add("games", gameArray);
        root.add("leagues", leagueArray);
        return root;
    }

    /** The {"ResultSet":{"Result":…}} envelope several endpoints answer in. */
    static JsonObject resultSet(com.google.gson.JsonElement result) {
        JsonObject set = new JsonObject();
        set.add("Result", result);
        JsonObject root = new JsonObject();
        root.add("ResultSet", set);
        return root;
    }

    static JsonObject textLink(String text, String url) {
        JsonObject o = new JsonObject();
        o.addProperty("text", text);
        o.addProperty("linkUrl", url);
        return o;
    }

    static JsonObject header(String title, String color) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("color", color);
        return o;
    }

    /** The widget's list ({"ResultSet":{"Result":[…]}}): the professional games of one date, in the short keys it reads. */
    JsonObject widgetGames(String date) {
        JsonArray result = new JsonArray();
        for (Game game : games) {
            if (!DAY.format(game.date()).equals(date) || !"npb".equals(game.genreId)) {
                continue;
            }
            JsonObject g = new JsonObject();
            g.addProperty("Id", game.id);
            g.addProperty("C", "1");
            g.addProperty("T", game.time);
            g.addProperty("StId", game.status == 0 ? 1 : game.status == 1 ? 3 : 5);
            g.addProperty("St", game.status == 1 ? inningName(game) : "");
            g.add("H", widgetTeam(game.home, game.score(1)));
            g.add("V", widgetTeam(game.visitor, game.score(0)));
            JsonObject genre = new JsonObject();
            genre.addProperty("Id", game.genreId);
            g.add("Genre", genre);
            JsonObject stadium = new JsonObject();
            stadium.addProperty("Name", game.stadium);
            g.add("Stadium", stadium);
            result.add(g);
        }
        return resultSet(result);
    }

    static JsonObject widgetTeam(String id, int score) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", id);
        o.addProperty("S", score);
        return o;
    }

    /**
     * The MVP vote ({"ResultSet":{"Result":{Game, Home, Visitor}}}): before the game the vote is not open (3), in
     * play it takes votes (1), once over its result is final (summary 3); each team's candidates with their votes.
     */
    JsonObject mvp(Game game) {
        JsonObject state = new JsonObject();
        state.addProperty("voteStatus", game.status == 0 ? 3 : game.status == 1 ? 1 : 2);
        state.addProperty("summaryStatus", game.status == 2 ? 3 : 1);
        state.addProperty("lastUpdateTime", java.time.LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm")));
        JsonObject result = new JsonObject();
        result.add("Game", state);
        result.add("Home", mvpTeam(game, game.home, game.homeBattery, 0));
        result.add("Visitor", mvpTeam(game, game.visitor, game.visitorBattery, 100));
        return resultSet(result);
    }

    /** One team's candidates (ids from {@code firstId} + 1 on): ranked by votes, with their share of the team's votes. */
    JsonObject mvpTeam(Game game, String teamId, String[] battery, int firstId) {
        List<String> names = new ArrayList<>(java.util.Arrays.asList(battery));
        for (String[] run : game.homeRuns == null ? new String[0][] : game.homeRuns) {
            if (run[0].equals(teamId) && !names.contains(run[1])) {
                names.add(run[1]);
            }
        }
        int total = 0, max = 0;
        for (String name : names) {
            total += game.mvpVotes.getOrDefault(name, 0);
            max = Math.max(max, game.mvpVotes.getOrDefault(name, 0));
        }
        JsonArray players = new JsonArray();
        for (int i = 0; i < names.size(); i++) {
            int votes = game.mvpVotes.getOrDefault(names.get(i), 0), rank = 1;
            for (String other : names) {
                rank += game.mvpVotes.getOrDefault(other, 0) > votes ? 1 : 0;
            }
            JsonObject p = new JsonObject();
            p.addProperty("id", firstId + i + 1);
            p.addProperty("name", names.get(i));
            p.addProperty("ranking", votes == 0 ? 0 : rank);
            p.addProperty("voteCount", votes);
            p.addProperty("totalRatio", String.valueOf(total == 0 ? 0 : votes * 100 / total));
            p.addProperty("maximumRatio", max == 0 ? 0 : votes * 100 / max);
            players.add(p);
        }
        JsonObject team = new JsonObject();
        team.addProperty("id", teamId);
        team.addProperty("name", team(teamId).name);
        JsonObject o = new JsonObject();
        o.add("Team", team);
        o.add("Player", players);
        return o;
    }

    /**
     * The MVP vote submit ({genre, gameId, teamId, playerId} with a Bearer token): while the vote is open, a vote
     * for one of the team's candidates counts (code 20000); without a token, or for no candidate, nothing counts.
     */
    JsonObject vote(String authorization, JsonObject form) {
        Game game = game(form.get("genre").getAsString(), form.get("gameId").getAsString());
        String teamId = form.get("teamId").getAsString();
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "NG");
        answer.addProperty("code", 40000);
        if (authorization == null || !authorization.startsWith("Bearer ") || game == null || game.status != 1) {
            return answer;
        }
        boolean home = teamId.equals(game.home);
        JsonObject team = mvpTeam(game, teamId, home ? game.homeBattery : game.visitorBattery, home ? 0 : 100);
        for (com.google.gson.JsonElement p : team.getAsJsonArray("Player")) {
            if (p.getAsJsonObject().get("id").getAsString().equals(form.get("playerId").getAsString())) {
                game.mvpVotes.merge(p.getAsJsonObject().get("name").getAsString(), 1, Integer::sum);
                answer.addProperty("status", "OK");
                answer.addProperty("code", 20000);
            }
        }
        return answer;
    }

    /**
     * The ad lookup (a plain stand-in for the ad service, not rebuilt): one ad for the ad unit, in the shape the
     * app's ad parsers read, with an i-mark and its opt-out page, and no feedback or measurement. The unit's design
     * code ({@link #adDesigns}, else a text ad) picks the ad: a web banner (ad type ydn_banner: its markup and size),
     * or a native ad (image and infeed ones with an image, {@code /ads/tickets.png}).
     */
    JsonObject ads(String adUnitId) {
        String design = adDesigns.getOrDefault(adUnitId, "yda_text");
        boolean banner = design.equals("ydn_banner");
        JsonObject ad = new JsonObject();
        if (banner) {
            ad.addProperty("html", "<a href=\"https://tickets.example/baseball\">野球観戦チケット</a>");
            ad.addProperty("width", 320);
            ad.addProperty("height", 50);
        } else {
            ad.addProperty("design_code", design);
            ad.addProperty("title", "野球観戦チケット");
            ad.addProperty("description", "今週末の試合のチケットを販売中");
            ad.addProperty("display_url", "tickets.example");
            ad.addProperty("lp_url", "https://tickets.example/baseball");
            ad.addProperty("principal", "チケット販売");
            ad.addProperty("imark_text", "広告");
            ad.addProperty("imark_optout_url", "https://ads.example/optout");
            if (!design.equals("yda_text")) {
                JsonObject image = new JsonObject();
                image.addProperty("url", base + "/ads/tickets.png");
                image.addProperty("width", 1200);
                image.addProperty("height", 628);
                ad.add("image", image);
            }
        }
        JsonArray list = new JsonArray();
        list.add(ad);
        JsonObject root = new JsonObject();
        root.addProperty("response_code", 20000);
        root.addProperty("message", "OK");
        root.addProperty("adunit_id", adUnitId);
        root.addProperty("ad_type", banner ? "ydn_banner" : "native_infeed");
        root.add("ads", list);
        root.addProperty("ad_num", 1);
        root.addProperty("request_id", java.util.UUID.randomUUID().toString());
        return root;
    }

    /** The game of a detail request: its id, in the genre the app names (the game's genreId or group). */
    Game game(String genre, String id) {
        for (Game game : games) {
            if (game.id.equals(id) && (genre.equals(game.genreId) || genre.equals(game.group))) {
                return game;
            }
        }
        return null;
    }

    /** The live feed ({"Item":{…}}, the app's FeedResponse) of the game as it stands now. */
    JsonObject live(Game game) {
        JsonObject root = new JsonObject();
        JsonObject item = feedItem(game, game.innings, game.ball, game.strike, game.out, game.runner, game.status);
        if (game.vsStat != null) {
            item.add("vs_stat", game.vsStat);
        }
        root.add("Item", item);
        return root;
    }

    /**
     * The replay: one archive per half inning played so far (the state at its end; the half in play at its
     * current count, the last half of a finished game as the end), the current index at the last one, and the
     * score board as it stands.
     */
    JsonObject replay(Game game) {
        JsonArray archives = new JsonArray();
        String index = "";
        int halves = 0;
        for (int[] inning : game.innings) {
            halves += inning.length;
        }
        for (int h = 1; h <= halves; h++) {
            int[][] played = new int[(h + 1) / 2][];
            for (int i = 0; i < played.length; i++) {
                played[i] = java.util.Arrays.copyOf(game.innings[i], Math.min(2, h - 2 * i));
            }
            boolean now = h == halves && game.status == 1;
            JsonObject archive = new JsonObject();
            // The inning (2 digits) and the half as the app tags the board's cells: 2 for side 0 (H), 1 for side 1 (A).
            index = String.format("%02d%d", (h + 1) / 2, h % 2 == 1 ? 2 : 1);
            archive.addProperty("actionIndex", index);
            archive.add("Item", feedItem(game, played, now ? game.ball : 0, now ? game.strike : 0, now ? game.out : 3,
                    now ? game.runner : "000", h == halves ? game.status : 1));
            archives.add(archive);
        }
        JsonObject root = new JsonObject();
        root.add("archives", archives);
        root.addProperty("currentActionIndex", index);
        root.add("sb", scoreBoard(game, game.innings, game.status == 1));
        return root;
    }

    /** The game info ({"ResultSet":{"Result":[{"Id":tag,…}]}}): the sections the store holds (stadium, battery, home runs). */
    JsonObject info(Game game) {
        JsonObject stadium = new JsonObject();
        stadium.addProperty("Id", "st");
        stadium.addProperty("StadiumName", game.stadium);
        JsonArray result = new JsonArray();
        result.add(stadium);
        if (game.homeBattery != null) {
            JsonObject bt = new JsonObject();
            bt.addProperty("Id", "bt");
            bt.add("Home", battery(game.home, game.homeBattery));
            bt.add("Visitor", battery(game.visitor, game.visitorBattery));
            result.add(bt);
        }
        if (game.homeRuns != null) {
            JsonObject hr = new JsonObject();
            hr.addProperty("Id", "hr");
            hr.add("Home", homeRuns(game.home, game.homeRuns));
            hr.add("Visitor", homeRuns(game.visitor, game.homeRuns));
            result.add(hr);
        }
        return resultSet(result);
    }

    /** One side of the "bt" section: {"Id", "Pitcher":[{"Name"}], "Catcher":[{"Name"}]}. */
    static JsonObject battery(String teamId, String[] names) {
        JsonObject team = new JsonObject();
        team.addProperty("Id", teamId);
        String[] keys = {"Pitcher", "Catcher"};
        for (int i = 0; i < keys.length; i++) {
            JsonObject player = new JsonObject();
            player.addProperty("Name", names[i]);
            JsonArray list = new JsonArray();
            list.add(player);
            team.add(keys[i], list);
        }
        return team;
    }

    /** One side of the "hr" section: that team's home runs as {"Name", "Text": "<count>号(<inning>回)"}. */
    static JsonObject homeRuns(String teamId, String[][] homeRuns) {
        JsonArray list = new JsonArray();
        for (String[] run : homeRuns) {
            if (run[0].equals(teamId)) {
                JsonObject player = new JsonObject();
                player.addProperty("Name", run[1]);
                player.addProperty("Text", run[3] + "号(" + run[2] + "回)");
                list.add(player);
            }
        }
        JsonObject team = new JsonObject();
        team.addProperty("Id", teamId);
        team.add("Player", list);
        return team;
    }

    /** One feed item: score board, count, runners, status and the latest play for the innings given. */
    JsonObject feedItem(Game game, int[][] innings, int ball, int strike, int out, String runner, int status) {
        boolean top = innings.length == 0 || innings[innings.length - 1].length < 2;
        // Side 0, the visitors, bat in the first half of each inning.
        Team batting = team(top ? game.visitor : game.home);
        String[] names = new String[3];
        StringBuilder bases = new StringBuilder();
        for (int b = 0; b < 3; b++) {
            boolean on = runner.length() > b && runner.charAt(b) == '1';
            names[b] = on ? batting.minName : "";
            if (on) {
                bases.append(bases.length() == 0 ? "" : "・").append(b + 1);
            }
        }
        String inning = innings.length + "回" + (top ? "表" : "裏");
        String text = status == 0 ? "試合前" : status == 2 ? "試合終了"
                : inning + " " + out + "アウト " + (bases.length() == 0 ? "走者なし" : bases + "塁");
        JsonObject item = new JsonObject();
        item.add("sb", scoreBoard(game, innings, status == 1));
        JsonObject main = new JsonObject();
        main.addProperty("text", text);
        item.add("main", main);
        JsonObject bso = new JsonObject();
        bso.addProperty("B", ball);
        bso.addProperty("S", strike);
        bso.addProperty("O", out);
        item.add("bso", bso);
        JsonObject run = new JsonObject();
        run.addProperty("F", names[0]);
        run.addProperty("S", names[1]);
        run.addProperty("T", names[2]);
        item.add("run", run);
        JsonObject st = new JsonObject();
        st.addProperty("P", innings.length * 100 + out * 10 + ball + strike);
        st.addProperty("S", status == 0 ? 1 : status == 1 ? 3 : 5);
        st.addProperty("C", text);
        st.addProperty("I", innings.length);
        st.addProperty("TB", top ? 1 : 2);
        item.add("status", st);
        JsonObject archive = new JsonObject();
        archive.addProperty("F", status != 0); // a replay exists once the game has begun
        item.add("archive", archive);
        if (streamed(game) && status == 1) { // the live link under the count
            JsonObject live = new JsonObject();
            live.addProperty("externalFlag", false);
            live.addProperty("linkFlag", true);
            live.addProperty("linkText", "ライブ中継");
            live.addProperty("permission", 1);
            live.addProperty("sec", "live");
            live.addProperty("statusId", 1);
            live.addProperty("url", base + "/video/" + game.id);
            item.add("live", live);
        }
        if (game.homeBattery != null) {
            JsonObject mvp = new JsonObject(); // the MVP button: 1 vote not open yet, 2 vote open, 3 result
            mvp.addProperty("VS", status + 1);
            item.add("mvp", mvp);
        }
        return item;
    }

    /** The score board ({H,A}: Id, IS [{I,S,C}], TS); C marks the half in play while the game is live. */
    JsonObject scoreBoard(Game game, int[][] innings, boolean live) {
        JsonObject sb = new JsonObject();
        for (int side = 0; side < 2; side++) {
            JsonArray scores = new JsonArray();
            int total = 0;
            for (int i = 0; i < innings.length; i++) {
                if (innings[i].length > side) {
                    JsonObject s = new JsonObject();
                    s.addProperty("I", i + 1);
                    s.addProperty("S", String.valueOf(innings[i][side]));
                    s.addProperty("C", live && i == innings.length - 1 && innings[i].length == side + 1);
                    scores.add(s);
                    total += innings[i][side];
                }
            }
            JsonObject team = new JsonObject();
            team.addProperty("Id", side == 0 ? game.visitor : game.home);
            team.add("IS", scores);
            team.addProperty("TS", total);
            sb.add(side == 0 ? "A" : "H", team);
        }
        return sb;
    }
}
