package app.live;

import android.app.Application;

import jp.co.weltalin.android.sports.npb.textlive.AdRefreshViewModel;

public final class LiveViewModelProvider extends AdRefreshViewModel {

    /**
     * Adds nothing of its own. All behaviour comes from AdRefreshViewModel.
     */
    public LiveViewModelProvider(Application application) {
        super(application);
    }
}
