/*
 * Hands out the items of a subclass-supplied list one at a time through callbacks. Each advance()
 * call passes the item at index to onItem and moves index forward. Once the list is used up, the
 * call runs onComplete instead.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.coach;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class ItemSequencer<T> {
    /**
     * Position of the next item to deliver; it grows by one per delivered item and stops at
     * getItems().size().
     */
    public int index = 0;
    public abstract List<T> getItems();
    public Function1<? super T, Unit> onItem;
    public Function0<Unit> onComplete;

    public final void advance() {
        // With three items, calls one to three deliver items 0, 1 and 2; the fourth and every
        // later call run onComplete again, because index is no longer increased.
        if (this.index >= this.getItems().size()) {
            final Function0<Unit> onComplete = this.onComplete;
            if (onComplete != null) {
                onComplete.invoke();
            }
        }
        else {
            // Both callbacks may be null; a null onItem still lets index advance, so the item is
            // skipped rather than retried.
            final Function1<? super T, Unit> onItem = this.onItem;
            if (onItem != null) {
                onItem.invoke(this.getItems().get(this.index));
            }
            ++this.index;
        }
    }
}
