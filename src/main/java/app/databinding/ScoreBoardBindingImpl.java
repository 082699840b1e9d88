/*
 * Fills a score board layout from a live match summary and a Boolean flag. It also passes
 * lifecycle, invalidation and pending-binding checks on to two included inning-score-list
 * bindings. Setters store a value, set a dirty bit and request a rebind. executeBindings takes and
 * clears the bits under the lock and reads the away and home team totals. It records in extra high
 * bits of its local copy which totals came back null, and only then unboxes the flag to pick a
 * placeholder. It writes six text views and ends every pass by executing both included bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import jp.co.weltalin.android.sports.npb.textlive.R;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.LiveMatchSummary;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.TeamScore;
import jp.co.weltalin.android.sports.npb.textlive.frontend.detail.ScoreBoardHorizontalScrollView;

public final class ScoreBoardBindingImpl extends ScoreBoardBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(32);

  static {
    // Layout slot 7 includes the same inning score list layout twice, at binding slots 8 and 9;
    // the constructor hands slot 9 to the base class before slot 8.
    sIncludes.setIncludes(7, 
            new String[] {"game_detail_score_board_inning_score_list", "game_detail_score_board_inning_score_list"},
            new int[] {8, 9},
            new int[] {R.layout.game_detail_score_board_inning_score_list, R.layout.game_detail_score_board_inning_score_list});
  }


  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Views with ids but no bound expressions take slots 10 to 31; together with the tagged views
    // and includes in slots 0 to 9 this fills the 32 slots passed to mapBindings.
    sViewsWithIds.put(R.id.home_pitcher_label, 10);
    sViewsWithIds.put(R.id.home_pitcher_text_view, 11);
    sViewsWithIds.put(R.id.score_board_root_layout, 12);
    sViewsWithIds.put(R.id.detail_layout, 13);
    sViewsWithIds.put(R.id.score_board_layout, 14);
    sViewsWithIds.put(R.id.batter_label, 15);
    sViewsWithIds.put(R.id.batter_text_view, 16);
    sViewsWithIds.put(R.id.away_pitcher_label, 17);
    sViewsWithIds.put(R.id.away_pitcher_text_view, 18);
    sViewsWithIds.put(R.id.home_batter_label, 19);
    sViewsWithIds.put(R.id.home_batter_text_view, 20);
    sViewsWithIds.put(R.id.score_board_scroll_view, 21);
    sViewsWithIds.put(R.id.away_layout, 22);
    sViewsWithIds.put(R.id.seventh_inning_text, 23);
    sViewsWithIds.put(R.id.eighth_inning_text, 24);
    sViewsWithIds.put(R.id.ninth_inning_text, 25);
    sViewsWithIds.put(R.id.eleventh_inning_text, 26);
    sViewsWithIds.put(R.id.twelfth_inning_text, 27);
    sViewsWithIds.put(R.id.thirteenth_inning_text, 28);
    sViewsWithIds.put(R.id.fourteenth_inning_text, 29);
    sViewsWithIds.put(R.id.fifteenth_inning_text, 30);
    sViewsWithIds.put(R.id.sixteenth_inning_text, 31);
  }


  /**
   * Dirty bits: 0x1 away include, 0x2 home include, 0x4 flag, 0x8 status, 0x10 everything. Higher
   * bits exist only in the local copy inside executeBindings.
   */
  public long mDirtyFlags = -1L;

  public ScoreBoardBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
  }

  private ScoreBoardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, ((GameDetailScoreBoardInningScoreListBinding) bindings[9]), ((GameDetailScoreBoardInningScoreListBinding) bindings[8]), ((TextView) bindings[6]), ((TextView) bindings[5]), ((TextView) bindings[4]), ((TextView) bindings[3]), ((TextView) bindings[13]), ((LinearLayout) bindings[22]), ((RelativeLayout) bindings[10]), ((TextView) bindings[2]), ((TextView) bindings[1]), ((ScoreBoardHorizontalScrollView) bindings[21]), ((TextView) bindings[12]));
    // Links both included bindings to this one as their container before invalidateAll runs below.
    setContainedBinding(this.homeLogo);
    setContainedBinding(this.awayLogo);
    ((RelativeLayout) bindings[0]).setTag(null);
    ((RelativeLayout) bindings[7]).setTag(null);
    this.inningView.setTag(null);
    this.homeScoreView.setTag(null);
    this.awayScoreView.setTag(null);
    this.hitsView.setTag(null);
    this.pitcherView.setTag(null);
    this.batterView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x10L;
    }
    // Invalidates the includes too, so a full rebind also redraws both inning lists.
    awayLogo.invalidateAll();
    homeLogo.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in either include counts, even when this binding's own bits are clear.
    if (awayLogo.hasPendingBindings()) {
        return true;
    }
    if (homeLogo.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  /**
   * Id 19 goes to setFlag and 32 to setStatus; other ids return false. A null flag is allowed and
   * is unboxed as false in executeBindings.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (19 == variableId) {
      setFlag((Boolean) variable);
    }
    else if (32 == variableId) {
      setStatus((LiveMatchSummary) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFlag(@Nullable Boolean flag) {
    this.flag = flag;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }
  @Override
  public void setStatus(@Nullable LiveMatchSummary status) {
    this.status = status;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(32);
    super.requestRebind();
  }

  /**
   * Passes the same owner to both includes as to this binding.
   */
  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    awayLogo.setLifecycleOwner(lifecycleOwner);
    homeLogo.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local id 0 is the away include and 1 the home include; any other id reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeAwayLogo((GameDetailScoreBoardInningScoreListBinding) object, fieldId);
      case 1 :
        return onChangeHomeLogo((GameDetailScoreBoardInningScoreListBinding) object, fieldId);
    }
    return false;
  }
  // field id 0 means the whole included binding changed
  private boolean onChangeAwayLogo(GameDetailScoreBoardInningScoreListBinding AwayLogo, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeHomeLogo(GameDetailScoreBoardInningScoreListBinding HomeLogo, int fieldId) {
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
        java.lang.Boolean flag = this.flag;
        LiveMatchSummary status = this.status;
        java.lang.String secondValue = null;
        java.lang.String firstSubValue = null;
        java.lang.String secondSubValue = null;
        java.lang.String firstValue = null;
        java.lang.String firstLabel = null;
        java.lang.String secondLabel = null;
        boolean secondValueNotNull = false;
        boolean firstSubValueNotNull = false;
        boolean secondSubValueNotNull = false;
        boolean firstValueNotNull = false;
        boolean firstLabelNotNull = false;
        boolean secondLabelNotNull = false;
        java.lang.String dash = null;

        // bits from 0x20 up record which values were null, so the flag is only read when needed
        if ((dirtyFlags & 0x1cL) != 0) {
            if(status != null) {
                TeamScore secondTeam = status.home;
                secondValue = secondTeam.getTotalScore();
                TeamScore firstTeam = status.away;
                firstSubValue = firstTeam.getTotalHit();
                secondSubValue = secondTeam.getTotalHit();
                firstValue = firstTeam.getTotalScore();
            }
                secondValueNotNull = secondValue != null;
                firstSubValueNotNull = firstSubValue != null;
                secondSubValueNotNull = secondSubValue != null;
                firstValueNotNull = firstValue != null;
            if((dirtyFlags & 0x1cL) != 0) {
                if(secondValueNotNull) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x1cL) != 0) {
                if(firstSubValueNotNull) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x1cL) != 0) {
                if(secondSubValueNotNull) {
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x1cL) != 0) {
                if(firstValueNotNull) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
            // Error totals depend only on status, so mask 0x18 leaves them alone when only the
            // flag changed, and their null bits never feed the placeholder check.
            if ((dirtyFlags & 0x18L) != 0) {
                if(status != null) {
                    firstLabel = status.away.getTotalError();
                    secondLabel = status.home.getTotalError();
                }
                    firstLabelNotNull = firstLabel != null;
                    secondLabelNotNull = secondLabel != null;
                if((dirtyFlags & 0x18L) != 0) {
                    if(firstLabelNotNull) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x18L) != 0) {
                    if(secondLabelNotNull) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
                }
            }
        }
        // 0x8a20 joins the null bits of home score, away hits, away score and home hits. Example:
        // flag true and home score null set 0x20, so dash becomes "-". With all four present the
        // flag is never unboxed and dash stays null, but no view then reads it.
        if ((dirtyFlags & 0x8a20L) != 0) {
                boolean flagValue = ViewDataBinding.safeUnbox(flag);
            if((dirtyFlags & 0x8a20L) != 0) {
                if(flagValue) {
                    dirtyFlags |= 0x40000L;
                }
                else {
                    dirtyFlags |= 0x20000L;
                }
            }
                // a missing value shows "-" while the flag is set
                dash = flagValue ? "-" : "";
        }
        // Missing error totals fall back to an empty string whatever the flag holds.
        if ((dirtyFlags & 0x18L) != 0) {
                if (!secondLabelNotNull) {
                    secondLabel = "";
                }
                if (!firstLabelNotNull) {
                    firstLabel = "";
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
                if (!secondValueNotNull) {
                    secondValue = dash;
                }
                if (!firstValueNotNull) {
                    firstValue = dash;
                }
                if (!firstSubValueNotNull) {
                    firstSubValue = dash;
                }
                if (!secondSubValueNotNull) {
                    secondSubValue = dash;
                }
        }
        // Away hits go to inningView, home score to homeScoreView, away score to awayScoreView and
        // home hits to hitsView; then away errors go to pitcherView and home errors to batterView.
        // With status null and flag false or null, all six views show empty text.
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.inningView, firstSubValue);
            TextViewBindingAdapter.setText(this.homeScoreView, secondValue);
            TextViewBindingAdapter.setText(this.awayScoreView, firstValue);
            TextViewBindingAdapter.setText(this.hitsView, secondSubValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.pitcherView, firstLabel);
            TextViewBindingAdapter.setText(this.batterView, secondLabel);
        }
        // Runs pending work in both includes on every pass, after this binding's own views are
        // set.
        ViewDataBinding.executeBindingsOn(awayLogo);
        ViewDataBinding.executeBindingsOn(homeLogo);
  }
}
