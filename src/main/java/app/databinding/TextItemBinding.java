/*
 * Declares a note row binding with one title TextView and a bindable GameListViewNote item, and
 * offers a factory that inflates the note layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import jp.co.weltalin.android.sports.npb.textlive.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.error.codes.GameListViewNote;

public abstract class TextItemBinding extends ViewDataBinding
{
    public static final int defaultValue = 0;

    @NonNull
    public final TextView titleText;

    @Bindable
    protected GameListViewNote item;

    public TextItemBinding(Object obj, View view, TextView textview)
    {
        super(obj, view, 0);
        titleText = textview;
    }

    public abstract void setItem(@Nullable GameListViewNote item);

    @NonNull
    public static TextItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, using the default binding component, so
        // the caller must add the root view to a hierarchy.
        return DataBindingUtil.inflate(inflater, R.layout.game_list_note, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns the item field as is, which is null until something sets it.
     */
    @Nullable
    public GameListViewNote getItem() {
        return item;
    }
}
