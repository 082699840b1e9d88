/*
 * Reads the SelectContentView.Selectable under key "selected_content" from a Bundle; it is null
 * when absent.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail;

import android.os.Bundle;

import java.io.Serializable;

public final class SelectedContentBundleReader {
    public static Serializable readSelectedContent(Bundle bundle) {
        return bundle.getSerializable("selected_content", SelectContentView.Selectable.class);
    }
}
