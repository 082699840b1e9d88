/*
 * Shows a Position's nine fielder names on a diamond of labels and hides each label whose name is
 * empty. setLiveDetail, or setVariable with id 28, stores the model, sets dirty bit 1, notifies
 * listeners and requests a rebind; invalidateAll sets bit 2 instead. executeBindings takes and
 * clears the flags under the lock. When either low bit was set, it reads all nine names and writes
 * text, visibility and width to every label.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.textlive.binding.ImageBindingAdapters;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.Position;

public final class GameLivePositionContentBindingImpl extends GameLivePositionContentBinding
{

    @Nullable
    public static final SparseIntArray viewIds;
    /**
     * Bit 1 means liveDetail changed and bit 2 means redraw everything; executeBindings acts when
     * either is set. The value -1 keeps the binding pending until the constructor's invalidateAll.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final FrameLayout frameLayout;
    static 
    {
        // One layout view id, given as a raw resource number, goes to slot 10 of the eleven-slot
        // array.
        viewIds = new SparseIntArray();
        viewIds.put(2131362508, 10);
    }

    public GameLivePositionContentBindingImpl(@NonNull View view, @Nullable DataBindingComponent databindingcomponent)
    {
        this(databindingcomponent, view, ViewDataBinding.mapBindings(databindingcomponent, view, 11, null, viewIds));
    }

    private GameLivePositionContentBindingImpl(DataBindingComponent databindingcomponent, View view, Object[] aobj)
    {
        // Slots are reordered into the label fields: textView1 slot 2 (catcher), textView2 slot 8
        // (center), textView3 slot 3 (first), textView4 slot 9 (right), textView5 slot 1
        // (pitcher), textView6 slot 7 (left), textView7 slot 4 (second), textView8 slot 6
        // (shortstop), textView9 slot 5 (third); slot 0 is the FrameLayout.
        super(databindingcomponent, view, (AppCompatTextView)aobj[2], (AppCompatTextView)aobj[8], (AppCompatTextView)aobj[3], (AppCompatTextView)aobj[9], (AppCompatTextView)aobj[1], (AppCompatTextView)aobj[7], (AppCompatTextView)aobj[4], (AppCompatTextView)aobj[6], (AppCompatTextView)aobj[5]);
        textView1.setTag(null);
        textView2.setTag(null);
        textView3.setTag(null);
        textView4.setTag(null);
        textView5.setTag(null);
        textView6.setTag(null);
        textView7.setTag(null);
        textView8.setTag(null);
        textView9.setTag(null);
        frameLayout = (FrameLayout)aobj[0];
        frameLayout.setTag(null);
        setRootTag(view);
        // Marks everything dirty so the first pass runs before any setLiveDetail; with liveDetail
        // still null, that pass hides every label.
        invalidateAll();
    }

    @Override
    public final void executeBindings()
    {
        long l1;
        synchronized(this)
        {
            // Snapshot and reset happen in one synchronized block, so a setLiveDetail that arrives
            // during the pass sets a fresh bit and gets its own rebind instead of being lost.
            l1 = dirtyFlags;
            dirtyFlags = 0L;
        }
        Position position = liveDetail;
        long l2 = l1 & 3L;
        String catcher;
        String centerFielder;
        String firstBaseman;
        String rightFielder;
        String pitcher;
        String leftFielder;
        String secondBaseman;
        String shortstop;
        String thirdBaseman;
        int catcherVisibility;
        int centerFielderVisibility;
        int firstBasemanVisibility;
        int rightFielderVisibility;
        int pitcherVisibility;
        int leftFielderVisibility;
        int secondBasemanVisibility;
        int shortstopVisibility;
        int thirdBasemanVisibility;
        if(l2 != 0L)
        {
            // A null model gives null for all nine names, which TextUtils.isEmpty treats as empty,
            // so every label is then hidden.
            if(position != null)
            {
                shortstop = position.getShortStopName();
                secondBaseman = position.getSecondBasemanName();
                firstBaseman = position.getFirstBasemanName();
                centerFielder = position.getCenterFielderName();
                leftFielder = position.getLeftFielderName();
                rightFielder = position.getRightFielderName();
                thirdBaseman = position.getThirdBasemanName();
                pitcher = position.getPitcherName();
                catcher = position.getCatcherName();
            } else
            {
                shortstop = null;
                catcher = null;
                pitcher = null;
                thirdBaseman = null;
                secondBaseman = null;
                firstBaseman = null;
                centerFielder = null;
                leftFielder = null;
                rightFielder = null;
            }
            // Example: with a null catcher and a non-empty pitcher name, catcherEmpty is true and
            // pitcherEmpty false, so textView1 is hidden and textView5 is shown.
            boolean shortstopEmpty = TextUtils.isEmpty(shortstop);
            boolean secondBasemanEmpty = TextUtils.isEmpty(secondBaseman);
            boolean firstBasemanEmpty = TextUtils.isEmpty(firstBaseman);
            boolean centerFielderEmpty = TextUtils.isEmpty(centerFielder);
            boolean leftFielderEmpty = TextUtils.isEmpty(leftFielder);
            boolean rightFielderEmpty = TextUtils.isEmpty(rightFielder);
            boolean thirdBasemanEmpty = TextUtils.isEmpty(thirdBaseman);
            boolean pitcherEmpty = TextUtils.isEmpty(pitcher);
            boolean catcherEmpty = TextUtils.isEmpty(catcher);
            // Each name's emptiness is also ORed into the local l1 as one of two bits (for the
            // shortstop, 2048 when empty and 1024 when not). These bits lie above the low two, so
            // the (l1 & 3) tests that follow keep passing, and they do not change which labels
            // update.
            if(l2 != 0L)
                l1 |= shortstopEmpty ? 2048L : 1024L;
            if((l1 & 3L) != 0L)
                l1 |= secondBasemanEmpty ? 32768L : 16384L;
            if((l1 & 3L) != 0L)
                l1 |= firstBasemanEmpty ? 8L : 4L;
            if((l1 & 3L) != 0L)
                l1 |= centerFielderEmpty ? 512L : 256L;
            if((l1 & 3L) != 0L)
                l1 |= leftFielderEmpty ? 128L : 64L;
            if((l1 & 3L) != 0L)
                l1 |= rightFielderEmpty ? 32L : 16L;
            if((l1 & 3L) != 0L)
                l1 |= thirdBasemanEmpty ? 8192L : 4096L;
            if((l1 & 3L) != 0L)
                l1 |= pitcherEmpty ? 524288L : 262144L;
            if((l1 & 3L) != 0L)
                l1 |= catcherEmpty ? 131072L : 65536L;
            // Views whose text is empty are made invisible (4).
            rightFielderVisibility = rightFielderEmpty ? 4 : 0;
            // 4 is View.INVISIBLE, which keeps a hidden label's space in the layout, unlike
            // View.GONE.
            pitcherVisibility = pitcherEmpty ? 4 : 0;
            shortstopVisibility = shortstopEmpty ? 4 : 0;
            catcherVisibility = catcherEmpty ? 4 : 0;
            secondBasemanVisibility = secondBasemanEmpty ? 4 : 0;
            centerFielderVisibility = centerFielderEmpty ? 4 : 0;
            leftFielderVisibility = leftFielderEmpty ? 4 : 0;
            thirdBasemanVisibility = thirdBasemanEmpty ? 4 : 0;
            firstBasemanVisibility = firstBasemanEmpty ? 4 : 0;
        } else
        {
            // With no low bit set, these defaults only satisfy definite assignment. They are never
            // written to a view, because the write block below uses the same test.
            catcher = null;
            pitcher = null;
            firstBaseman = null;
            centerFielder = null;
            leftFielder = null;
            rightFielder = null;
            thirdBaseman = null;
            shortstop = null;
            secondBaseman = null;
            rightFielderVisibility = 0;
            catcherVisibility = 0;
            centerFielderVisibility = 0;
            firstBasemanVisibility = 0;
            pitcherVisibility = 0;
            leftFielderVisibility = 0;
            secondBasemanVisibility = 0;
            shortstopVisibility = 0;
            thirdBasemanVisibility = 0;
        }
        // All nine labels are written together whenever bit 1 or 2 was set; there is no per-field
        // tracking, so changing one name redraws every label.
        if((l1 & 3L) != 0L)
        {
            // Each label gets its text, then its visibility, then
            // ImageBindingAdapters.setLayoutWidth with the same name.
            TextViewBindingAdapter.setText(textView1, catcher);
            textView1.setVisibility(catcherVisibility);
            ImageBindingAdapters.setLayoutWidth(textView1, catcher);
            TextViewBindingAdapter.setText(textView2, centerFielder);
            textView2.setVisibility(centerFielderVisibility);
            ImageBindingAdapters.setLayoutWidth(textView2, centerFielder);
            TextViewBindingAdapter.setText(textView3, firstBaseman);
            textView3.setVisibility(firstBasemanVisibility);
            ImageBindingAdapters.setLayoutWidth(textView3, firstBaseman);
            TextViewBindingAdapter.setText(textView4, rightFielder);
            textView4.setVisibility(rightFielderVisibility);
            ImageBindingAdapters.setLayoutWidth(textView4, rightFielder);
            TextViewBindingAdapter.setText(textView5, pitcher);
            textView5.setVisibility(pitcherVisibility);
            ImageBindingAdapters.setLayoutWidth(textView5, pitcher);
            TextViewBindingAdapter.setText(textView6, leftFielder);
            textView6.setVisibility(leftFielderVisibility);
            ImageBindingAdapters.setLayoutWidth(textView6, leftFielder);
            TextViewBindingAdapter.setText(textView7, secondBaseman);
            textView7.setVisibility(secondBasemanVisibility);
            ImageBindingAdapters.setLayoutWidth(textView7, secondBaseman);
            TextViewBindingAdapter.setText(textView8, shortstop);
            textView8.setVisibility(shortstopVisibility);
            ImageBindingAdapters.setLayoutWidth(textView8, shortstop);
            TextViewBindingAdapter.setText(textView9, thirdBaseman);
            textView9.setVisibility(thirdBasemanVisibility);
            ImageBindingAdapters.setLayoutWidth(textView9, thirdBaseman);
        }
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized(this)
        {
            if(dirtyFlags == 0L)
                return false;
        }
        return true;
    }

    @Override
    public final void invalidateAll()
    {
        synchronized(this)
        {
            // Overwrites instead of ORing, which drops a pending bit 1; the next pass still
            // redraws every label because bit 2 passes the same (l1 & 3) test.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int j)
    {
        return false;
    }

    @Override
    public final boolean setVariable(int i, @Nullable Object obj)
    {
        boolean flag;
        // Id 28 is routed to setLiveDetail, where a non-Position value throws ClassCastException
        // from the cast; any other id returns false.
        if(28 == i)
        {
            setLiveDetail((Position)obj);
            flag = true;
        } else
        {
            flag = false;
        }
        return flag;
    }

    @Override
    public final void setLiveDetail(@Nullable Position position)
    {
        // The field is written before the flag, and both before requestRebind, so the pass the
        // rebind triggers sees the new model.
        liveDetail = position;
        synchronized(this)
        {
            // ORs bit 1 in, so a pending bit 2 from invalidateAll is kept.
            dirtyFlags = 0x1L | dirtyFlags;
        }
        // Uses id 28, the same id setVariable accepts, so listeners observing that property learn
        // of the change.
        notifyPropertyChanged(28);
        super.requestRebind();
    }
}
