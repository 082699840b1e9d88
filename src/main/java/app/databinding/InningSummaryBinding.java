/*
 * Binds an inning summary row of six text views to one nullable InningSummaryModel item, copying
 * six of the item's string getters into the views. It takes its views directly from mapped slots 0
 * to 6 and stores them in its own fields, passing none of them to the superclass. Setting the item
 * or invalidating sets a dirty bit and requests a rebind. executeBindings then clears the bits and
 * rewrites all six texts together.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.ConditionsStats.LiveMatchTeam.InningSummaryModel;

public final class InningSummaryBinding extends GameLiveDataContentPitcherItemType2Binding {
  /**
   * The six fields below hold slots 1 to 6 of the mapped view tree and are assigned once in the
   * constructor.
   */
  @NonNull
  public final TextView inningText;

  @NonNull
  public final TextView hitsText;

  @NonNull
  public final TextView errorsText;

  @NonNull
  public final TextView ballsText;

  @NonNull
  public final TextView strikesText;

  @NonNull
  public final TextView outsText;

  public long mDirtyFlags = -1L;

  public InningSummaryBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // Zero local fields means nothing observable is registered, so only setVariable and
    // invalidateAll ever mark work.
    super(bindingComponent, root, 0);
    // Seven slots with no id map and no includes, so every view here is located by its binding
    // tag, and each tag is cleared right after capture.
    final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null);
    final LinearLayout textGroup = (LinearLayout) bindings[0];
    // The root LinearLayout only has its tag cleared and is not stored in a field.
    textGroup.setTag(null);
    this.inningText = (TextView) bindings[1];
    this.inningText.setTag(null);
    this.hitsText = (TextView) bindings[2];
    this.hitsText.setTag(null);
    this.errorsText = (TextView) bindings[3];
    this.errorsText.setTag(null);
    this.ballsText = (TextView) bindings[4];
    this.ballsText.setTag(null);
    this.strikesText = (TextView) bindings[5];
    this.strikesText.setTag(null);
    this.outsText = (TextView) bindings[6];
    this.outsText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-invalidation bit and 0x1 marks a new item; both pass the 0x3 mask below.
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
      // Variable id 34 is handled inline rather than through a setter, with the same flag, notify
      // and rebind steps as a setter would use.
      if (34 == variableId) {
        this.item = (InningSummaryModel) variable;
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return false;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The snapshot is taken and cleared under the lock, so an item set mid-pass marks a new pass
    // instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String playInfoBalls = null;
    java.lang.String playInfoErrors = null;
    java.lang.String playInfoInning = null;
    jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.ConditionsStats.LiveMatchTeam.InningSummaryModel playInfo = this.item;
    java.lang.String playInfoOuts = null;
    java.lang.String playInfoHits = null;
    java.lang.String playInfoStrikes = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // The views receive these getters: ballsText gets getInningsPitched, errorsText gets
        // getHomeRunAllowed, inningText gets getInningNumber, hitsText gets getHitAllowed,
        // strikesText gets getStrikeoutGot and outsText gets getRunAllowed. A null item leaves all
        // six strings null.
        if (playInfo != null) {
          // read playInfo.balls
          playInfoBalls = playInfo.getInningsPitched();
          // read playInfo.errors
          playInfoErrors = playInfo.getHomeRunAllowed();
          // read playInfo.inning
          playInfoInning = playInfo.getInningNumber();
          // read playInfo.hits
          playInfoHits = playInfo.getHitAllowed();
          // read playInfo.strikes
          playInfoStrikes = playInfo.getStrikeoutGot();
          // read playInfo.outs
          playInfoOuts = playInfo.getRunAllowed();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // All six texts are written together on every qualifying pass, so a null item writes null
      // into each view.
      TextViewBindingAdapter.setText(this.inningText, playInfoInning);
      TextViewBindingAdapter.setText(this.hitsText, playInfoHits);
      TextViewBindingAdapter.setText(this.errorsText, playInfoErrors);
      TextViewBindingAdapter.setText(this.ballsText, playInfoBalls);
      TextViewBindingAdapter.setText(this.strikesText, playInfoStrikes);
      TextViewBindingAdapter.setText(this.outsText, playInfoOuts);
    }
  }
  /* flag mapping
      flag 0 (0x1L): playInfo
      flag 1 (0x2L): null
    flag mapping end*/
}
