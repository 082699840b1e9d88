/*
 * Abstract data-binding base for a layout bound to one game header, exposed as a bindable public
 * field whose setter the subclasses supply.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.gameinfo.GameHeader;

public abstract class GameInfoBinding extends ViewDataBinding {

    public static final int DEFAULT_ID = 0;

    @Bindable
    public GameHeader gameInfo;

    /**
     * Passes the observable field count n unchanged to ViewDataBinding.
     */
    public GameInfoBinding(final Object o, final View view, final int n) {
        super(o, view, n);
    }

    public abstract void setGameInfo(@Nullable final GameHeader gameInfo);
}
