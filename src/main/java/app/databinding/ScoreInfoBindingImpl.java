/*
 * Binds an InningSummaryModel to six text views in a LinearLayout row. setVariable with id 34
 * stores the model, sets dirty bit 1, notifies listeners and requests a rebind; invalidateAll sets
 * bit 2. executeBindings takes and clears the flags under the lock. When either low bit was set,
 * it copies the model's title, game, win, loss, save and era strings into textView1 to textView6,
 * in that order.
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

public final class ScoreInfoBindingImpl extends ScoreInfoBinding
{

    /**
     * The value -1 keeps the binding pending until the constructor's invalidateAll sets it to 2.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final TextView textView5;
    @NonNull
    public final TextView textView6;

    public ScoreInfoBindingImpl(@NonNull View view, @Nullable DataBindingComponent databindingcomponent)
    {
        // No id map is passed, and mapBindings fills seven slots: slot 0 is the LinearLayout and
        // slots 1 to 6 are the text views.
        this(databindingcomponent, view, ViewDataBinding.mapBindings(databindingcomponent, view, 7, null, null));
    }

    private ScoreInfoBindingImpl(DataBindingComponent databindingcomponent, View view, Object[] aobj) {
        super(databindingcomponent, view, 0);
        ((LinearLayout)aobj[0]).setTag(null);
        textView1 = (TextView)aobj[1];
        textView1.setTag(null);
        textView2 = (TextView)aobj[2];
        textView2.setTag(null);
        textView3 = (TextView)aobj[3];
        textView3.setTag(null);
        textView4 = (TextView)aobj[4];
        textView4.setTag(null);
        textView5 = (TextView)aobj[5];
        textView5.setTag(null);
        textView6 = (TextView)aobj[6];
        textView6.setTag(null);
        // Registers this binding on the root view before invalidateAll schedules the first pass.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings()
    {
        long l1;
        synchronized(this)
        {
            l1 = dirtyFlags;
            dirtyFlags = 0L;
        }
        InningSummaryModel inningsummarymodel = scoreInfo;
        long l2 = l1 & 3L;
        String s1;
        String s2;
        String s3;
        String s4;
        String s5;
        String s6;
        // A null model, or no dirty bit, leaves all six strings null; with a dirty bit set, a null
        // model therefore blanks every text view.
        if(l2 != 0L && inningsummarymodel != null)
        {
            s1 = inningsummarymodel.getTitle();
            s2 = inningsummarymodel.getGame();
            s3 = inningsummarymodel.getWin();
            s4 = inningsummarymodel.getLoss();
            s5 = inningsummarymodel.getSave();
            s6 = inningsummarymodel.getEra();
        } else
        {
            s1 = null;
            s2 = null;
            s3 = null;
            s4 = null;
            s5 = null;
            s6 = null;
        }
        // Same low-bit test as above; when neither bit is set, the views keep their current text.
        if(l2 != 0L)
        {
            TextViewBindingAdapter.setText(textView1, s1);
            TextViewBindingAdapter.setText(textView2, s2);
            TextViewBindingAdapter.setText(textView3, s3);
            TextViewBindingAdapter.setText(textView4, s4);
            TextViewBindingAdapter.setText(textView5, s5);
            TextViewBindingAdapter.setText(textView6, s6);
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
            // Overwrites instead of ORing; bit 2 alone still passes the (l1 & 3) test in
            // executeBindings, so the row is fully redrawn.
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
        // With no setter in this class, id 34 does a setter's work inline: store the model, OR in
        // bit 1, notify id 34 and request a rebind. A value that is not an InningSummaryModel
        // throws ClassCastException.
        if(34 == i)
        {
            scoreInfo = (InningSummaryModel)obj;
            synchronized(this)
            {
                dirtyFlags = 0x1L | dirtyFlags;
            }
            notifyPropertyChanged(34);
            super.requestRebind();
            flag = true;
        } else
        {
            flag = false;
        }
        return flag;
    }
}
