package parser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.ads.data.AdCreativeInfo;

/**
 * Reads the web banner ads of a lookup response ("ydn_banner"): a JSON array of
 * {"html","width","height","template","imps":[url…]}. html is the markup loaded into the web view
 * (AdCreativeInfo.url), template its kind (AdCreativeInfo.text, e.g. "auction_banner_carousel"),
 * imps the impression beacons (AdCreativeInfo.tags). A null or empty json gives null.
 */
public final class AdJsonParser {

    private AdJsonParser() {
    }

    public static ArrayList parseAds(String json, String adType) throws JSONException {
        if (json == null || json.isEmpty()) {
            return null;
        }
        JSONArray array = new JSONArray(json);
        ArrayList<AdCreativeInfo> ads = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            AdCreativeInfo info = new AdCreativeInfo();
            info.url = NativeAdParser.optString(object, "html");
            info.width = object.optInt("width", -1);
            info.height = object.optInt("height", -1);
            info.text = NativeAdParser.optString(object, "template");
            ArrayList<String> tags = new ArrayList<>();
            JSONArray imps = object.optJSONArray("imps");
            if (imps != null) {
                for (int j = 0; j < imps.length(); j++) {
                    tags.add(imps.getString(j));
                }
            }
            info.tags = tags;
            ads.add(info);
        }
        return ads;
    }
}
