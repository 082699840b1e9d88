/*
 * Declares the nine labels of a field-position diagram and the bindable Position they show; a
 * subclass fills them. The constructor stores its nine views into textView1 to textView9 in
 * argument order. A subclass therefore picks which fielder lands in which label by the order in
 * which it passes the views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.Position;

/**
 * Label numbers do not follow field positions. GameLivePositionContentBindingImpl puts the catcher in textView1
 * and the pitcher in textView5.
 */
public abstract class GameLivePositionContentBinding extends ViewDataBinding
{

    /**
     * Read by the subclass's executeBindings. Assigning this field directly flags nothing and
     * schedules nothing, so set it through setLiveDetail.
     */
    @Bindable
    public Position liveDetail;
    @NonNull
    public final AppCompatTextView textView1;
    @NonNull
    public final AppCompatTextView textView2;
    @NonNull
    public final AppCompatTextView textView3;
    @NonNull
    public final AppCompatTextView textView4;
    @NonNull
    public final AppCompatTextView textView5;
    @NonNull
    public final AppCompatTextView textView6;
    @NonNull
    public final AppCompatTextView textView7;
    @NonNull
    public final AppCompatTextView textView8;
    @NonNull
    public final AppCompatTextView textView9;

    /**
     * Arguments map one-to-one, in order, onto textView1 to textView9; the first becomes textView1
     * and the ninth becomes textView9.
     */
    public GameLivePositionContentBinding(Object obj, View view, AppCompatTextView appcompattextview, AppCompatTextView appcompattextview1, AppCompatTextView appcompattextview2, AppCompatTextView appcompattextview3, AppCompatTextView appcompattextview4, 
            AppCompatTextView appcompattextview5, AppCompatTextView appcompattextview6, AppCompatTextView appcompattextview7, AppCompatTextView appcompattextview8)
    {
        super(obj, view, 0);
        textView1 = appcompattextview;
        textView2 = appcompattextview1;
        textView3 = appcompattextview2;
        textView4 = appcompattextview3;
        textView5 = appcompattextview4;
        textView6 = appcompattextview5;
        textView7 = appcompattextview6;
        textView8 = appcompattextview7;
        textView9 = appcompattextview8;
    }

    /**
     * GameLivePositionContentBindingImpl hides every label when given null, since every name is then empty.
     */
    public abstract void setLiveDetail(@Nullable Position position);
}
