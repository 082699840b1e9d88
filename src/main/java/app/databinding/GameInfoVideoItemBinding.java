/*
 * Abstract base for the video item binding that holds the bindable item along with the two text
 * views and the frame that subclasses supply. It declares the setter through which the item
 * arrives. The 0 passed to ViewDataBinding means the binding observes no local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.gameinfo.GameInfoVideo.Item;

public abstract class GameInfoVideoItemBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    @Bindable
    public Item gameInfo;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final FrameLayout contentFrame;

    public GameInfoVideoItemBinding(Object component, View view, TextView title, TextView subtitle, FrameLayout content) {
        super(component, view, 0);
        this.titleText = title;
        this.subtitleText = subtitle;
        this.contentFrame = content;
    }

    public abstract void setGameInfo(@Nullable Item item);
}
