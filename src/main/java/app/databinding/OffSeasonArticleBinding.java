/*
 * Abstract binding for an article item holding a layout, thumbnail, subtitle, title and footer,
 * with an OffSeasonArticle as its bindable variable. ArticleBinding implements setArticle and
 * pushes the article's values into these views; getArticle returns the last article stored.
 */
package app.databinding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import jp.co.weltalin.android.sports.npb.textlive.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.OffSeasonArticle;

public abstract class OffSeasonArticleBinding extends ViewDataBinding {

    @Bindable
    protected OffSeasonArticle article;

    @NonNull
    public final RelativeLayout articleLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final ImageView thumbnailView;

    @NonNull
    public final TextView titleView;

    /**
     * The layout passed as rootLayout is stored in articleLayout; the argument order is layout,
     * thumbnail, subtitle, title, footer.
     */
    public OffSeasonArticleBinding(Object obj, View view, RelativeLayout rootLayout, ImageView thumbnailView2, TextView subtitleView2, TextView titleView2, LinearLayout footerLayout2) {
        super(obj, view, 0);
        this.articleLayout = rootLayout;
        this.thumbnailView = thumbnailView2;
        this.subtitleView = subtitleView2;
        this.titleView = titleView2;
        this.footerLayout = footerLayout2;
    }

    public abstract void setArticle(@Nullable OffSeasonArticle article2);

    @NonNull
    public static OffSeasonArticleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates layout_article_item_normal with no parent and without attaching, so the caller
        // must add the returned root to a container itself.
        return DataBindingUtil.inflate(inflater, R.layout.layout_article_item_normal, null, false, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public OffSeasonArticle getArticle() {
        return article;
    }
}
