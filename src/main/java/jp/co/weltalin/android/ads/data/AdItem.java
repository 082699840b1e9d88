package jp.co.weltalin.android.ads.data;

import java.io.Serializable;

/**
 * One enquete answer: the text shown and the answer number (qn) sent when it is picked.
 */
public final class AdItem implements Serializable {
    public String text = null;
    public Integer qn = null;

    @Override
    public String toString() {
        return "AdItem{text='" + text + "', qn=" + qn + "}";
    }
}
