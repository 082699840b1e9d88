/*
 * Plain view binding holding a RelativeLayout root and its GridView child, and getRoot returns
 * that root. It is built from views the caller has already found, with no inflation or ID checks
 * here.
 */
package app.databinding;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class GridBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final GridView gridView;

    public GridBinding(@NonNull RelativeLayout root, @NonNull GridView gridView) {
        this.root = root;
        this.gridView = gridView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
