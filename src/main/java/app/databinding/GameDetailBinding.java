/*
 * Holds the views of a game detail screen as final, non-null fields. The header and the progress
 * bar are nested bindings of included layouts, and the rest are plain views, including a pager, a
 * score board and an ad view. The constructor only stores what it is given. The static bind method
 * asks the data binding library for the binding of an already-inflated view and casts the result
 * to this type.
 */
package app.databinding;

import androidx.databinding.DataBindingUtil;
import jp.co.weltalin.android.sports.npb.textlive.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import jp.co.weltalin.android.sports.npb.textlive.ad.NativeAdView;
import jp.co.weltalin.android.sports.npb.textlive.frontend.detail.ScoreBoardView;

public abstract class GameDetailBinding extends ViewDataBinding {
	@NonNull
	public final NativeAdView adView;
	@NonNull
	public final CoachItemBaseBinding headerBinding;
	@NonNull
	public final ImageView logoView;
	@NonNull
	public final ViewPager pager;
	@NonNull
	public final FrameBaseBinding progressBarBinding;
	@NonNull
	public final ScoreBoardView scoreBoard;
	@NonNull
	public final TextView statusView;
	@NonNull
	public final TextView titleView;

	public GameDetailBinding(Object component, View view, NativeAdView adView, ImageView logoView, CoachItemBaseBinding headerBinding, TextView titleView, TextView statusView, ViewPager pager, FrameBaseBinding progressBarBinding, ScoreBoardView scoreBoard) {
		// The third argument is the library's local field count, the number of observable slots
		// this binding can watch.
		super(component, view, 2);
		this.adView = adView;
		this.logoView = logoView;
		this.headerBinding = headerBinding;
		this.titleView = titleView;
		this.statusView = statusView;
		this.pager = pager;
		this.progressBarBinding = progressBarBinding;
		this.scoreBoard = scoreBoard;
	}

    public static GameDetailBinding bind(@NonNull View view) {
        // The layout id tells the library which binding class to build for the view. The cast
        // assumes the view was inflated from this layout, so that the result is a subtype of this
        // class.
        return (GameDetailBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_game_live_replay);
    }
}
