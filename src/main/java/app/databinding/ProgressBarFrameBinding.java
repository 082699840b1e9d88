/*
 * Concrete FrameBaseBinding with no variables and no expressions; its binding pass only clears its
 * own dirty flag.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

public final class ProgressBarFrameBinding extends FrameBaseBinding {
  /**
   * The constructor does not call invalidateAll, so mDirtyFlags stays 0 and nothing is pending
   * until invalidateAll is called.
   */
  public ProgressBarFrameBinding(Object bindingComponent, View root, FrameLayout contentFrame) {
    super(bindingComponent, root, contentFrame);
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
        // 0x1 is the only bit used; it just makes hasPendingBindings report true until the next
        // pass.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for every variable id without storing anything.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flag is all a pass does, since there are no views to update.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags;

    /** Public, so that DataBinderMapperImpl can register the root it builds this binding for. */
    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }
}
