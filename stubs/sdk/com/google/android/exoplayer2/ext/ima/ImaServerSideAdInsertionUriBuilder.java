// Stand-in for the ExoPlayer IMA extension (extension-ima, with the IMA SDK), which no registry here serves:
// the ad service (IMA dynamic ad insertion) is not rebuilt here. It keeps the request the app builds, but
// build() yields a URI that no data source can open, so the player reports a source error and the app falls
// back to the main m3u8 (PlayerAnalyticsListener.handlePlaybackError).
package com.google.android.exoplayer2.ext.ima;

import android.net.Uri;

import java.util.Map;

public final class ImaServerSideAdInsertionUriBuilder {
    private String assetKey;
    private int format;
    private Map<String, String> adTagParameters;

    public ImaServerSideAdInsertionUriBuilder setAssetKey(String assetKey) {
        this.assetKey = assetKey;
        return this;
    }

    public ImaServerSideAdInsertionUriBuilder setFormat(int format) {
        this.format = format;
        return this;
    }

    public ImaServerSideAdInsertionUriBuilder setAdTagParameters(Map<String, String> adTagParameters) {
        this.adTagParameters = adTagParameters;
        return this;
    }

    /** A URI under the "imadai" scheme, which only the real IMA media source serves. */
    public Uri build() {
        Uri.Builder builder = new Uri.Builder().scheme("imadai").authority("stream")
                .appendQueryParameter("assetKey", assetKey)
                .appendQueryParameter("format", String.valueOf(format));
        if (adTagParameters != null) {
            for (Map.Entry<String, String> entry : adTagParameters.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build();
    }
}
