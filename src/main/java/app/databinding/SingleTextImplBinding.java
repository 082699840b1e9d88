/*
 * Binds a single text view with no data variables. invalidateAll sets the dirty flag to 1, and
 * executeBindings only clears it again.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

public final class SingleTextImplBinding extends SingleTextBinding {
	/**
	 * Guarded by this object's lock. The code shown sets it only to 1 or 0.
	 */
	public long dirtyFlags;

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
		// Schedules a pass that does nothing except clear the flag.
		this.requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public final boolean setVariable(int variableId, @Nullable Object value) {
		// Returns true for any variable id, although no value is stored.
		return true;
	}

	public SingleTextImplBinding(Object component, View view, TextView textView) {
		super(component, view, textView);
	}

	/** Public, so that DataBinderMapperImpl can register the root it builds this binding for. */
	@Override
	public void setRootTag(View view) {
		super.setRootTag(view);
	}
}
