package jp.co.weltalin.android.ads.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Feedback settings one ad carries: the API URLs for block, enquete and status, the m and o
 * parameters posted to them, the opt-out page, the enquete answers and the feedback type
 * ("popup" or "inbanner"). Passed to the popup activity as a Serializable extra.
 */
public final class FeedbackData implements Serializable {
    public String type = null;
    public String blockApiUrl = null;
    public String enqueteApiUrl = null;
    public String statusApiUrl = null;
    public String paramsM = null;
    public String paramsO = null;
    public String optoutUrl = null;
    public List<AdItem> enquete = new ArrayList<>();

    @Override
    public String toString() {
        return "FeedbackData{type='" + type + "', blockApiUrl='" + blockApiUrl + "', enqueteApiUrl='" + enqueteApiUrl
                + "', statusApiUrl='" + statusApiUrl + "', paramsM='" + paramsM + "', paramsO='" + paramsO
                + "', optoutUrl='" + optoutUrl + "', enquete=" + enquete + "}";
    }
}
