/*
 * Abstract binding for a pull-to-refresh list screen built from the fragment_hsb_local_game_list
 * layout. It holds a SwipeRefreshLayout, its ListView, and two included bindings for the empty
 * state and a header. inflate creates the layout's binding through DataBindingUtil with the
 * default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import jp.co.weltalin.android.sports.npb.textlive.R;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ListRefreshBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG;
    @NonNull
    public final ItemContentBinding emptyState;
    @NonNull
    public final ListView listView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final FrameBaseBinding headerInfo;

    static {
        DEFAULT_FLAG = 0;
    }

    public ListRefreshBaseBinding(Object _bindingComponent, View _root, ItemContentBinding EmptyState, ListView ListView, SwipeRefreshLayout RefreshLayout, FrameBaseBinding HeaderInfo) {
        super(_bindingComponent, _root, 1);
        this.emptyState = EmptyState;
        this.listView = ListView;
        this.refreshLayout = RefreshLayout;
        this.headerInfo = HeaderInfo;
    }

    @NonNull
    public static ListRefreshBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent only supplies layout parameters and the caller adds
        // the root itself. With true, the root is added to the parent during inflation.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_hsb_local_game_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
