/*
 * Binds a video player screen to one nullable GameDetailParam variable, and its only effect on the
 * views is writing the live channel name into statusText. The constructor maps the inflated view
 * tree into 22 slots, hands the typed views to the superclass, and calls invalidateAll so that a
 * first binding pass is queued. setGameDetail and invalidateAll set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the object's lock,
 * then updates the view when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.GameDetailParam;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.Live;
import jp.co.weltalin.android.sports.npb.textlive.frontend.commom.ui.CommonWebView;
import jp.co.weltalin.android.sports.npb.textlive.frontend.detail.VideoPlayerView;

public final class ActivityVideoPlayerBindingImpl extends ActivityVideoPlayerBinding {
  /**
   * Keys are view ids and values are the slots that mapBindings fills in the bindings array. Slots
   * 0 and 1, the root and statusText, are not listed here; their tags are cleared in the
   * constructor instead.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(2131363138,2);
    sViewsWithIds.put(2131362528,3);
    sViewsWithIds.put(2131362074,4);
    sViewsWithIds.put(2131363130,5);
    sViewsWithIds.put(2131362081,6);
    sViewsWithIds.put(2131363133,7);
    sViewsWithIds.put(2131362822,8);
    sViewsWithIds.put(2131362823,9);
    sViewsWithIds.put(2131362821,10);
    sViewsWithIds.put(2131362817,11);
    sViewsWithIds.put(2131362818,12);
    sViewsWithIds.put(2131362819,13);
    sViewsWithIds.put(2131362820,14);
    sViewsWithIds.put(2131363128,15);
    sViewsWithIds.put(2131363131,16);
    sViewsWithIds.put(2131363137,17);
    sViewsWithIds.put(2131363136,18);
    sViewsWithIds.put(2131363134,19);
    sViewsWithIds.put(2131363135,20);
    sViewsWithIds.put(2131363022,21);
  }

  /**
   * Starts with every bit set, and the constructor's invalidateAll then replaces that with 0x2.
   * Bit 0x1 marks a new gameDetail and bit 0x2 marks a full invalidation.
   */
  public long mDirtyFlags = -1L;

  public ActivityVideoPlayerBindingImpl(@NonNull View root,
      @Nullable DataBindingComponent bindingComponent) {
    // 22 is the slot count: the root at 0, statusText at 1, and the 20 mapped ids at slots 2 to
    // 21.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
  }

  private ActivityVideoPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root,
        (LinearLayout) bindings[4],
        (ImageView) bindings[6],
        (VideoPlayerView) bindings[3],
        (LinearLayout) bindings[10],
        (LinearLayout) bindings[8],
        (TextView) bindings[9],
        (CommonWebView) bindings[21],
        (LinearLayout) bindings[15],
        (TextView) bindings[1],
        (SwipeRefreshLayout) bindings[7],
        (TextView) bindings[20]);
    ((RelativeLayout) bindings[0]).setTag(null);
    this.statusText.setTag(null);
    // Registers this binding on the root view so it can be looked up from that view later, before
    // the first pass is queued.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning rather than OR-ing drops a pending 0x1, which is harmless because 0x2 alone
        // already forces the full update.
        mDirtyFlags = 0x2L;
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
    boolean variableSet = true;
      // Variable id 11 is the only one this layout takes. Any other id returns false so the caller
      // can tell the value was not consumed.
      if (11 == variableId) {
        setGameDetail((GameDetailParam) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setGameDetail(@Nullable GameDetailParam GameDetail) {
    this.gameDetail = GameDetail;
    synchronized(this) {
      // OR-ing keeps any invalidation bit that is already pending. notifyPropertyChanged then
      // informs observers of this binding, and requestRebind schedules executeBindings.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so this callback always reports no change and never
    // marks the binding dirty.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The snapshot is taken and cleared under the lock, so a setter that runs during this pass
    // sets fresh bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.GameDetailParam gameDetail = this.gameDetail;
    java.lang.String liveChannelName = null;
    jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.Live liveLive = null;

    // The 0x3 mask covers both bits, so either a new gameDetail or an invalidation recomputes the
    // text.
    if ((dirtyFlags & 0x3L) != 0) {



        // A null gameDetail or a null live leaves liveChannelName null. For example, on the first
        // pass before setGameDetail is called, statusText receives null text.
        if (gameDetail != null) {
          // read gameDetail.live
          liveLive = gameDetail.getLive();
        }


        if (liveLive != null) {
          // read gameDetail.live.channelName
          liveChannelName = liveLive.getChannelName();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.statusText, liveChannelName);
    }
  }
  /* flag mapping
      flag 0 (0x1L): gameDetail
      flag 1 (0x2L): null
    flag mapping end*/
}
