package jp.co.weltalin.android.sports.npb.textlive.frontend.detail;

/**
 * An ads-loader provider for the media source factory that always returns the ImaAdsLoader it was
 * built with. The AdsConfiguration argument is not consulted.
 */
public final class DetailDataSourceFactory implements com.google.android.exoplayer2.source.DefaultMediaSourceFactory.AdsLoaderProvider {
    public final com.google.android.exoplayer2.ext.ima.ImaAdsLoader dataSource;

    public DetailDataSourceFactory(com.google.android.exoplayer2.ext.ima.ImaAdsLoader dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public final com.google.android.exoplayer2.ext.ima.ImaAdsLoader getAdsLoader(com.google.android.exoplayer2.MediaItem.AdsConfiguration source) {
        return this.dataSource;
    }
}
