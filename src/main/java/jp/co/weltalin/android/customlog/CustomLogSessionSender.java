package jp.co.weltalin.android.customlog;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * One screen's logging session behind CustomLogSender: it keeps the page session id (psid), the
 * session parameters given to startSession and the links seen in view, and turns each call into a
 * row for CustomLogPrivate.addEvent (view "lv", click "cl", event "ev").
 */
public class CustomLogSessionSender {

    public Context context;
    public String senderId = "";
    public long hierarchyId = 0L;
    public String psid;
    /** In-view links of the page: view key to the time (ms) it came into view. */
    public HashMap<String, String> sessionMap;
    /** Parameters of the session, added to the page data of every row. */
    public HashMap<String, String> sessionParamMap;
    /** View keys already reported as in view on this page. */
    public HashSet<String> sessionKeySet;
    public String currentPageName;
    public String currentSpaceId;
    /** Page data set by setViewDataSsv1 for the next logViewSsv1. */
    public CustomLogMap ssv1Data;

    public CustomLogSessionSender() {
    }

    public CustomLogSessionSender(Context context, String senderId, String hierarchyId) {
        this.sessionMap = new HashMap<>();
        this.sessionParamMap = new HashMap<>();
        this.sessionKeySet = new HashSet<>();
        this.currentPageName = "";
        this.currentSpaceId = "";
        init(context, senderId, hierarchyId);
    }

    /**
     * A hierarchyId that is empty or not a number falls back to the logger's configured one, then
     * to 0.
     */
    public final void init(Context context, String senderId, String hierarchyId) {
        this.context = context == null ? CustomLogPrivate.getInstance().context : context.getApplicationContext();
        this.senderId = senderId == null ? "" : senderId;
        this.currentSpaceId = hierarchyId == null ? "" : hierarchyId;
        this.hierarchyId = parseHierarchyId(hierarchyId);
        if (this.hierarchyId == 0L) {
            this.hierarchyId = parseHierarchyId(CustomLogPrivate.getInstance().hierarchyId);
        }
    }

    static long parseHierarchyId(String value) {
        if (!CustomLogUtils.isNotEmpty(value)) {
            return 0L;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** Seconds since the epoch, as text. */
    public static String currentTimeString() {
        return Long.toString(System.currentTimeMillis() / 1000L);
    }

    final String ensurePsid() {
        if (!CustomLogUtils.isNotEmpty(psid)) {
            psid = UUID.randomUUID().toString().replace("-", "");
        }
        return psid;
    }

    /** Starts a session: a given psid is kept, otherwise a new one is made; params join the session. */
    public final void startSession(String psid, HashMap<String, String> params) {
        if (CustomLogUtils.isNotEmpty(psid)) {
            this.psid = psid;
        } else {
            this.psid = null;
        }
        ensurePsid();
        if (params != null) {
            sessionParamMap.putAll(params);
        }
    }

    public final void onSessionReset() {
        currentPageName = "";
        ssv1Data = null;
    }

    final CustomLogPageData pageData(String pageName, Map<String, ?> params) {
        CustomLogPageData data = new CustomLogPageData();
        for (Map.Entry<String, String> entry : sessionParamMap.entrySet()) {
            data.put(entry.getKey(), entry.getValue());
        }
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof String || value instanceof Number || value instanceof Boolean) {
                    data.put(entry.getKey(), value.toString());
                }
            }
        }
        if (CustomLogUtils.isNotEmpty(pageName)) {
            currentPageName = pageName;
            data._put("_cl_page", pageName);
        }
        return data;
    }

    final boolean add(CustomLogEntry.LogType type, CustomLogPageData data, LinkData linkData, ClickData clickData) {
        CustomLogPrivate manager = CustomLogPrivate.getInstance();
        if (!manager.enabled) {
            return false;
        }
        return manager.addEvent(type, hierarchyId, ensurePsid(), data, linkData, clickData);
    }

    /** A page view; data may carry the page's link modules under "linkData". */
    public final void logView(String pageName, CustomLogMap data) {
        Object links = data == null ? null : data.get("linkData");
        HashMap<String, Object> params = new HashMap<>();
        if (data != null) {
            params.putAll(data);
            params.remove("linkData");
        }
        add(CustomLogEntry.LogType.LINKVIEWS, pageData(pageName, params),
                links instanceof List ? new LinkData((List<?>) links) : null, null);
    }

    public final void logViewLinks(String pageName, CustomLogList linkList, HashMap<String, String> params) {
        add(CustomLogEntry.LogType.LINKVIEWS, pageData(pageName, params), linkList == null ? null : new LinkData(linkList), null);
    }

    public final void logViewLinksData(String pageName, CustomLogList linkList, CustomLogPageData pageData) {
        CustomLogPageData data = pageData(pageName, null);
        if (pageData != null) {
            data.putAll(pageData.get());
        }
        add(CustomLogEntry.LogType.LINKVIEWS, data, linkList == null ? null : new LinkData(linkList), null);
    }

    final ClickData clickData(String module, String link, String position, HashMap<String, String> params) {
        ClickData click = new ClickData();
        click._put("_cl_module", module);
        click._put("_cl_link", link);
        click._put("_cl_position", position);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                click.put(entry.getKey(), entry.getValue());
            }
        }
        return click;
    }

    public final void logClick(String module, String link, String position, HashMap<String, String> eventParams) {
        add(CustomLogEntry.LogType.CLICK, pageData(currentPageName, null), null, clickData(module, link, position, eventParams));
    }

    /** An event named by module, with its parameters. */
    public final void logEvent(String module, HashMap<String, String> eventParams) {
        add(CustomLogEntry.LogType.EVENT, pageData(currentPageName, null), null, clickData(module, null, null, eventParams));
    }

    public final void logPageViewTime(String name, HashMap<String, String> params) {
        logEvent(name, params);
    }

    static String viewKey(HashMap<String, String> view) {
        return keyPart(view.get("_cl_module")) + "\t" + keyPart(view.get("_cl_link")) + "\t" + keyPart(view.get("_cl_position"));
    }

    private static String keyPart(String value) {
        return value == null ? "" : value;
    }

    private static String partValue(String part) {
        return part.isEmpty() ? null : part;
    }

    /** Links that came into view; each is reported once per page. */
    public final void logInViews(ArrayList<HashMap<String, String>> viewedIds) {
        LinkData links = new LinkData();
        for (HashMap<String, String> view : viewedIds) {
            String key = viewKey(view);
            if (!sessionMap.containsKey(key)) {
                sessionMap.put(key, Long.toString(System.currentTimeMillis()));
            }
            if (sessionKeySet.add(key)) {
                links.add(viewModule(view));
            }
        }
        if (!links.isEmpty()) {
            CustomLogPageData data = pageData(currentPageName, null);
            data._put("_cl_view", "in");
            add(CustomLogEntry.LogType.LINKVIEWS, data, links, null);
        }
    }

    /** Links that left view, with the time (ms) they were in view. */
    public final void logOutViews(ArrayList<HashMap<String, String>> viewedIds) {
        LinkData links = new LinkData();
        long now = System.currentTimeMillis();
        for (HashMap<String, String> view : viewedIds) {
            String since = sessionMap.remove(viewKey(view));
            CustomLogMap module = viewModule(view);
            if (since != null) {
                module.put("_cl_vtime", Long.toString(now - Long.parseLong(since)));
            }
            links.add(module);
        }
        if (!links.isEmpty()) {
            CustomLogPageData data = pageData(currentPageName, null);
            data._put("_cl_view", "out");
            add(CustomLogEntry.LogType.LINKVIEWS, data, links, null);
        }
    }

    static CustomLogMap viewModule(HashMap<String, String> view) {
        CustomLogLinkModuleCreator creator = new CustomLogLinkModuleCreator(view.get("_cl_module"));
        creator.addLinks(view.get("_cl_link"), view.get("_cl_position"));
        return creator.get();
    }

    /** Reports every link still in view as leaving it. */
    public final void flushViewable() {
        ArrayList<HashMap<String, String>> views = new ArrayList<>();
        for (String key : new ArrayList<>(sessionMap.keySet())) {
            String[] parts = key.split("\t", -1);
            HashMap<String, String> view = new HashMap<>();
            view.put("_cl_module", partValue(parts[0]));
            view.put("_cl_link", partValue(parts[1]));
            view.put("_cl_position", partValue(parts[2]));
            views.add(view);
        }
        if (!views.isEmpty()) {
            logOutViews(views);
        }
    }

    /** The page is left: links in view are reported out and the page's view keys are forgotten. */
    public final void logPageOut() {
        flushViewable();
        sessionKeySet.clear();
    }
}
