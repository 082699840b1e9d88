/*
 * Binds a coach button layout to a click listener and a coach-phase view model. Each setter stores
 * its value, sets a dirty bit and requests a rebind. executeBindings later takes and clears the
 * bits under the object's lock and applies only the changed parts to the image view. The listener
 * goes through one reused wrapper, and the image is shown or hidden from the view model's slot
 * count.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.weltalin.android.sports.npb.textlive.R;
import jp.co.weltalin.android.sports.npb.textlive.frontend.coach.SinglePhaseCoachList;

public final class CoachButtonBinding extends CoachViewBinding {
  /**
   * Puts the view id in binding slot 2, where mapBindings places the id-tagged frame layout that
   * goes to the base class; slots 0 and 1 hold the root and the image.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.coach_btn, 2);
  }

  public ClickListenerWrapper clickListenerWrapper;

@NonNull
  public final ImageView imageView;

  /**
   * Dirty bits: 0x1 listener, 0x2 view model, 0x4 everything. The field starts with all bits set,
   * and invalidateAll replaces them with 0x4 during construction.
   */
  public long mDirtyFlags = -1L;

  public CoachButtonBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private CoachButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, ((FrameLayout) bindings[2]));
    ((RelativeLayout) bindings[0]).setTag(null);
    this.imageView = ((ImageView) bindings[1]);
    this.imageView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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

  /**
   * Id 6 goes to setClickListener and 44 to setViewModel; any other id returns false and changes
   * nothing, and a value of the wrong type fails the cast.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (6 == variableId) {
      setClickListener((View.OnClickListener) variable);
    }
    else if (44 == variableId) {
      setViewModel((SinglePhaseCoachList.CoachPhase) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener ClickListener) {
    this.clickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable SinglePhaseCoachList.CoachPhase ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(44);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        View.OnClickListener clickListener = this.clickListener;
        SinglePhaseCoachList.CoachPhase viewModel = this.viewModel;
        int viewModelSlotsViewVISIBLEViewGONE = 0;
        ClickListenerWrapper clickListenerBasePositionLayoutAndroidViewViewOnClickListenerNull = null;

        // Mask 0x5 means the listener or everything changed; a null listener leaves the local
        // null, so the image view's click listener is cleared rather than wrapped.
        if ((dirtyFlags & 0x5L) != 0) {
                if(clickListener != null) {
                    if (this.clickListenerWrapper == null) {
                        this.clickListenerWrapper = new ClickListenerWrapper();
                    }
                    clickListenerWrapper.listener = clickListener;
                    clickListenerBasePositionLayoutAndroidViewViewOnClickListenerNull = clickListenerWrapper;
                }
        }
        // Mask 0x6 covers the view model or everything. The default 0 equals View.VISIBLE, so a
        // null view model shows the image; getSlots() of 3 gives VISIBLE, 0 gives GONE.
        if ((dirtyFlags & 0x6L) != 0) {
                if(viewModel != null) {
                    viewModelSlotsViewVISIBLEViewGONE = viewModel.getSlots() > 0 ? View.VISIBLE : View.GONE;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.imageView.setVisibility(viewModelSlotsViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.imageView.setOnClickListener(clickListenerBasePositionLayoutAndroidViewViewOnClickListenerNull);
        }
  }

    /**
     * Forwards each click to the listener stored last; the binding keeps one instance and swaps
     * its listener on each rebind.
     */
    public static final class ClickListenerWrapper implements View.OnClickListener {
        public View.OnClickListener listener;

        @Override
        public void onClick(View arg0) {
            this.listener.onClick(arg0);
        }
    }
}
