/*
 * Abstract data-binding base that exposes a single FrameLayout as contentFrame; it observes no
 * local fields, so it passes a local field count of zero.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAG = 0x00;

    @NonNull
    public final FrameLayout contentFrame;

    public FrameBaseBinding(final Object bindingComponent, final View root, final FrameLayout contentFrame) {
        super(bindingComponent, root, 0);
        this.contentFrame = contentFrame;
    }
}
