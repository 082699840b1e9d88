/*
 * Binds a LinearLayout that holds a text view and has no data variables. The constructor maps
 * three views and passes slots 2 and 1 to the parent as layout and text view. invalidateAll sets
 * the flag to 1, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class TwoViewBinding extends LinearTextBinding {
	@Nullable
	public static final SparseIntArray viewIdsMap = new SparseIntArray();
	public long dirtyFlags;

	public TwoViewBinding(@NonNull View view, @Nullable DataBindingComponent component) {
		// mapBindings fills three slots: the root at 0 and the two ids from viewIdsMap at 1 and 2.
		this(view, component, mapBindings(component, view, 3, null, viewIdsMap));
	}

	private TwoViewBinding(View view, DataBindingComponent component, Object[] bindings) {
		// Slot 2 is the LinearLayout and slot 1 is the TextView, matching the static map below.
		super(view, (LinearLayout) bindings[2], (TextView) bindings[1], component);
		this.dirtyFlags = -1L;
		((LinearLayout) bindings[0]).setTag(null);
		this.setRootTag(view);
		this.invalidateAll();
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			this.dirtyFlags = 0L;
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags == 0L) {
				return false;
			}
		}
		return true;
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 1L;
		}
		this.requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public final boolean setVariable(int variableId, @Nullable Object value) {
		// Returns true for any variable id, although nothing is stored.
		return true;
	}

	static {
		// These two ids fill slots 1 and 2, which the constructor casts to TextView and
		// LinearLayout.
		viewIdsMap.put(2131362609, 1);
		viewIdsMap.put(2131362608, 2);
	}
}
