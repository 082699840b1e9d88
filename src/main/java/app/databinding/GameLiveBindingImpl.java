/*
 * Shows an included progress-bar layout only while the view model's loading LiveData holds true.
 * setViewModel sets dirty bit 2, a LiveData update arrives through onFieldChange as bit 1, and
 * invalidateAll sets bit 4 and also invalidates the include. executeBindings re-registers the
 * LiveData in local slot 0, sets the include's visibility, then flushes the include's own pending
 * work. LiveData is observed through the lifecycle owner, which setLifecycleOwner also hands to
 * the include.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import jp.co.weltalin.android.sports.npb.textlive.ad.NativeAdView;
import jp.co.weltalin.android.sports.npb.textlive.frontend.viewmodel.GameLiveViewModel;

public final class GameLiveBindingImpl extends GameLiveBinding {
	@Nullable
	public static final IncludedLayouts includes = new IncludedLayouts(4);
	@Nullable
	public static final SparseIntArray viewIdsMap;
	public long dirtyFlags;
	@Nullable
	public final FrameBaseBinding progressBar;

	public GameLiveBindingImpl(@NonNull View view, @Nullable DataBindingComponent component) {
		this(view, component, mapBindings(component, view, 4, includes, viewIdsMap));
	}

	private GameLiveBindingImpl(View view, DataBindingComponent component, Object[] bindings) {
		super(component, view, (NativeAdView) bindings[2], (FrameLayout) bindings[3]);
		this.dirtyFlags = -1L;
		this.progressBar = (FrameBaseBinding) bindings[1];
		this.setContainedBinding(this.progressBar);
		((RelativeLayout) bindings[0]).setTag(null);
		this.setRootTag(view);
		this.invalidateAll();
	}

	@Override
	public final void setViewModel(@Nullable GameLiveViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			this.dirtyFlags |= 2L;
		}
		this.notifyPropertyChanged(14);
		super.requestRebind();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		GameLiveViewModel viewModel = this.viewModel;
		long changed = dirtyFlags & 7L;
		int progressVisibility = 0;
		if (changed != 0L) {
			LiveData loadingState;
			if (viewModel != null) {
				loadingState = viewModel.getLoadingState$app();
			} else {
				loadingState = null;
			}
			// Registering in slot 0 on every pass moves the observer to the current view model's
			// LiveData, or drops it when there is none, so its updates come back as
			// onFieldChange(0, ...).
			updateLiveDataRegistration(0, loadingState);
			// safeUnbox turns a missing view model, LiveData or value into false, which hides the
			// progress bar.
			boolean loading = safeUnbox(loadingState != null ? (Boolean) loadingState.getValue() : null);
			if (changed != 0L) {
				dirtyFlags |= loading ? 16L : 8L;
			}
			// The progress bar is only shown while loading
			if (!loading) {
				progressVisibility = View.GONE;
			}
		}
		if ((dirtyFlags & 7L) != 0L) {
			this.progressBar.getRoot().setVisibility(progressVisibility);
		}
		// The include is flushed on every pass, even when none of this binding's own bits were
		// set.
		executeBindingsOn(this.progressBar);
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0L) {
				return true;
			}
		}
		// Pending work in the include alone also counts, since executeBindings flushes it.
		if (this.progressBar.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 4L;
		}
		this.progressBar.invalidateAll();
		this.requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		boolean changed = false;
		// Only local slot 0, the loading LiveData, is observed; changes on any other slot are
		// ignored.
		if (localFieldId != 0) {
			return false;
		}
		LiveData loadingState = (LiveData) object;
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 1L;
				changed = true;
			}
		}
		return changed;
	}

	@Override
	public final void setLifecycleOwner(@Nullable LifecycleOwner owner) {
		super.setLifecycleOwner(owner);
		this.progressBar.setLifecycleOwner(owner);
	}

	@Override
	public final boolean setVariable(int variableId, @Nullable Object value) {
		boolean handled;
		if (14 == variableId) {
			this.setViewModel((GameLiveViewModel) value);
			handled = true;
		} else {
			handled = false;
		}
		return handled;
	}

	static {
		includes.setIncludes(0, new String[]{"progress_bar"}, new int[]{1}, new int[]{2131558701});
		viewIdsMap = new SparseIntArray();
		viewIdsMap.put(2131362233, 2);
		viewIdsMap.put(2131362236, 3);
	}
}
