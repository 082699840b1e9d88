/*
 * Declares the binding contract for a catalog link row: one title text view plus a bindable game
 * info, with setGameInfo left to the concrete binding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.gameinfo.GameInfoCatalogLink;

public abstract class GameInfoCatalogLinkBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    @Bindable
    public GameInfoCatalogLink mGameInfo;

    @NonNull
    public final TextView titleText;

    static {
        DEFAULT_VALUE = 0;
    }

    public GameInfoCatalogLinkBinding(View _root,
        TextView titleText,
        Object _bindingComponent
        ) {
        // Passes 0 observed fields to the base binding.
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
    }

    /**
     * Concrete subclasses decide how the model reaches titleText.
     */
    public abstract void setGameInfo(@Nullable GameInfoCatalogLink gameInfo);
}
