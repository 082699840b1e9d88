/*
 * A view binding that pairs a ConstraintLayout root with the binding of the layout it includes.
 * Both are fixed at construction.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RootWithIncludeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TopNewsBinding content;

    public RootWithIncludeBinding(@NonNull ConstraintLayout rootLayout, @NonNull TopNewsBinding topNews) {
        this.rootLayout = rootLayout;
        this.content = topNews;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the ConstraintLayout itself, not the root of the included layout's binding.
        return this.rootLayout;
    }
}
