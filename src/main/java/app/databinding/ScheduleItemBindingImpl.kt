/*
 * Binds a schedule view model to a header row made of a date title and left and right panels.
 * Calling setModel or invalidateAll sets dirty bits and requests a rebind. executeBindings then
 * reads and clears those bits under the lock. From the model's selected, current, first and last
 * dates it derives the title text, the title colour and the visibility of each panel. On a full
 * rebind it routes both panels' clicks through ClickHandler into onClick, which forwards them to
 * the model.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.viewpager.widget.ViewPager
import callback.ClickHandler
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.TextLiveUtils
import jp.co.weltalin.android.sports.npb.textlive.frontend.gamelist.GameListScheduleViewModel

internal class ScheduleItemBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any>
) : GamePagerBinding(component, view, os[6] as ViewPager, os[3] as ConstraintLayout, os[1] as ConstraintLayout), ClickHandler.ClickCallback {

    // bit 1: model changed, bit 2: full rebind
    var mDirtyFlags: Long
    val titleText: TextView

    val dateClickListener: ClickHandler
    val scheduleClickListener: ClickHandler

    companion object {
        /**
         * Maps layout ids to slots of the seven-entry array built by mapBindings; slot 6 is the
         * ViewPager handed to the superclass.
         */
        val sViewIds = SparseIntArray()

        init {
            sViewIds.put(R.id.dateSelect, 4)
            sViewIds.put(R.id.title, 5)
            sViewIds.put(R.id.prevNext, 6)
        }
    }

    constructor(view: View, component: DataBindingComponent?): this (component, view, ViewDataBinding.mapBindings(component, view, 7,
        null, sViewIds)) {
    }

    init {
        // Minus one sets every bit, but invalidateAll at the end of init replaces it with 2, so
        // the first pass is a full rebind.
        this.mDirtyFlags = -1
        (os[0] as ConstraintLayout).setTag(null)
        this.titleText = (os[2] as TextView).also { it.setTag(null) }
        this.leftPanel.setTag(null)
        this.rightPanel.setTag(null)
        setRootTag(view)
        // The ids 1 and 2 come back as sourceId in onClick; both handlers must exist before
        // invalidateAll, because the full rebind attaches them.
        this.dateClickListener = ClickHandler(this, 1)
        this.scheduleClickListener = ClickHandler(this, 2)
        invalidateAll()
    }

    override fun onClick(sourceId: Int, view: View) {
        when(sourceId) {
            // Both ids take the same path, and a click that arrives with no model set is dropped.
            1 -> model?.onClick(view)
            2 -> model?.onClick(view)
        }
    }

    override fun setModel(model: GameListScheduleViewModel?) {
        this.mModel = model
        synchronized(this) {
            // Bit 1 alone passes the mask of 3 in executeBindings, so it updates text, colour and
            // visibility but never rewires listeners, which needs bit 2.
            this.mDirtyFlags = this.mDirtyFlags or 1
        }
        // 17 is the same variable id that setVariable accepts.
        notifyPropertyChanged(17)
        super.requestRebind()
    }

    override fun executeBindings() {
        var flag: Long
        var z: Boolean
        var title: String? = null
        var currentDateColor: Int
        var dateSelectVisibility: Int
        var playLastGame: Boolean
        val model = this.model
        var z3 = false
        // Taking the flags and clearing them under the lock means a setModel during binding sets
        // bits for the next pass instead of being lost.
        synchronized(this) {
            flag = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        if (flag and 3 != 0L) {
            if (model != null) {
                // True when the selected date differs from the schedule's last date; with a null
                // schedule it is true whenever a date is selected.
                z3 = model.selectedDate != model.schedule?.lastDate
                val selectedDate = model.selectedDate
                z = model.getCurrentDate() == selectedDate
                // When the selected date is null or empty, the current date is formatted instead.
                title = if (model.selectedDate.isNullOrEmpty()) TextLiveUtils.formatDateJapanese(model.getCurrentDate()) else TextLiveUtils.formatDateJapanese(model.selectedDate)
                playLastGame = model.selectedDate != model.schedule?.firstDate
            } else {
                playLastGame = false
                z = false
            }
            if (z3) {
                flag = flag or 8
            } else {
                flag = flag or 4
            }
            if (flag and 3 != 0L) {
                flag = if (z) {
                    flag or 32
                } else {
                    flag or 16
                }
            }
            if (flag and 3 != 0L) {
                flag = if (playLastGame) {
                    flag or 128
                } else {
                    flag or 64
                }
            }
            // The left panel shows only while the selected date is not the last date; INVISIBLE
            // keeps its layout space.
            dateSelectVisibility = if (z3) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            currentDateColor = if (z) {
                ViewDataBinding.getColorFromResource(this.titleText, 2131099678)
            } else {
                ViewDataBinding.getColorFromResource(this.titleText, 2131100307)
            }
            // z is reused to carry the right panel's visibility, which is true when the selected
            // date is not the first date, into the apply step below.
            z = playLastGame
        } else {
            dateSelectVisibility = 0
            currentDateColor = 0
            z = false
        }
        if (flag and 3 != 0L) {
            TextViewBindingAdapter.setText(this.titleText, title)
            this.titleText.setTextColor(Integer.valueOf(currentDateColor))
            this.leftPanel.setVisibility(dateSelectVisibility)
            this.rightPanel.setVisibility(if (z) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            })
        }
        // Listeners are set only when bit 2 is present, so setModel alone never rewires them; the
        // left panel gets handler id 2 and the right panel gets id 1.
        if (flag and 2 != 0L) {
            this.leftPanel.setOnClickListener(scheduleClickListener)
            this.rightPanel.setOnClickListener(dateClickListener)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // True from construction until the first executeBindings clears the flags.
            return if (this.mDirtyFlags != 0L) {
                true
            } else {
                false
            }
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This assigns instead of ORing, so a pending bit 1 is dropped; bit 2 still passes the
            // mask of 3, so the model-derived updates also run.
            this.mDirtyFlags = 2
        }
        requestRebind()
    }

    override fun onFieldChange(i: Int, obj: Any?, i2: Int): Boolean {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false
    }

    override fun setVariable(i: Int, obj: Any?): Boolean {
        val z: Boolean
        // Any id other than 17 returns false; a non-null object of another type fails the cast and
        // throws.
        if (17 == i) {
            setModel(obj as GameListScheduleViewModel?)
            z = true
        } else {
            z = false
        }
        return z
    }
}
