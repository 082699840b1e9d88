/*
 * Plain view binding that pairs a ConstraintLayout root with the binding of an included top-news
 * layout, and getRoot returns that root. Both references come from the caller and are kept as
 * given.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class IncludeLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TopNewsBinding menuInclude;

    public IncludeLayoutBinding(@NonNull ConstraintLayout rootLayout, @NonNull TopNewsBinding include) {
        super();
        root = rootLayout;
        menuInclude = include;
    }

    @NonNull
    public View getRoot() {
        return (View)this.root;
    }
}
