/*
 * Abstract base for a data-binding class that declares no view fields, with a factory that
 * inflates one fixed layout through the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.NonNull;
import jp.co.weltalin.android.sports.npb.textlive.R;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlaceholderBinding extends ViewDataBinding {
  public static final int DEFAULT_ID;

  static {
    DEFAULT_ID = 0;
  }

  public PlaceholderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

    /**
     * Inflates with no parent and no attachment, so the caller must add the returned root view.
     * The generic result is cast to this type, and that cast fails if the layout's binding is a
     * different class.
     */
    @NonNull
    public static PlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.game_list_nogame_hsb_local_atbat, null, false, DataBindingUtil.getDefaultComponent());
    }
}
