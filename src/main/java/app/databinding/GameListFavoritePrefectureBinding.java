/*
 * Base binding for the game_list_favorite_prefecture layout that holds its single TextView. The
 * static inflate call builds the concrete binding through DataBindingUtil, and subclasses supply
 * updateViews.
 */
package app.databinding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import jp.co.weltalin.android.sports.npb.textlive.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class GameListFavoritePrefectureBinding extends ViewDataBinding {
    public static final int DEFAULT_STATE;
    @NonNull
    public final TextView singleText;

    static {
        DEFAULT_STATE = 0;
    }

    /**
     * Root comes first and the binding component last, unlike the other bases. Subclasses must
     * match this order.
     */
    public GameListFavoritePrefectureBinding(View _root, TextView singleText, Object _bindingComponent) {
        // Passes zero observed local fields, so nothing in the views refreshes on its own.
        super(_bindingComponent, _root, 0);
        this.singleText = singleText;
    }

    public abstract void updateViews();

    @NonNull
    public static GameListFavoritePrefectureBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the caller must add the root view to a
        // hierarchy itself.
        return DataBindingUtil.inflate(inflater, R.layout.game_list_favorite_prefecture, null, false, DataBindingUtil.getDefaultComponent());
    }
}
