/*
 * Binds a BatterStat to four text views. setVariable with id 34 stores the item in liveItem, sets
 * dirty bit 1, notifies listeners and requests a rebind. executeBindings copies and clears the
 * flags under the lock, then writes the title, at-bats, hits and average into the first through
 * fourth views. invalidateAll sets bit 2 so that the first pass runs.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.ConditionsStats;

public final class LiveScoreBinding extends LiveItemBinding {
	public long dirtyFlags;
	@NonNull
	public final TextView firstView;
	@NonNull
	public final TextView fourthView;
	@NonNull
	public final TextView secondView;
	@NonNull
	public final TextView thirdView;

	public LiveScoreBinding(@NonNull View view, @Nullable DataBindingComponent component) {
		// Maps five views: the root LinearLayout at index 0, then the four text views at indexes 1
		// to 4.
		this(view, component, mapBindings(component, view, 5, null, null));
	}

	private LiveScoreBinding(View view, DataBindingComponent component, Object[] bindings) {
		super(component, view, 0);
		// All bits are set until invalidateAll, at the end of this constructor, replaces them with
		// 2.
		this.dirtyFlags = -1L;
		((LinearLayout) bindings[0]).setTag(null);
		this.firstView = (TextView) bindings[1];
		this.firstView.setTag(null);
		this.secondView = (TextView) bindings[2];
		this.secondView.setTag(null);
		this.thirdView = (TextView) bindings[3];
		this.thirdView.setTag(null);
		this.fourthView = (TextView) bindings[4];
		this.fourthView.setTag(null);
		this.setRootTag(view);
		// The first pass, with no item yet, writes null into all four views.
		this.invalidateAll();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		ConditionsStats.BatterConditions.BatterStat item = this.liveItem;
		// Bit 1 comes from setVariable and bit 2 from invalidateAll; either one triggers a write.
		long changed = dirtyFlags & 3L;
		String fourth;
		String first;
		String third;
		String second;
		// A null item, or no change, leaves all four strings null.
		if (changed != 0L && item != null) {
			fourth = item.getAverage();
			first = item.getTitle();
			third = item.getHit();
			second = item.getAtBat();
		} else {
			fourth = null;
			first = null;
			third = null;
			second = null;
		}
		// For example, flags of 2 with no item set clear all four views. Flags of 1 with an item
		// write its title, at-bats, hits and average.
		if (changed != 0L) {
			TextViewBindingAdapter.setText(this.firstView, first);
			TextViewBindingAdapter.setText(this.secondView, second);
			TextViewBindingAdapter.setText(this.thirdView, third);
			TextViewBindingAdapter.setText(this.fourthView, fourth);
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
		super.requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public final boolean setVariable(int variableId, @Nullable Object value) {
		boolean handled;
		// Only variable id 34 is accepted; other ids return false.
		if (34 == variableId) {
			this.liveItem = (ConditionsStats.BatterConditions.BatterStat) value;
			synchronized (this) {
				// The item is stored before the flag is set, so a pass that sees bit 1 reads the
				// new item.
				this.dirtyFlags |= 1L;
			}
			this.notifyPropertyChanged(34);
			super.requestRebind();
			handled = true;
		} else {
			handled = false;
		}
		return handled;
	}

}
