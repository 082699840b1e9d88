/*
 * A layout with two toggle buttons that each show one of two rows; the selected button is drawn in
 * green with white text, the other in white with green text. The view inflates two_row into
 * itself, starts with the first button selected, and handles clicks on both buttons itself.
 * populateRows fills the items container of another binding with rows built from an iterator.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.Iterator;

import app.databinding.TwoRowBinding;
import jp.co.weltalin.android.sports.npb.textlive.BR;
import jp.co.weltalin.android.sports.npb.textlive.R;

public class DataContentView extends RelativeLayout implements View.OnClickListener {

    public final TwoRowBinding binding;

    public DataContentView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);

        // attachToRoot is true, so the inflated layout becomes this view's child at once.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.two_row, this, true,
                DataBindingUtil.getDefaultComponent());
        // Both buttons report to this view's onClick, which swaps the styles and visible rows.
        binding.firstValueView.setOnClickListener(this);
        binding.secondValueView.setOnClickListener(this);

        // The starting look matches the first-button branch of onClick.
        binding.firstValueView.setBackgroundResource(R.drawable.bg_springgreen_for_logo);
        binding.firstValueView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        binding.secondValueView.setBackgroundResource(R.drawable.bg_white_for_logo);
        binding.secondValueView.setTextColor(ContextCompat.getColor(getContext(), R.color.springgreen));
        binding.firstRow.setVisibility(VISIBLE);
        binding.secondRow.setVisibility(GONE);
    }

    /**
     * Always adds exactly 5 rows. If the iterator is null or runs out, the remaining rows are
     * inflated without stat set. Items after the fifth are never read.
     */
    public final View populateRows(ViewDataBinding dataBinding, int layoutId, Iterator iterator) {
        LinearLayout container = dataBinding.getRoot().findViewById(R.id.items);
        // Old rows are removed first, so calling this again replaces the rows instead of adding to
        // them.
        container.removeAllViews();

        for (int i = 0; i < 5; i++) {
            // Each row is inflated unattached and added by hand below, so every row is added once,
            // in order.
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), layoutId, container, false);
            if (iterator != null && iterator.hasNext()) {
                binding.setVariable(BR.stat, iterator.next());
            }
            container.addView(binding.getRoot());
        }
        return dataBinding.getRoot();
    }

    @Override
    public final void onClick(View view) {
        // Clicks from any other view id are ignored.
        if(view.getId() == R.id.first_value_view || view.getId() == R.id.second_value_view) {
            // Buttons are matched by identity; a click on the second button falls to the else
            // branch and selects the second row.
            if (binding.firstValueView == view) {
                binding.firstValueView.setBackgroundResource(R.drawable.bg_springgreen_for_logo);
                binding.firstValueView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                binding.secondValueView.setBackgroundResource(R.drawable.bg_white_for_logo);
                binding.secondValueView.setTextColor(ContextCompat.getColor(getContext(), R.color.springgreen));
                binding.firstRow.setVisibility(VISIBLE);
                binding.secondRow.setVisibility(GONE);

            } else {
                binding.secondValueView.setBackgroundResource(R.drawable.bg_springgreen_for_logo);
                binding.secondValueView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                binding.firstValueView.setBackgroundResource(R.drawable.bg_white_for_logo);
                binding.firstValueView.setTextColor(ContextCompat.getColor(getContext(), R.color.springgreen));
                binding.secondRow.setVisibility(VISIBLE);
                binding.firstRow.setVisibility(GONE);
            }
        }
    }
}
