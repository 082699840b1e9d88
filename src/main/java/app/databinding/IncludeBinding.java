/*
 * Holds a content view, a root ConstraintLayout and three nested bindings for included layouts,
 * all as final, non-null fields. The constructor only stores them and tells the library it can
 * watch three local fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class IncludeBinding extends ViewDataBinding {
	@NonNull
	public final AdIconOverlayBinding firstBinding;
	@NonNull
	public final IconOverlayBaseBinding secondBinding;
	@NonNull
	public final AdNativeViewInnerBinding thirdBinding;

	public IncludeBinding(Object component, View view, View contentView, ConstraintLayout rootLayout, AdIconOverlayBinding firstBinding, IconOverlayBaseBinding secondBinding, AdNativeViewInnerBinding thirdBinding) {
		// 3 is the local field count handed to ViewDataBinding.
		super(component, view, 3);
		this.contentView = contentView;
		this.rootLayout = rootLayout;
		this.firstBinding = firstBinding;
		this.secondBinding = secondBinding;
		this.thirdBinding = thirdBinding;
	}

	@NonNull
	public final View contentView;
	@NonNull
	public final ConstraintLayout rootLayout;
}
