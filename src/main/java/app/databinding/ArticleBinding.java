/*
 * Fills an article item view from an OffSeasonArticle by reading its title, subtitle and image URL
 * in executeBindings and pushing them into the views held by OffSeasonArticleBinding. setArticle
 * sets bit 1 and invalidateAll sets bit 2, and each requests a rebind. executeBindings takes and
 * clears the flags under the lock and rewrites all three views when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.textlive.binding.ImageBindingAdapters;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.OffSeasonArticle;

public final class ArticleBinding extends OffSeasonArticleBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        // These entries map four view ids to binding slots 4 through 7.
        viewIdMap.put(2131361931, 4);
        viewIdMap.put(2131361875, 5);
        viewIdMap.put(2131361877, 6);
        viewIdMap.put(2131361876, 7);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags2;
        OffSeasonArticle.ArticleImage image;
        String subTitle;
        String title;
        String url;
        synchronized (this) {
            // The flags are copied and reset under the lock, so a setter that runs during this
            // pass sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OffSeasonArticle offSeasonArticle2 = this.article;
        String url2 = null;
        if ((dirtyFlags2 & 3) != 0) {
            // A null article, or an article without an image, leaves the matching values null, so
            // the views are cleared rather than keeping older content.
            if (offSeasonArticle2 != null) {
                subTitle = offSeasonArticle2.getSubTitle();
                title = offSeasonArticle2.getTitle();
                image = offSeasonArticle2.getImage();
            } else {
                subTitle = null;
                title = null;
                image = null;
            }
            if (image != null) {
                url = image.getUrl();
            } else {
                url = null;
            }
            url2 = url;
        } else {
            subTitle = null;
            title = null;
        }
        // Mask 3 covers the article bit (1) and the invalidate-all bit (2); after invalidateAll
        // the flags are 2, 2 & 3 = 2, so the views are refreshed even if no article was ever set.
        if ((dirtyFlags2 & 3) != 0) {
            ImageBindingAdapters.loadImage(this.thumbnailView, url2);
            TextViewBindingAdapter.setText(this.subtitleView, subTitle);
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variableId, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object obj) {
        boolean variableSet = true;
        // Only variable id 1 is accepted; any other id returns false and changes nothing.
        if (1 == variableId) {
            setArticle((OffSeasonArticle) obj);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setArticle(@Nullable OffSeasonArticle article) {
        this.article = article;
        synchronized (this) {
            // Bit 1 marks the article dirty, and notifyPropertyChanged(1) uses the same variable
            // id that setVariable accepts.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Views are handed straight to the superclass; this constructor neither maps bindings, clears
     * tags nor calls invalidateAll, so dirtyFlags starts at 0 until a setter or invalidateAll
     * runs.
     */
    public ArticleBinding(Object obj, View view, RelativeLayout rootLayout, ImageView thumbnailView, TextView subtitleView, TextView titleView, LinearLayout linearLayout) {
        super(obj, view, rootLayout, thumbnailView, subtitleView, titleView, linearLayout);
    }

    /** Public, so that DataBinderMapperImpl can register the root it builds this binding for. */
    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }
}
