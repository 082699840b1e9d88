/*
 * Binds a game text fragment to a GameLiveViewModel: scoreText is shown only while the view
 * model's error-state LiveData holds true. It also drives an included layout held as a
 * FrameBaseBinding child. Invalidation, pending checks and the lifecycle owner are passed on to
 * that child, and each binding pass ends by running the child's own bindings. The error-state
 * LiveData is registered as local field 0 during the pass, so later value changes come back
 * through onFieldChange, set bit 0x1 and request a new pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import jp.co.weltalin.android.sports.npb.textlive.frontend.commom.ui.CommonWebView;
import jp.co.weltalin.android.sports.npb.textlive.frontend.viewmodel.GameLiveViewModel;

public final class FragmentGameTextBindingImpl extends FragmentGameTextBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // There are seven slots in all. The include named progress_bar, found under the root at index
    // 0, goes into slot 2 and is built from the given layout id.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0, new String[] {"progress_bar"},
            new int[] {2} ,
            new int[] { 2131558701 });
    sViewsWithIds = new SparseIntArray();
    // Keys are view ids mapped to slots 3 to 6. Slots 0 to 2 are filled from tags and from the
    // include.
    sViewsWithIds.put(2131362546,3);
    sViewsWithIds.put(2131362549,4);
    sViewsWithIds.put(2131362550,5);
    sViewsWithIds.put(2131362545,6);
  }

  /**
   * Bits are 0x1 for errorState, 0x2 for progressBar, 0x4 for viewModel and 0x8 for full
   * invalidation, per the flag mapping at the end.
   */
  public long mDirtyFlags = -1L;

  public FragmentGameTextBindingImpl(@NonNull View root,
      @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentGameTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root,
        (TextView) bindings[6],
        (TextView) bindings[3],
        (FrameBaseBinding) bindings[2],
        (TextView) bindings[1],
        (CommonWebView) bindings[5]);
    // Makes this binding the container of the included binding, so the child's rebind requests are
    // routed through this one.
    setContainedBinding(this.progressBar);
    this.scoreText.setTag(null);
    ((RelativeLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L;
    }
    // The child keeps its own flags, so it has to be invalidated as well; otherwise it would
    // report nothing pending and skip its own pass.
    progressBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included binding counts as pending work here too.
    if (progressBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Variable id 14 is the only one accepted; any other id returns false.
      if (14 == variableId) {
        setViewModel((GameLiveViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarding the owner lets LiveData observed by the included binding follow the same
    // lifecycle as this one.
    progressBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void setViewModel(@Nullable GameLiveViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the LiveData registered in executeBindings, and local field 1 is the
        // included binding.
        return onChangeViewModelErrorState((LiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeProgressBar((FrameBaseBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelErrorState(LiveData<java.lang.Boolean> ViewModelErrorState, int fieldId) {
    // field id 0 means the whole object changed
    if (fieldId == 0) {
      // Only a whole-object change (fieldId 0) marks the error state dirty. Any other field id
      // returns false and causes no rebind.
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeProgressBar(FrameBaseBinding ProgressBar, int fieldId) {
    // A whole-object change of the child sets 0x2. That bit lies outside the 0xd mask, so it leads
    // only to the child's pass at the end of executeBindings.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    jp.co.weltalin.android.sports.npb.textlive.frontend.viewmodel.GameLiveViewModel viewModel = this.viewModel;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelErrorState = null;
    java.lang.Boolean viewModelErrorStateGetValue = null;
    boolean viewModelErrorStateGetValueVFALSE = false;
    int scoreTextGoneUnlessViewModelErrorStateGetValueVFALSE = 0;

    // 0xd is 0x1|0x4|0x8, so a new view model, a new error value or an invalidation recomputes the
    // visibility. A progressBar-only change (0x2) skips this block.
    if ((dirtyFlags & 0xdL) != 0) {



        if (viewModel != null) {
          // read viewModel.errorState
          viewModelErrorState = viewModel.getErrorState$app();
        }
        // This call runs even when the value is null, which replaces the earlier registration, so
        // the LiveData of a replaced view model no longer marks this binding dirty.
        updateLiveDataRegistration(0, viewModelErrorState);


        if (viewModelErrorState != null) {
          // read viewModel.errorState.getValue()
          viewModelErrorStateGetValue = viewModelErrorState.getValue();
        }


        // read ViewDataBinding.safeUnbox(viewModel.errorState.getValue())
        viewModelErrorStateGetValueVFALSE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelErrorStateGetValue);
        // safeUnbox turns null into false, so a missing view model, missing LiveData or unset
        // value all give GONE. Only TRUE gives VISIBLE.
        if((dirtyFlags & 0xdL) != 0) {
          if(viewModelErrorStateGetValueVFALSE) {
                dirtyFlags |= 0x20L;
          }
          else {
                dirtyFlags |= 0x10L;
          }
        }


        // read ViewDataBinding.safeUnbox(viewModel.errorState.getValue()) ? View.VISIBLE : View.GONE
        scoreTextGoneUnlessViewModelErrorStateGetValueVFALSE = ((viewModelErrorStateGetValueVFALSE) ? (View.VISIBLE) : (View.GONE));
    }
    if ((dirtyFlags & 0xdL) != 0) {

      this.scoreText.setVisibility(scoreTextGoneUnlessViewModelErrorStateGetValueVFALSE);
    }
    // Runs the included binding's pending work last, on every pass, whichever bits were set here.
    executeBindingsOn(progressBar);
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.errorState
      flag 1 (0x2L): progressBar
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
      flag 4 (0x10L): safeUnbox(viewModel.errorState.getValue()) ? View.VISIBLE : View.GONE
      flag 5 (0x20L): safeUnbox(viewModel.errorState.getValue()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
