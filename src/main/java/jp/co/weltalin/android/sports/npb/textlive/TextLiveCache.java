/*
 * Holds schedule option data in a shared instance from getInstance: applyResponse overwrites the
 * collections from a ScheduleOptionItem and sets loaded, isReady reports whether every checked
 * collection holds data, and getEntry and getFeaturedEntries read team options by key. Fields are
 * public, so isReady null-checks each one rather than relying on applyResponse's values.
 */
package jp.co.weltalin.android.sports.npb.textlive;

import android.util.ArrayMap;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.game.AdParams;
import app.game.GameListSortOrder;
import app.game.GameTeamList;
import app.game.GameTeamOption;
import app.game.GroupOptions;
import app.game.ScoreCounter;
import schedule.model.ScheduleOptionItem;

public final class TextLiveCache {
    public ArrayList<String> orderList;
    public Map<String, Boolean> flags;
    public ArrayMap<String, GameTeamOption> entries;
    public SparseArray<ScoreCounter> boards;
    public SparseArray<String> names;
    public GameListSortOrder summary;
    public SparseArray<AdParams> items;
    public SparseArray<GroupOptions> lookups;
    public HashMap<String, GroupOptions> lookupMap;
    /**
     * Set true only by applyResponse; isReady may reset it to false but never sets it true.
     */
    public boolean loaded;

    public TextLiveCache() {
        orderList = new ArrayList<String>();
        entries = new ArrayMap<String, GameTeamOption>();
        boards = new SparseArray<ScoreCounter>();
        names = new SparseArray<String>();
        items = new SparseArray<AdParams>();
        lookups = new SparseArray<GroupOptions>();
        lookupMap = new HashMap<String, GroupOptions>();
        loaded = false;
    }

    @NonNull
    public final GameTeamOption getEntry(String str) {
        // A missing key yields a new empty GameTeamOption that is not stored, so repeated calls
        // return different objects.
        if (entries.indexOfKey(str) < 0) {
            return new GameTeamOption();
        }
        return entries.get(str);
    }

    /**
     * Created eagerly; getInstance only builds a new one if inst has been set to null.
     */
    public static TextLiveCache inst = new TextLiveCache();
    @NonNull
    public static synchronized TextLiveCache getInstance() {
        if (inst == null) {
            inst = new TextLiveCache();
        }
        return inst;
    }

    // Only clears the flag when something is missing; it is set by applyResponse.
    public final boolean isReady() {
        // Stops at the first null or empty field; a new cache fails here since orderList starts
        // empty, and flags is never checked.
        if (orderList == null || orderList.size() == 0) {
            loaded = false;
        } else if (entries == null || entries.size() == 0) {
            loaded = false;
        } else if (boards == null || boards.size() == 0) {
            loaded = false;
        } else if (names == null || names.size() == 0) {
            loaded = false;
        } else if (items == null || items.size() == 0) {
            loaded = false;
        } else if (summary == null) {
            loaded = false;
        } else if (lookups == null || lookups.size() == 0) {
            loaded = false;
        } else if (lookupMap == null || lookupMap.size() == 0) {
            loaded = false;
        }
        return loaded;
    }

    public final synchronized void applyResponse(ScheduleOptionItem response) {
        GameTeamList teamList = response.getGameTeamList();
        // Without a team list, orderList and entries keep their old values while the other fields
        // are replaced.
        if (teamList != null) {
            orderList = teamList.getTeamIdArray();
            entries = teamList.getTeamOptionArray();
        }
        boards = response.getGameClassNameArray();
        names = response.getTopBottomColorArray();
        items = response.getAdParamsArray();
        summary = response.getGameListSortOrder();
        lookups = response.getGroupFormatArray();
        lookupMap = response.getGroupFormatMap();
        flags = response.getGenreItem();
        // True even if the new collections are empty or null; isReady catches that later.
        loaded = true;
    }

    public final List<GameTeamOption> getFeaturedEntries() {
        GameTeamOption hawks = getEntry("806");
        GameTeamOption giants = getEntry("23879");
        List<GameTeamOption> res = new ArrayList<GameTeamOption>(2);
        // getEntry returns null only if entries maps the key to null, which is the only case where
        // these checks throw.
        Objects.requireNonNull(hawks);
        Objects.requireNonNull(giants);
        Collections.addAll(res, hawks, giants);
        return Collections.unmodifiableList(res);
    }
}
