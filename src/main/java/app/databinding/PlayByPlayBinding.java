/*
 * Binds a play-by-play row to one nullable TextLiveList, filling twenty text views and the flexbox
 * that holds them. Each index from 0 to 9 of the list supplies a key, a value and a visibility.
 * One view shows the key, another shows the value, and both take that index's visibility. Nine
 * text views are handed to the superclass constructor and read back as text1 to text9; the other
 * eleven are kept as fields here. Setting the list or invalidating marks dirty bits, and
 * executeBindings reads all thirty entries and rewrites every view in one pass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.flexbox.FlexboxLayout;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.TextLiveList;

public final class PlayByPlayBinding extends PitcherVsStatsBinding {
  /**
   * Slot 0 of the mapped tree. It is the only view whose visibility depends on whether the list
   * itself is null, not on a per-index entry.
   */
  @NonNull
  public final FlexboxLayout tagsLayout;

  /**
   * The remaining text fields each show one key of the list, except strikesText, which shows a
   * value.
   */
  @NonNull
  public final TextView venueText;

  @NonNull
  public final TextView pitcherText;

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

  @NonNull
  public final TextView batterText;

  @NonNull
  public final TextView runnerText;

  @NonNull
  public final TextView scoreText;

  /**
   * Bit 0x1 marks a new textLiveList and 0x2 marks a full invalidation. The field starts with all
   * bits set until the constructor's invalidateAll runs.
   */
  public long mDirtyFlags = -1L;

  public PlayByPlayBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // 21 slots with no includes and no id map, so every view is found by its binding tag.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, null));
  }

  private PlayByPlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // These nine slots go to the superclass; its fields text1 to text9 are then read back below so
    // their tags can be cleared.
    super(bindingComponent, root,
      (TextView) bindings[14],
      (TextView) bindings[12],
      (TextView) bindings[20],
      (TextView) bindings[8],
      (TextView) bindings[18],
      (TextView) bindings[10],
      (TextView) bindings[6],
      (TextView) bindings[16],
      (TextView) bindings[4]);
    this.text1.setTag(null);
    this.text2.setTag(null);
    this.text3.setTag(null);
    this.text4.setTag(null);
    this.text5.setTag(null);
    this.text6.setTag(null);
    this.text7.setTag(null);
    this.text8.setTag(null);
    this.text9.setTag(null);
    // The other eleven views are taken straight from their slots, and each tag is cleared once its
    // view is captured.
    this.tagsLayout = (FlexboxLayout) bindings[0];
    this.tagsLayout.setTag(null);
    this.venueText = (TextView) bindings[1];
    this.venueText.setTag(null);
    this.pitcherText = (TextView) bindings[11];
    this.pitcherText.setTag(null);
    this.inningText = (TextView) bindings[13];
    this.inningText.setTag(null);
    this.hitsText = (TextView) bindings[15];
    this.hitsText.setTag(null);
    this.errorsText = (TextView) bindings[17];
    this.errorsText.setTag(null);
    this.ballsText = (TextView) bindings[19];
    this.ballsText.setTag(null);
    this.strikesText = (TextView) bindings[2];
    this.strikesText.setTag(null);
    this.outsText = (TextView) bindings[3];
    this.outsText.setTag(null);
    this.batterText = (TextView) bindings[5];
    this.batterText.setTag(null);
    this.runnerText = (TextView) bindings[7];
    this.runnerText.setTag(null);
    this.scoreText = (TextView) bindings[9];
    this.scoreText.setTag(null);
    // Registers this binding on the root, then queues the first pass through invalidateAll.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any pending bits with the invalidation bit, which passes the 0x3 mask on its
        // own.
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
      // Variable id 36 is the only one this row accepts; any other id returns false.
      if (36 == variableId) {
        setTextLiveList((TextLiveList) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setTextLiveList(@Nullable TextLiveList TextLiveList) {
    this.textLiveList = TextLiveList;
    synchronized(this) {
      // OR-ing keeps a pending invalidation bit. The notify and rebind that follow schedule
      // executeBindings.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(36);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // No observable fields are registered, so every case reports no change.
      case 0 :
        return false;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The snapshot is taken and cleared under the lock, so a list set during the pass marks a new
    // pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.TextLiveList textLiveList = this.textLiveList;
    java.lang.String textLiveListValue0 = null;
    java.lang.String textLiveListValue1 = null;
    java.lang.String textLiveListValue2 = null;
    java.lang.String textLiveListValue3 = null;
    java.lang.String textLiveListValue4 = null;
    java.lang.String textLiveListValue5 = null;
    java.lang.String textLiveListValue6 = null;
    java.lang.String textLiveListValue7 = null;
    java.lang.String textLiveListValue8 = null;
    java.lang.String textLiveListValue9 = null;
    java.lang.String textLiveListKey0 = null;
    java.lang.String textLiveListKey1 = null;
    java.lang.String textLiveListKey2 = null;
    java.lang.String textLiveListKey3 = null;
    java.lang.String textLiveListKey4 = null;
    java.lang.String textLiveListKey5 = null;
    java.lang.String textLiveListKey6 = null;
    java.lang.String textLiveListKey7 = null;
    java.lang.String textLiveListKey8 = null;
    java.lang.String textLiveListKey9 = null;
    // The visibility locals start at 0, which equals View.VISIBLE. With a null list, every text
    // view is made visible with null text, and only tagsLayout is hidden.
    int textLiveListVisibility0 = 0;
    int textLiveListVisibility1 = 0;
    int textLiveListVisibility2 = 0;
    int textLiveListVisibility3 = 0;
    int textLiveListVisibility4 = 0;
    int textLiveListVisibility5 = 0;
    int textLiveListVisibility6 = 0;
    int textLiveListVisibility7 = 0;
    int textLiveListVisibility8 = 0;
    int textLiveListVisibility9 = 0;
    int tagsLayoutVisibility = 0;

    // Both bits pass the 0x3 mask, so every entry is re-read whenever either the list or an
    // invalidation is pending.
    if ((dirtyFlags & 0x3L) != 0) {



        // Each accessor is called once for each index 0 to 9, in no fixed order. The pairing comes
        // only from which local feeds which view below: for example, index 3 gives inningText its
        // key, gives text1 its value, and sets the visibility of both.
        if (textLiveList != null) {
          // read textLiveList.getValue(1)
          textLiveListValue1 = textLiveList.getValue(1);
          // read textLiveList.getKey(1)
          textLiveListKey1 = textLiveList.getKey(1);
          // read textLiveList.getVisibility(8)
          textLiveListVisibility8 = textLiveList.getVisibility(8);
          // read textLiveList.getKey(3)
          textLiveListKey3 = textLiveList.getKey(3);
          // read textLiveList.getValue(0)
          textLiveListValue0 = textLiveList.getValue(0);
          // read textLiveList.getVisibility(0)
          textLiveListVisibility0 = textLiveList.getVisibility(0);
          // read textLiveList.getKey(0)
          textLiveListKey0 = textLiveList.getKey(0);
          // read textLiveList.getKey(4)
          textLiveListKey4 = textLiveList.getKey(4);
          // read textLiveList.getValue(9)
          textLiveListValue9 = textLiveList.getValue(9);
          // read textLiveList.getVisibility(9)
          textLiveListVisibility9 = textLiveList.getVisibility(9);
          // read textLiveList.getValue(8)
          textLiveListValue8 = textLiveList.getValue(8);
          // read textLiveList.getKey(9)
          textLiveListKey9 = textLiveList.getKey(9);
          // read textLiveList.getVisibility(6)
          textLiveListVisibility6 = textLiveList.getVisibility(6);
          // read textLiveList.getValue(7)
          textLiveListValue7 = textLiveList.getValue(7);
          // read textLiveList.getVisibility(7)
          textLiveListVisibility7 = textLiveList.getVisibility(7);
          // read textLiveList.getKey(2)
          textLiveListKey2 = textLiveList.getKey(2);
          // read textLiveList.getKey(7)
          textLiveListKey7 = textLiveList.getKey(7);
          // read textLiveList.getVisibility(4)
          textLiveListVisibility4 = textLiveList.getVisibility(4);
          // read textLiveList.getValue(6)
          textLiveListValue6 = textLiveList.getValue(6);
          // read textLiveList.getKey(8)
          textLiveListKey8 = textLiveList.getKey(8);
          // read textLiveList.getVisibility(5)
          textLiveListVisibility5 = textLiveList.getVisibility(5);
          // read textLiveList.getValue(5)
          textLiveListValue5 = textLiveList.getValue(5);
          // read textLiveList.getValue(3)
          textLiveListValue3 = textLiveList.getValue(3);
          // read textLiveList.getVisibility(1)
          textLiveListVisibility1 = textLiveList.getVisibility(1);
          // read textLiveList.getKey(5)
          textLiveListKey5 = textLiveList.getKey(5);
          // read textLiveList.getVisibility(2)
          textLiveListVisibility2 = textLiveList.getVisibility(2);
          // read textLiveList.getValue(4)
          textLiveListValue4 = textLiveList.getValue(4);
          // read textLiveList.getValue(2)
          textLiveListValue2 = textLiveList.getValue(2);
          // read textLiveList.getVisibility(3)
          textLiveListVisibility3 = textLiveList.getVisibility(3);
          // read textLiveList.getKey(6)
          textLiveListKey6 = textLiveList.getKey(6);
        }


        // read textLiveList == null
        boolean textLiveListIsNull = textLiveList == null;
        // The null test picks tagsLayout's visibility a few lines down. A null list gives
        // INVISIBLE, which keeps the layout's space; a non-null list gives VISIBLE.
        if((dirtyFlags & 0x3L) != 0) {
          if(textLiveListIsNull) {
              dirtyFlags |= 0x8L;
          }
          else {
              dirtyFlags |= 0x4L;
          }
        }


        // read textLiveList == null ? View.INVISIBLE : View.VISIBLE
        tagsLayoutVisibility = ((textLiveListIsNull) ? (View.INVISIBLE) : (View.VISIBLE));
    }
    // Every view is rewritten on each qualifying pass, even if only one entry of the list changed.
    if ((dirtyFlags & 0x3L) != 0) {

      // The value views map to indices as follows: text1 to 3, text2 to 7, text3 to 9, text4 to 6,
      // text5 to 4, text6 to 2, text7 to 1, text8 to 8 and text9 to 5. Each takes the visibility
      // of its own index.
      TextViewBindingAdapter.setText(this.text1, textLiveListValue3);
      this.text1.setVisibility(textLiveListVisibility3);
      TextViewBindingAdapter.setText(this.text2, textLiveListValue7);
      this.text2.setVisibility(textLiveListVisibility7);
      TextViewBindingAdapter.setText(this.text3, textLiveListValue9);
      this.text3.setVisibility(textLiveListVisibility9);
      TextViewBindingAdapter.setText(this.text4, textLiveListValue6);
      this.text4.setVisibility(textLiveListVisibility6);
      TextViewBindingAdapter.setText(this.text5, textLiveListValue4);
      this.text5.setVisibility(textLiveListVisibility4);
      TextViewBindingAdapter.setText(this.text6, textLiveListValue2);
      this.text6.setVisibility(textLiveListVisibility2);
      TextViewBindingAdapter.setText(this.text7, textLiveListValue1);
      this.text7.setVisibility(textLiveListVisibility1);
      TextViewBindingAdapter.setText(this.text8, textLiveListValue8);
      this.text8.setVisibility(textLiveListVisibility8);
      TextViewBindingAdapter.setText(this.text9, textLiveListValue5);
      this.text9.setVisibility(textLiveListVisibility5);
      // The tags layout's visibility comes from the null test alone, independent of the ten
      // per-index visibilities.
      this.tagsLayout.setVisibility(tagsLayoutVisibility);
      // The key views map to indices as follows: venueText to 0, pitcherText to 7, inningText to
      // 3, hitsText to 8, errorsText to 4, ballsText to 9, outsText to 5, batterText to 1,
      // runnerText to 6 and scoreText to 2. Each shares its visibility with the value view of the
      // same index.
      TextViewBindingAdapter.setText(this.venueText, textLiveListKey0);
      this.venueText.setVisibility(textLiveListVisibility0);
      TextViewBindingAdapter.setText(this.pitcherText, textLiveListKey7);
      this.pitcherText.setVisibility(textLiveListVisibility7);
      TextViewBindingAdapter.setText(this.inningText, textLiveListKey3);
      this.inningText.setVisibility(textLiveListVisibility3);
      TextViewBindingAdapter.setText(this.hitsText, textLiveListKey8);
      this.hitsText.setVisibility(textLiveListVisibility8);
      TextViewBindingAdapter.setText(this.errorsText, textLiveListKey4);
      this.errorsText.setVisibility(textLiveListVisibility4);
      TextViewBindingAdapter.setText(this.ballsText, textLiveListKey9);
      this.ballsText.setVisibility(textLiveListVisibility9);
      // strikesText is the one named field that shows a value rather than a key. It shows value 0
      // and shares index 0's visibility with venueText.
      TextViewBindingAdapter.setText(this.strikesText, textLiveListValue0);
      this.strikesText.setVisibility(textLiveListVisibility0);
      TextViewBindingAdapter.setText(this.outsText, textLiveListKey5);
      this.outsText.setVisibility(textLiveListVisibility5);
      TextViewBindingAdapter.setText(this.batterText, textLiveListKey1);
      this.batterText.setVisibility(textLiveListVisibility1);
      TextViewBindingAdapter.setText(this.runnerText, textLiveListKey6);
      this.runnerText.setVisibility(textLiveListVisibility6);
      TextViewBindingAdapter.setText(this.scoreText, textLiveListKey2);
      this.scoreText.setVisibility(textLiveListVisibility2);
    }
  }
  /* flag mapping
      flag 0 (0x1L): textLiveList
      flag 1 (0x2L): null
    flag mapping end*/
}
