/*
 * Builds a NativeAdData from one JSON ad object by copying each top-level key into its field. The
 * nested image, logo, beacons and feedback values are read only when present with the expected
 * JSON type. optString gives null for both a missing key and a JSON null, so absent text fields
 * stay null and never become placeholder text. AdJsonParser in the same package uses optString
 * too.
 */
package parser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ads.data.NativeAdData;
import jp.co.weltalin.android.ads.data.AdItem;
import jp.co.weltalin.android.ads.data.FeedbackData;

/**
 * Reads one native ad of the lookup response's "ads" array:
 * {"title","description","display_url","lp_url","principal","design_code","imark_text",
 * "imark_optout_url","image":{"url","width","height"},"logo":{"url"},"ydn_ad_id","price",
 * "badge_text","badge_type","rating_stars","rating_text","lp_button_text","vast_xml","extra_info",
 * "ad_label","log_target","item_shown_ratio","beacons":[url…],
 * "feedback":{"type","block_api_url","enquete_api_url","status_api_url","m","o","optout_url",
 * "enquete":[{"text","qn"}…]}}. Missing keys leave the NativeAdData defaults.
 */
public final class NativeAdParser {

    private NativeAdParser() {
    }

    /**
     * Only reads inside the beacons and enquete arrays can throw. A bad element there aborts the
     * whole ad instead of skipping that element.
     */
    public static NativeAdData parse(JSONObject json) throws JSONException {
        NativeAdData ad = new NativeAdData();
        ad.title = optString(json, "title");
        ad.description = optString(json, "description");
        ad.displayUrl = optString(json, "display_url");
        ad.lpUrl = optString(json, "lp_url");
        ad.principal = optString(json, "principal");
        ad.designCode = optString(json, "design_code");
        ad.imarkText = optString(json, "imark_text");
        ad.imarkOptoutUrl = optString(json, "imark_optout_url");
        ad.ydnAdId = optString(json, "ydn_ad_id");
        ad.price = optString(json, "price");
        ad.badgeText = optString(json, "badge_text");
        ad.badgeType = optString(json, "badge_type");
        ad.ratingStars = optString(json, "rating_stars");
        ad.ratingText = optString(json, "rating_text");
        ad.lpButtonText = optString(json, "lp_button_text");
        ad.vastXml = optString(json, "vast_xml");
        ad.extraInfo = optString(json, "extra_info");
        ad.adLabel = optString(json, "ad_label");
        // Defaults mark absence: log_target missing means false, and item_shown_ratio missing
        // gives -1.
        ad.logTarget = json.optBoolean("log_target", false);
        ad.itemShownRatio = json.optDouble("item_shown_ratio", -1);
        JSONObject image = json.optJSONObject("image");
        if (image != null) {
            // Fills the standardImage object that ad already holds instead of assigning a new one.
            // A missing image block therefore leaves that object's defaults.
            ad.standardImage.url = optString(image, "url");
            ad.standardImage.width = image.optInt("width", -1);
            ad.standardImage.height = image.optInt("height", -1);
        }
        JSONObject logo = json.optJSONObject("logo");
        if (logo != null) {
            ad.logo.url = optString(logo, "url");
            ad.logo.width = logo.optInt("width", -1);
            ad.logo.height = logo.optInt("height", -1);
        }
        // optJSONArray returns null both when the key is absent and when its value is not an
        // array. In either case no beacon is added.
        JSONArray beacons = json.optJSONArray("beacons");
        if (beacons != null) {
            for (int i = 0; i < beacons.length(); i++) {
                ad.beaconUrls.add(beacons.getString(i));
            }
        }
        JSONObject feedback = json.optJSONObject("feedback");
        if (feedback != null) {
            // The feedback fields are written into the existing feedbackData, and each parsed
            // question is appended to its enquete list.
            FeedbackData data = ad.feedbackData;
            data.type = optString(feedback, "type");
            data.blockApiUrl = optString(feedback, "block_api_url");
            data.enqueteApiUrl = optString(feedback, "enquete_api_url");
            data.statusApiUrl = optString(feedback, "status_api_url");
            data.paramsM = optString(feedback, "m");
            data.paramsO = optString(feedback, "o");
            data.optoutUrl = optString(feedback, "optout_url");
            JSONArray enquete = feedback.optJSONArray("enquete");
            if (enquete != null) {
                for (int i = 0; i < enquete.length(); i++) {
                    // Every enquete element must be an object. A string element makes
                    // getJSONObject throw.
                    JSONObject answer = enquete.getJSONObject(i);
                    AdItem item = new AdItem();
                    item.text = optString(answer, "text");
                    // qn stays null when absent or JSON null. For example {"qn":2} gives 2,
                    // {"qn":null} gives null, and a non-numeric qn makes getInt throw.
                    item.qn = answer.has("qn") && !answer.isNull("qn") ? answer.getInt("qn") : null;
                    data.enquete.add(item);
                }
            }
        }
        return ad;
    }

    static String optString(JSONObject json, String key) {
        return json.has(key) && !json.isNull(key) ? json.optString(key) : null;
    }
}
