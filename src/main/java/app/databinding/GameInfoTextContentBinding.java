/*
 * Binds a GameHeader to three text views. setGameInfo, or setVariable with id 38, stores the
 * header, sets dirty bit 1 and requests a rebind. executeBindings later copies and clears the
 * flags under the lock, then writes the title, id and subtitle into their views. It hides the
 * subtitle view when the subtitle is an empty string. invalidateAll sets bit 2, so the first pass
 * writes the views even before any header is set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.gameinfo.GameHeader;

public final class GameInfoTextContentBinding extends GameInfoBinding {
	public long dirtyFlags;
	@NonNull
	public final TextView detailView;
	@NonNull
	public final TextView subtitleView;
	@NonNull
	public final TextView titleView;

	public GameInfoTextContentBinding(@NonNull View view, @Nullable DataBindingComponent component) {
		// mapBindings gathers four views into an array: the root LinearLayout at index 0, then the
		// three text views at indexes 1 to 3.
		this(view, component, mapBindings(component, view, 4, null, null));
	}

	private GameInfoTextContentBinding(View view, DataBindingComponent component, Object[] bindings) {
		super(component, view, 0);
		// All bits are set until invalidateAll, a few steps later, replaces them with 2.
		this.dirtyFlags = -1L;
		((LinearLayout) bindings[0]).setTag(null);
		this.titleView = (TextView) bindings[1];
		// Clears the tag that mapBindings used to find this view.
		this.titleView.setTag(null);
		this.detailView = (TextView) bindings[2];
		this.detailView.setTag(null);
		this.subtitleView = (TextView) bindings[3];
		this.subtitleView.setTag(null);
		// Registers this binding on the root view so the library can find it from the view.
		this.setRootTag(view);
		// Forces a first pass. With no header set yet, that pass writes null into all three text
		// views.
		this.invalidateAll();
	}

	@Override
	public final void setGameInfo(@Nullable GameHeader gameInfo) {
		// The header is stored before the flag is raised, so a pass that sees bit 1 also reads the
		// new header.
		this.gameInfo = gameInfo;
		synchronized (this) {
			this.dirtyFlags |= 1L;
		}
		// Notifies property listeners under id 38, the same id that setVariable accepts.
		this.notifyPropertyChanged(38);
		super.requestRebind();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			// Copies and clears the flags under one lock. A change that arrives during the pass
			// sets fresh bits and triggers another pass.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		GameHeader gameInfo = this.gameInfo;
		// Bit 1 comes from setGameInfo and bit 2 from invalidateAll; either one means the views
		// must be rewritten.
		long changed = dirtyFlags & 3L;
		int subtitleVisibility = 0;
		String title = null;
		String id = null;
		String subtitle = null;
		if (changed != 0L) {
			// A null header leaves title, id and subtitle null, so all three views receive null
			// text.
			if (gameInfo != null) {
				id = gameInfo.getId();
				title = gameInfo.getTitle();
				subtitle = gameInfo.getSubtitle();
			}
			boolean empty;
			// Only an empty string counts as empty. For example, subtitle "" gives GONE, while a
			// null subtitle keeps the view visible with no text.
			if (subtitle != null) {
				empty = subtitle.isEmpty();
			} else {
				empty = false;
			}
			if (changed != 0L) {
				dirtyFlags |= empty ? 8L : 4L;
			}
			// An empty subtitle hides its view
			if (empty) {
				subtitleVisibility = View.GONE;
			}
		}
		if ((dirtyFlags & 3L) != 0L) {
			TextViewBindingAdapter.setText(this.titleView, title);
			TextViewBindingAdapter.setText(this.detailView, id);
			TextViewBindingAdapter.setText(this.subtitleView, subtitle);
			// subtitleVisibility stays 0 (VISIBLE) unless the subtitle is empty, so a view hidden
			// in an earlier pass is shown again once a non-empty subtitle arrives.
			this.subtitleView.setVisibility(subtitleVisibility);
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
		// Only variable id 38 is accepted. Any other id returns false and leaves the header
		// unchanged.
		if (38 == variableId) {
			this.setGameInfo((GameHeader) value);
			handled = true;
		} else {
			handled = false;
		}
		return handled;
	}
}
