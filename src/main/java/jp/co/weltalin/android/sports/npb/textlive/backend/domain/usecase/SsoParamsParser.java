/*
 * Reads the dltoken and snonce query parameters of a URI into a Params object. A null URI leaves
 * both fields null, and a parameter absent from the URI also gives null.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase;

import android.net.Uri;

import androidx.annotation.Nullable;

public final class SsoParamsParser {
    public final Params params;

    public SsoParamsParser(@Nullable Uri uri) {
        this.params = new Params();
        if (uri != null) {
            this.params.dltoken = uri.getQueryParameter("dltoken");
            this.params.snonce = uri.getQueryParameter("snonce");
        }
    }

    public final class Params {
        public String dltoken;
        public String snonce;
    }

}
