/*
 * Holds a bindable GameInfo2 value for a game info layout and leaves its setter to a concrete
 * binding; DEFAULT_FLAG is the constant 0, set once in the static block.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.gameinfo.GameInfo2;

public abstract class GameInfoBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG;
    @Bindable
    public GameInfo2 mGameInfo;

    static {
        DEFAULT_FLAG = 0;
    }

    public abstract void setGameInfo(@Nullable GameInfo2 GameInfo);

    public GameInfoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
