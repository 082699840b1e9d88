/*
 * Binds an ad layout that has no data variables. The views go to the parent binding. The
 * dirty-flag word is set to 1 by invalidateAll, and executeBindings only clears it back to 0.
 * viewIdsMap assigns four view ids to binding slots 1 through 4.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import jp.co.weltalin.android.ads.YJIIconOverlayView;

public final class AdNativeTextNmBinding extends AdNativeViewInnerBinding {
	@Nullable
	public static final SparseIntArray viewIdsMap = new SparseIntArray();
	/**
	 * Guarded by this object's lock. In the code shown, it is set only to 1 (invalidateAll) or 0
	 * (executeBindings).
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
			// Reads the flag under the same lock that invalidateAll and executeBindings use, so a
			// write from another thread is seen whole.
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
		// Schedules executeBindings. That pass only clears the flag, because this layout binds no
		// values.
		this.requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public final boolean setVariable(int variableId, @Nullable Object value) {
		// Returns true for every variable id, although nothing is stored.
		return true;
	}

	public AdNativeTextNmBinding(Object component, View view, YJIIconOverlayView iconOverlayView, TextView firstTextView, TextView secondTextView, ConstraintLayout layout, TextView thirdTextView) {
		super(component, view, iconOverlayView, firstTextView, secondTextView, layout, thirdTextView);
	}

	static {
		// Runs once when the class loads, before any instance can read the map.
		viewIdsMap.put(2131363059, 1);
		viewIdsMap.put(2131363056, 2);
		viewIdsMap.put(2131363057, 3);
		viewIdsMap.put(2131361874, 4);
	}

	/** Public, so that DataBinderMapperImpl can register the root it builds this binding for. */
	@Override
	public void setRootTag(View view) {
		super.setRootTag(view);
	}
}
