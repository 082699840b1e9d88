/*
 * Plain view binding for the top-news screen. bind looks up each required child of a
 * ConstraintLayout root by id, wraps two of them in nested bindings and passes everything to the
 * constructor, which only stores the references; getRoot returns the root. The lookups run in
 * sequence, and the first missing view stops the chain and throws an exception naming that view's
 * resource.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.android.sports.npb.textlive.R;
import jp.co.weltalin.android.sports.npb.textlive.frontend.commom.ui.TopNewsWebView;

public final class TopNewsBinding implements ViewBinding {
    @NonNull
    public final TextView badgeText;
    @NonNull
    public final FrameLayout bottomFrame;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final FrameBaseBinding headerBinding;
    @NonNull
    public final NewsListBinding newsList;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final TopNewsWebView webView;

    public TopNewsBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull FrameLayout frameLayout, @NonNull NewsListBinding newsListBinding, @NonNull RecyclerView recyclerView, @NonNull FrameLayout frameLayout2, @NonNull FrameBaseBinding headerBinding, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TopNewsWebView topNewsWebView) {
        this.rootLayout = constraintLayout;
        this.badgeText = textView;
        this.contentFrame = frameLayout;
        this.newsList = newsListBinding;
        this.recyclerView = recyclerView;
        this.bottomFrame = frameLayout2;
        this.headerBinding = headerBinding;
        this.refreshLayout = swipeRefreshLayout;
        this.webView = topNewsWebView;
    }

    @NonNull
    @Override  // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static TopNewsBinding bind(@NonNull View view) {
        View newsListView;
        View headerView;
        View webViewView;
        // i holds the id of the lookup just attempted, so when the chain falls through, the
        // exception names the view that was missing. If the R.id.newsList child is absent, i was
        // set to R.id.newsList inside the condition, and that name appears in the message.
        int i = R.id.headerBinding;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.headerLayout;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
            if (frameLayout != null && (newsListView = ViewBindings.findChildViewById(view, (i = R.id.newsList))) != null) {
                // The newsList child is wrapped by NewsListBinding.bind, and only that binding,
                // not the raw view, is stored.
                NewsListBinding bind = NewsListBinding.bind(newsListView);
                i = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                if (recyclerView != null) {
                    i = R.id.refreshLayout;
                    FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, i);
                    if (!(frameLayout2 == null || (headerView = ViewBindings.findChildViewById(view, (i = R.id.root_layout))) == null)) {
                        int defaultFlag = FrameBaseBinding.DEFAULT_FLAG;
                        // The view found under R.id.root_layout is bound through DataBindingUtil
                        // with the default component and stored as headerBinding.
                        FrameBaseBinding headerBinding = DataBindingUtil.bind(headerView, DataBindingUtil.getDefaultComponent());
                        i = R.id.swipeRefreshLayout;
                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, i);
                        if (swipeRefreshLayout != null && (webViewView = ViewBindings.findChildViewById(view, (i = R.id.webView))) != null) {
                            // The root is cast to ConstraintLayout, so bind throws
                            // ClassCastException for any other root type. Fields differ from ids:
                            // the TextView under R.id.headerBinding becomes badgeText, and the
                            // FrameLayout under R.id.refreshLayout becomes bottomFrame.
                            return new TopNewsBinding((ConstraintLayout) view, textView, frameLayout, bind, recyclerView, frameLayout2, headerBinding, swipeRefreshLayout, (TopNewsWebView) webViewView);
                        }
                    }
                }
            }
        }
        // getResourceName turns the id that failed into its package:type/name string for the
        // message.
        String name = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
