/*
 * FrameLayout subclass with private accessors for fixed resource and color integers and for spacer
 * views. The class is final and its constructor protected, so only code in this package can create
 * one.
 */
package ads.sdk.view;

import android.widget.FrameLayout;
import android.widget.Space;

public final class OverlayIconLayout extends FrameLayout {

    private final int getResCloseIcon() {
        return 2131231377;
    }

    private final int getResIIcon() {
        return 2131231375;
    }

    private final int getResTextColor() {
        return -16777216;
    }

    private final Space getSpaceIIconToClose() {
        throw null;
    }

    private final Space getSpaceRight() {
        throw null;
    }

    private final Space getSpaceTextToIIcon() {
        throw null;
    }

    protected OverlayIconLayout() {
        super(null);
    }
}
