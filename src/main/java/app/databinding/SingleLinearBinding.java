/*
 * Binds a layout of two nested LinearLayouts that displays no data. The constructor maps both
 * views and passes the one in slot 1 up as rootLayout. executeBindings and updateViews change no
 * views. setVariable reports only id 41 as handled.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.gameinfo.GameInfoVideo;

public final class SingleLinearBinding extends LinearBinding {
	@Nullable
	public static final SparseIntArray viewIdsMap = new SparseIntArray();
	public long dirtyFlags;

	@Override
	public final void updateViews() {}

	public SingleLinearBinding(@NonNull View view, @Nullable DataBindingComponent component) {
		// viewIdsMap places the view with the mapped id in slot 1, and the root fills slot 0.
		this(view, component, mapBindings(component, view, 2, null, viewIdsMap));
	}

	private SingleLinearBinding(View view, DataBindingComponent component, Object[] bindings) {
		// The inner layout from slot 1 becomes the parent's rootLayout.
		super(component, view, (LinearLayout) bindings[1]);
		// All bits are set until invalidateAll replaces them with 2.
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
			this.dirtyFlags = 2L;
		}
		this.requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public final boolean setVariable(int variableId, @Nullable Object value) {
		boolean handled;
		if (41 == variableId) {
			// A non-null value that is not a GameInfoVideo makes this cast throw
			// ClassCastException; null passes through.
			GameInfoVideo video = (GameInfoVideo) value;
			handled = true;
		} else {
			handled = false;
		}
		return handled;
	}

	static {
		// Filled once at class load, before any constructor passes the map to mapBindings.
		viewIdsMap.put(2131362354, 1);
	}
}
