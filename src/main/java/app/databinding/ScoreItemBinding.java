/*
 * Abstract binding that holds a ConstraintLayout and two AppCompatTextViews for a title and value
 * pair. Its static bind method attaches the binding to a view that is already inflated.
 */
package app.databinding;

import androidx.databinding.DataBindingUtil;
import jp.co.weltalin.android.sports.npb.textlive.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ScoreItemBinding extends ViewDataBinding {
  public static final int DEFAULT_ID;

  static {
    DEFAULT_ID = 0;
  }

  public ScoreItemBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, AppCompatTextView titleText, AppCompatTextView valueText) {
    // Zero local fields, so no observable fields are tracked and the three view references are
    // fixed at construction.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView valueText;

    /**
     * Binds against the given layout id with the default component. The cast throws
     * ClassCastException if the binding for that layout is not a ScoreItemBinding.
     */
    public static ScoreItemBinding bind(@NonNull View view) {
        return (ScoreItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.game_detail_title_bar);
    }
}
