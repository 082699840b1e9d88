package jp.co.weltalin.android.sports.npb.textlive.frontend.coach;

import lazy.r_2;

import java.util.List;

import t8.a_2;
import t8.l_2;

/**
 * Steps through getItems() one item per advance() call, then signals completion.
 */
public abstract class ItemSequencer<T> {
    public int index = 0;
    public abstract List<T> getItems();
    public l_2<? super T, r_2> onItem;
    public a_2<r_2> onComplete;

    public final void advance() {
        // Once index reaches the size, each further call fires onComplete again; index is never
        // reset here.
        if (this.index >= this.getItems().size()) {
            final a_2<r_2> onComplete = this.onComplete;
            if (onComplete != null) {
                onComplete.invoke();
            }
        }
        else {
            final l_2<? super T, r_2> onItem = this.onItem;
            if (onItem != null) {
                onItem.invoke(this.getItems().get(this.index));
            }
            ++this.index;
        }
    }
}
