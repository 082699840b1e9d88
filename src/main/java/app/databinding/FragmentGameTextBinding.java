/*
 * Declares the binding for the fragment_game_text layout. It exposes title, subtitle and score
 * texts, a web view and an included progress bar binding, and holds a GameLiveViewModel that
 * subclasses bind. inflate goes through DataBindingUtil with the default component and returns the
 * binding created for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import jp.co.weltalin.android.sports.npb.textlive.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.weltalin.android.sports.npb.textlive.frontend.commom.ui.CommonWebView;
import jp.co.weltalin.android.sports.npb.textlive.frontend.viewmodel.GameLiveViewModel;

/**
 * Base for the game live screen binding. Subclasses supply setViewModel and the binding logic.
 */
public abstract class FragmentGameTextBinding extends ViewDataBinding {
  public static final int DEFAULT_ID;

  static {
    DEFAULT_ID = 0;
  }

  /**
   * Arguments arrive in title, subtitle, progress bar, score and web view order. Three of them are
   * TextViews, so a swapped pair still compiles.
   */
  public FragmentGameTextBinding(Object _bindingComponent, View _root,
      TextView titleText, TextView subtitleText, FrameBaseBinding progressBar,
      TextView scoreText, CommonWebView webView) {
    // Two observable local fields. The subclass uses ids 0 and 1, and onFieldChange expects
    // exactly those.
    super(_bindingComponent, _root, 2);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.progressBar = progressBar;
    this.scoreText = scoreText;
    this.webView = webView;
  }

  /**
   * Protected so a subclass can store it in setViewModel and read it while binding. It stays null
   * until a model is set.
   */
  @Bindable
  protected GameLiveViewModel viewModel;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final FrameBaseBinding progressBar;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final CommonWebView webView;

  /**
   * Implementations store the model and mark it dirty. Null is accepted.
   */
  public abstract void setViewModel(@Nullable GameLiveViewModel viewModel);

    @NonNull
    public static FragmentGameTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_game_text, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns null before any setViewModel call, or after setViewModel(null).
     */
    @Nullable
    public GameLiveViewModel getViewModel() {
        return viewModel;
    }
}
