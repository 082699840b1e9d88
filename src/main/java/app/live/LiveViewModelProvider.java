package app.live;

import android.app.Application;

import jp.co.weltalin.android.sports.npb.textlive.AdRefreshViewModel;
import jp.co.weltalin.android.sports.npb.textlive.ad.NativeAdLoader;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase.AdNmUseCase;

public final class LiveViewModelProvider extends AdRefreshViewModel {

    /**
     * Adds only its native ad loader (the app's native ad unit). All other behaviour comes from AdRefreshViewModel.
     */
    public LiveViewModelProvider(Application application) {
        super(application);
        setAdManager(new NativeAdLoader(application, AdNmUseCase.adIdNativeAdNm, null));
    }
}
