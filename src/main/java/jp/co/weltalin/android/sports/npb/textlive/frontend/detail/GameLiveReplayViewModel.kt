package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

import android.app.Application
import jp.co.weltalin.android.sports.npb.textlive.AdRefreshViewModel

/**
 * The replay screen's ad model.
 */
class GameLiveReplayViewModel(application: Application) : AdRefreshViewModel(application)
