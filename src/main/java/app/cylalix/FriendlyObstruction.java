/*
 * Identifies an obstruction by its view alone: equals compares friendlyView by reference and
 * ignores description and type, so a set keeps one entry per view.
 */
package app.cylalix;

import android.view.View;

import androidx.annotation.Nullable;

import jp.co.weltalin.android.ads.sharedlib.cylalix.YJFriendlyObstructionType;

public final class FriendlyObstruction {
    public View friendlyView;
    public String description;
    public YJFriendlyObstructionType obstructionType;

    @Override
    public final boolean equals(@Nullable Object obj) {
        return obj instanceof FriendlyObstruction
                && ((FriendlyObstruction) obj).friendlyView == friendlyView;
    }

    @Override
    public final int hashCode() {
        // Throws NullPointerException while friendlyView is null.
        return friendlyView.hashCode();
    }
}
