/*
 * Public facade that forwards logging calls to a CustomLogSessionSender held in mSender. The
 * two-argument constructor builds that sender field by field and calls init, while the
 * three-argument one uses the sender's own constructor. The static logStart methods build a
 * throwaway sender only to start a session. The async variants hand the matching synchronous call
 * to SerialExecutor.INSTANCE. Each forwarding method catches any Throwable and reports it via
 * logException, so a failed construction that leaves mSender null makes later calls log an
 * exception instead of crashing. The shorter overloads fill in a missing position with "" and
 * missing event params with null.
 */
package jp.co.weltalin.android.customlog;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class CustomLogSender {

    /**
     * Null when the constructor's try block fails; every instance method reads it.
     */
    CustomLogSessionSender mSender;

    public void logAsyncClick(final String pageName, final String module,
                              final String link) {
        // The position defaults to an empty string, and the chain goes on to pass null event
        // params.
        logAsyncClick(pageName, module, link, "");
    }

    public void logAsyncView(final String pageName, final CustomLogList linkList) {
        // The call runs later on the executor; the arguments are captured as final locals.
        SerialExecutor.INSTANCE.execute(new Runnable() {
            @Override
            public void run() {
                logView(pageName, linkList);
            }
        });
    }

    public void logClick(String pageName, String module, String link) {
        logClick(pageName, module, link, "");
    }

    public void logInView(String module, String link) {
        logInView(module, link, "");
    }

    public void logOutView(String module, String link) {
        logOutView(module, link, "");
    }

    public void logStart() {
        // Starts a session with a null page name and null params.
        logStart(null, null);
    }

    public void logView(String pageName, CustomLogList linkList) {
        try {
            CustomLogMap data = new CustomLogMap();
            // The link list is wrapped under "linkData" and sent through logView, while the
            // three-argument overload uses logViewLinks instead.
            data.put("linkData", linkList);
            mSender.logView(pageName, data);
        } catch (Throwable e) {
            CustomLogUtils.logException("CustomLogSender.logView", e);
        }
    }

    public CustomLogSender(final Context context) {
        // new CustomLogSender() chains through (null, "") into this constructor and then into the
        // two-argument one, giving a null context and an empty sender id.
        this(context, "");
    }

    public static void logStart(final Context context) {
        // Static form: builds its own temporary sender and leaves every instance untouched.
        logStart(context, null, null);
    }

    public void logAsyncClick(final String pageName, final String module,
                              final String link, final String position) {
        logAsyncClick(pageName, module, link, position, null);
    }

    public void logAsyncView(final String pageName, final CustomLogList linkList, final HashMap<String, String> eventParams) {
        SerialExecutor.INSTANCE.execute(new Runnable() {
            @Override
            public void run() {
                logView(pageName, linkList, eventParams);
            }
        });
    }

    public void logClick(String pageName, String module, String link, String position) {
        logClick(pageName, module, link, position, null);
    }

    public void logInView(String module, String link, String position) {
        // Wraps one element in a single-item list using the keys logInViews reads. For example,
        // logInView("m", "l") yields [{_cl_module: m, _cl_link: l, _cl_position: ""}].
        HashMap<String, String> element = new HashMap<String, String>();
        element.put("_cl_module", module);
        element.put("_cl_link", link);
        element.put("_cl_position", position);
        ArrayList elements = new ArrayList();
        elements.add(element);
        logInViews(elements);
    }

    public void logOutView(String module, String link, String position) {
        // Same single-element shape as logInView, sent as an out-view.
        HashMap<String, String> element = new HashMap<String, String>();
        element.put("_cl_module", module);
        element.put("_cl_link", link);
        element.put("_cl_position", position);
        ArrayList elements = new ArrayList();
        elements.add(element);
        logOutViews(elements);
    }

    @Deprecated
    public CustomLogSender(final Context context, final String senderId) {
        try {
            CustomLogSessionSender sessionSender = new CustomLogSessionSender();
            // The session collections are created here because resetSession calls clear on all
            // three, and the page and space fields start blank.
            sessionSender.sessionMap = new HashMap<>();
            sessionSender.sessionParamMap = new HashMap<>();
            sessionSender.sessionKeySet = new HashSet<>();
            sessionSender.currentPageName = "";
            sessionSender.currentSpaceId = "";
            // The hierarchy id is passed as an empty string on this path.
            sessionSender.init(context, senderId, "");
            // Assigned only after init returns, so if init throws, mSender stays null.
            mSender = sessionSender;
        } catch (Throwable e) {
            CustomLogUtils.logException("CustomLogSender.CustomLogSender", e);
        }
    }

    public static void logStart(final Context context, String psid,
                                HashMap<String, String> params) {
        try {
            // The temporary sender uses the global hierarchyId from CustomLogPrivate and is
            // dropped once startSession returns.
            CustomLogSessionSender sessionSender = new CustomLogSessionSender(
                    context, "", CustomLogPrivate.getInstance().hierarchyId);
            sessionSender.startSession(psid, params);
        } catch (Throwable e) {
            CustomLogUtils.logException("CustomLogSender.logStart", e);
        }
    }

    public void logAsyncClick(final String pageName, final String module,
                              final String link, final String position, final HashMap<String, String> eventParams) {
        SerialExecutor.INSTANCE.execute(new Runnable() {
            @Override
            public void run() {
                // The catch sits inside the Runnable because an exception there would be raised on
                // the executor's thread, not the caller's.
                try {
                    mSender.logClick(module, link, position, eventParams);
                } catch (Throwable e) {
                    CustomLogUtils.logException(
                            "CustomLogSender.logAsyncClick", e);
                }

            }
        });
    }

    public void logAsyncView(final String pageName, final CustomLogMap data) {
        SerialExecutor.INSTANCE.execute(new Runnable() {
            @Override
            public void run() {
                logView(pageName, data);
            }
        });
    }

    public void logClick(final String pageName, final String module,
                         final String link, final String position, final HashMap<String, String> eventParams) {
        try {
            mSender.logClick(module, link, position, eventParams);
        } catch (Throwable e) {
            CustomLogUtils.logException("CustomLogSender.logClick", e);
        }
    }

    public void logView(final String pageName, final CustomLogList linkList, final HashMap<String, String> eventParams) {
        try {
            mSender.logViewLinks(pageName, linkList, eventParams);
        } catch (Throwable e) {
            CustomLogUtils.logException("CustomLogSender.logView", e);
        }
    }

    @Deprecated
    public void logView(final String pageName, final CustomLogList linkList, CustomLogPageData pageData) {
        try {
            mSender.logViewLinksData(pageName, linkList, pageData);
        } catch (Throwable e) {
            CustomLogUtils.logException("CustomLogSender.logView", e);
        }
    }

    @Deprecated
    public CustomLogSender(final Context context, final String senderId, final String hierarchyId) {
        try {
            // Unlike the two-argument constructor, this path relies on CustomLogSessionSender's
            // own constructor for setup.
            mSender = new CustomLogSessionSender(context, senderId, hierarchyId);
        } catch (Throwable e) {
            CustomLogUtils.logException("CustomLogSender.CustomLogSender", e);
        }
    }

    public void logView(final String pageName, final CustomLogMap data) {
        try {
            mSender.logView(pageName, data);
        } catch (Throwable e) {
            CustomLogUtils.logException("CustomLogSender.logView", e);
        }
    }

    public void logStart(String pageName, HashMap<String, String> params) {
        try {
            mSender.startSession(pageName, params);
        } catch (Throwable e) {
            CustomLogUtils.logException("CustomLogSender.logStart", e);
        }
    }

    public void flushViewable() {
        try {
            mSender.flushViewable();
        } catch (Throwable e) {
            CustomLogUtils.logException("CustomLogSender.flushViewable", e);
        }
    }

    public CustomLogSender() {
        this(null, "");
    }

    public String getPsid() {
        try {
            // Null before a session has been started and again after resetSession.
            return mSender.psid;
        } catch (Throwable e) {
            CustomLogUtils.logException("CustomLogSender.getPsid", e);
            return null;
        }
    }

    public void logEvent(String module, HashMap<String, String> eventParams) {
        try {
            this.mSender.logEvent(module, eventParams);
        } catch (Throwable e) {
            CustomLogUtils.logException("CustomLogSender.logEvent", e);
        }
    }

    public void logInViews(ArrayList<HashMap<String, String>> viewedIds) {
        try {
            mSender.logInViews(viewedIds);
        } catch (Throwable e) {
            CustomLogUtils.logException("CustomLogSender.logInViews", e);
        }
    }

    public void logOutViews(ArrayList<HashMap<String, String>> viewedIds) {
        try {
            mSender.logOutViews(viewedIds);
        } catch (Throwable e) {
            CustomLogUtils.logException("CustomLogSender.logOutViews", e);
        }
    }

    public void logPageIn() {
        try {
            // The current time string is sent with a "#" prefix under "viewtime", so "123" becomes
            // "#123", in a "p_viewtime" page view-time log.
            String epoch = CustomLogSessionSender.currentTimeString();
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("viewtime", "#" + epoch);
            mSender.logPageViewTime("p_viewtime", params);
        } catch (Throwable e) {
            CustomLogUtils.logException("CustomLogSender.logPageIn", e);
        }
    }

    public void logPageOut() {
        try {
            mSender.logPageOut();
        } catch (Throwable e) {
            CustomLogUtils.logException("CustomLogSender.logPageOut", e);
        }
    }

    @Deprecated
    public void logViewSsv1(final String params) {
        try {
            // Sends the data stored by setViewDataSsv1, using params as the page name, and then
            // clears it. A second call without a new setViewDataSsv1 therefore sends null data.
            mSender.logView(params, mSender.ssv1Data);
            mSender.ssv1Data = null;
        } catch (Throwable e) {
            CustomLogUtils.logException("CustomLogSender.logViewSsv1", e);
        }
    }

    public void resetSession() {
        try {
            // The psid is cleared and all three collections are emptied before onSessionReset
            // runs, so that callback sees an empty session.
            mSender.psid = null;
            mSender.sessionMap.clear();
            mSender.sessionParamMap.clear();
            mSender.sessionKeySet.clear();
            mSender.onSessionReset();
        } catch (Throwable e) {
            CustomLogUtils.logException("CustomLogSender.resetSession", e);
        }
    }

    @Deprecated
    public void setPublishListenerSsv1(CustomLogPublishListener publishListener) {
        // The listener is ignored.
    }

    @Deprecated
    public void setViewDataSsv1(final CustomLogMap data) {
        try {
            // The hierarchy id changes only when the value is a String: an empty string gives 0
            // and "42" gives 42L. A missing or non-String value leaves it unchanged. A non-numeric
            // string throws, which skips the ssv1Data assignment below, and a null data map also
            // ends up in the catch.
            Object hierarchyIdValue = data.get("hierarchyId");
            if (hierarchyIdValue instanceof String) {
                String hierarchyIdText = hierarchyIdValue.toString();
                if (CustomLogger.isEmpty(hierarchyIdText)) {
                    mSender.hierarchyId = 0L;
                } else {
                    mSender.hierarchyId = Long.parseLong(hierarchyIdText);
                }
            }
            mSender.ssv1Data = data;
        } catch (Throwable e) {
            CustomLogUtils.logException("CustomLogSender.setViewDataSsv1", e);
        }
    }
}
