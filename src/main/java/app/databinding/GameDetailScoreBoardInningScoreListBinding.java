/*
 * Abstract data-binding base that exposes one LinearLayout as contentLayout and passes a local
 * field count of zero, since it observes no fields itself.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class GameDetailScoreBoardInningScoreListBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout contentLayout;

    public GameDetailScoreBoardInningScoreListBinding(final Object bindingComponent, final View root, final LinearLayout contentLayout) {
        super(bindingComponent, root, 0);
        this.contentLayout = contentLayout;
    }
}
