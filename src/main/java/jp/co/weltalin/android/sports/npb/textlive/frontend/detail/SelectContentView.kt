/*
 * Hosts a replay control panel whose buttons switch between four content panes, and fills two of
 * them: a pitch chart and a pitcher-versus-batter stats table. onFinishInflate must run first,
 * because it creates the binding that every other method reads and wires the shared click listener
 * to the buttons. The current pane lives in selected, and updateSelectIcons redraws the buttons
 * and pane visibility from it. hasSelectIcon decides whether the stats pane's icon looks and acts
 * enabled. bindGameLiveData sets hasSelectIcon from the data it receives and then redraws, while
 * settingReplay trims the panel for replay and can force the pitch pane.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.click.SelectContentClickListener
import app.util3.ContextColors
import app.databinding.ReplayControlBinding
import app.databinding.RunnerBaseBinding
import app.databinding.SingleTextBinding
import app.databinding.TwoRowBinding
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.CombinationOfPitches
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.ConditionsStats

class SelectContentView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs, 0) {

    /**
     * Each value names one pane; updateSelectIcons shows only the pane matching selected and hides
     * the other three.
     */
    enum class Selectable {
        RUNNER,
        COMBINATION_OF_PITCH,
        POSITION,
        CONDITIONAL_STATS,
        ;
    }

    /**
     * Set in onFinishInflate; because it is lateinit, calling any bind or update method before
     * inflation finishes throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ReplayControlBinding
    /**
     * Read when inflating and when redrawing icons; with the default false, the select icon starts
     * disabled and unclickable until bindGameLiveData receives a pitcher or a batter.
     */
    var hasSelectIcon = false
    /**
     * Defaults to the runner pane; settingReplay can change it, and selectedItem reads and writes
     * this same value.
     */
    var selected = Selectable.RUNNER
    // The click listener's name for `selected`.
    var selectedItem: Selectable by this::selected

    /**
     * A single instance is shared by the three pane buttons and the select icon.
     */
    private val onClickListener = SelectContentClickListener(this, 1)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // attachToRoot true adds the inflated layout as this view's child, so the binding's views
        // are ready as soon as this returns.
        binding = ReplayControlBinding.inflate(LayoutInflater.from(context), this, true)
        binding.runnerButton.setOnClickListener(onClickListener)
        binding.combinationButton.setOnClickListener(onClickListener)
        binding.positionButton.setOnClickListener(onClickListener)
        // Unless hasSelectIcon was set before inflation it is still false here, so the icon only
        // gets the disabled image and no listener.
        if (hasSelectIcon) {
            binding.selectIcon.setOnClickListener(onClickListener)
        } else {
            binding.selectIcon.setImageResource(R.drawable.select_control_icon_disable)
        }
    }

    /**
     * Rebuilds the pitch chart with one numbered ball per pitch, in list order, styled by pitch
     * type and direction and placed over the ball zone, then picks the batter image from the
     * batter type.
     */
    fun bindCombinationOfPitches(combinationOfPitches: CombinationOfPitches) {
        val pitchesView = binding.combinationContent
        // Clearing first keeps repeated calls from stacking balls from earlier data; an empty
        // pitchingList leaves the chart empty.
        pitchesView.binding.ballContainer.removeAllViews()
        for (pitching in combinationOfPitches.pitchingList) {
            val container = pitchesView.binding.ballContainer
            // ballZoneLayout is passed only for layout parameters; with attachToRoot false the
            // ball is added to ballContainer below, not to the zone layout.
            val ballBinding = SingleTextBinding.inflate(
                LayoutInflater.from(pitchesView.context),
                pitchesView.binding.ballZoneLayout,
                false
            )
            val ballText = ballBinding.text
            ballText.text = pitching.num.toString()
            // Ball background depends on the pitch type and its direction
            ballText.setBackgroundResource(
                when (pitching.type) {
                    // Types 1 to 6 each have their own backgrounds for directions 2 to 7 plus a
                    // fallback for other directions; any other type gets the same value as type
                    // 6's fallback.
                    1 -> when (pitching.direction) {
                        2 -> 2131231172
                        3 -> 2131231178
                        4 -> 2131231206
                        5 -> 2131231194
                        6 -> 2131231188
                        7 -> 2131231200
                        else -> 2131231208
                    }
                    2 -> when (pitching.direction) {
                        2 -> 2131231169
                        3 -> 2131231175
                        4 -> 2131231203
                        5 -> 2131231191
                        6 -> 2131231185
                        7 -> 2131231197
                        else -> 2131231166
                    }
                    3 -> when (pitching.direction) {
                        2 -> 2131231171
                        3 -> 2131231177
                        4 -> 2131231205
                        5 -> 2131231193
                        6 -> 2131231187
                        7 -> 2131231199
                        else -> 2131231182
                    }
                    4 -> when (pitching.direction) {
                        2 -> 2131231167
                        3 -> 2131231173
                        4 -> 2131231201
                        5 -> 2131231189
                        6 -> 2131231183
                        7 -> 2131231195
                        else -> 2131231162
                    }
                    5 -> when (pitching.direction) {
                        2 -> 2131231170
                        3 -> 2131231176
                        4 -> 2131231204
                        5 -> 2131231192
                        6 -> 2131231186
                        7 -> 2131231198
                        else -> 2131231180
                    }
                    6 -> when (pitching.direction) {
                        2 -> 2131231168
                        3 -> 2131231174
                        4 -> 2131231202
                        5 -> 2131231190
                        6 -> 2131231184
                        7 -> 2131231196
                        else -> 2131231164
                    }
                    else -> 2131231164
                }
            )
            // Types 1 and 5 share one text color; every other type, unknown ones included, uses
            // the other.
            ballText.setTextColor(
                ContextColors.getColorSafe(
                    pitchesView.context,
                    if (pitching.type != 1 && pitching.type != 5) 2131100299 else 2131100302
                )
            )
            // pitching.x is scaled so that 200 units span the zone width and is then subtracted,
            // so a larger x moves the ball left; taking off half the ball width makes the point
            // the ball's center. Example: base x 300, zone width 400, ball width 40 and x 50 give
            // 300 - 100 - 20 = 180.
            ballText.x = pitchesView.basePosition.x - pitching.x * pitchesView.ballZoneSize.width / 200f -
                pitchesView.ballBaseSize.width / 2
            // pitching.y uses 250 units per zone height and is added, so a larger y moves the ball
            // down from base y. Example: y 125, zone height 500, base y 100 and ball height 40
            // give 250 + 100 - 20 = 330.
            ballText.y = pitching.y * pitchesView.ballZoneSize.height / 250f + pitchesView.basePosition.y -
                pitchesView.ballBaseSize.height / 2
            // Shift the number inside the ball according to the direction
            val padding = when (pitching.direction) {
                // Directions 2 to 6 pad by a third or a fifth of the ball's width or height;
                // direction 7 and any other value leave the number unpadded.
                2 -> CombinationOfPitchesView.Padding(pitchesView.ballBaseSize.width / 3, 0, 0)
                3 -> CombinationOfPitchesView.Padding(0, pitchesView.ballBaseSize.width / 5, 0)
                4 -> CombinationOfPitchesView.Padding(0, 0, pitchesView.ballBaseSize.height / 3)
                5 -> CombinationOfPitchesView.Padding(pitchesView.ballBaseSize.width / 5, 0, 0)
                6 -> CombinationOfPitchesView.Padding(0, pitchesView.ballBaseSize.width / 3, 0)
                else -> CombinationOfPitchesView.Padding(0, 0, 0)
            }
            ballText.setPadding(padding.left, padding.top, padding.right, padding.bottom)
            container.addView(ballBinding.root)
        }
        // A null batter, or a type other than 1 or 2, uses the fallback image.
        pitchesView.binding.batterImage.setImageResource(
            when (combinationOfPitches.batter?.type) {
                1 -> 2131231307
                2 -> 2131231309
                else -> 2131231308
            }
        )
    }

    /**
     * Fills the stats pane with a pitcher column and a batter column, each inflated from layouts
     * chosen by name from the player's type, then orders the columns and refreshes the select icon
     * state.
     */
    fun bindGameLiveData(conditionsStats: ConditionsStats, eventType: String) {
        val dataView = binding.conditionalContent
        val dataBinding = dataView.binding
        // Both columns are emptied first, so a rebind replaces their content rather than appending
        // to it.
        dataBinding.leftContainer.removeAllViews()
        dataBinding.rightContainer.removeAllViews()
        val pitcher = conditionsStats.pitcher
        val pitcherName = pitcher?.name
        val batter = conditionsStats.batter
        val batterName = batter?.name
        // A missing or zero type falls back to layout type 1
        val pitcherType = if (pitcher == null || pitcher.type == 0) 1 else pitcher.type
        // Layouts are looked up by name at runtime, so a pitcher of type 2 needs both
        // game_live_data_content_pitcher_type_2 and game_live_data_content_pitcher_item_type_2 to
        // exist; getIdentifier returns 0 when no resource has that name.
        val pitcherLayoutId = dataView.resources.getIdentifier(
            "game_live_data_content_pitcher_type_$pitcherType", "layout", dataView.context.packageName
        )
        val pitcherItemLayoutId = dataView.resources.getIdentifier(
            "game_live_data_content_pitcher_item_type_$pitcherType", "layout", dataView.context.packageName
        )
        // A null pitcher or a null item list passes a null iterator to populateRows.
        val pitcherView = dataView.populateRows(
            DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(dataView.context), pitcherLayoutId, null, false),
            pitcherItemLayoutId,
            pitcher?.items?.iterator()
        )
        // Same fallback as for the pitcher: a missing batter or type 0 uses the type 1 layouts.
        val batterType = if (batter == null || batter.type == 0) 1 else batter.type
        val batterLayoutId = dataView.resources.getIdentifier(
            "game_live_data_content_batter_type_$batterType", "layout", dataView.context.packageName
        )
        val batterItemLayoutId = dataView.resources.getIdentifier(
            "game_live_data_content_batter_item_type_$batterType", "layout", dataView.context.packageName
        )
        val batterView = dataView.populateRows(
            DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(dataView.context), batterLayoutId, null, false),
            batterItemLayoutId,
            batter?.items?.iterator()
        )
        // Applies only to the exact string "mlb"; the inner checks cover a missing pitcher or type
        // 0 or 1, which are exactly the cases where pitcherType resolved to 1, and hide one view
        // of that layout.
        if ("mlb" == eventType) {
            if (pitcher != null) {
                if (pitcher.type == 0 || pitcher.type == 1) {
                    pitcherView!!.findViewById<View>(2131362422).visibility = INVISIBLE
                }
            } else {
                pitcherView!!.findViewById<View>(2131362422).visibility = INVISIBLE
            }
        }
        // Names and views swap together, so each name always heads its own player's column.
        if (conditionsStats.isPitcherFirst) {
            dataBinding.setLeftName(pitcherName)
            dataBinding.setRightName(batterName)
            if (pitcherView != null) {
                dataBinding.leftContainer.addView(pitcherView)
            }
            if (batterView != null) {
                dataBinding.rightContainer.addView(batterView)
            }
        } else {
            dataBinding.setLeftName(batterName)
            dataBinding.setRightName(pitcherName)
            if (batterView != null) {
                dataBinding.leftContainer.addView(batterView)
            }
            if (pitcherView != null) {
                dataBinding.rightContainer.addView(pitcherView)
            }
        }
        // Runs last, so the icon state reflects the data just bound.
        setGameLiveSelectIconData(conditionsStats)
    }

    /**
     * With neither player the icon is disabled and its listener removed; otherwise it is enabled,
     * the whole panel is redrawn, and the shared listener is attached again.
     */
    private fun setGameLiveSelectIconData(conditionsStats: ConditionsStats) {
        if (conditionsStats.batter == null && conditionsStats.pitcher == null) {
            hasSelectIcon = false
            binding.selectIcon.apply {
                setImageResource(R.drawable.select_control_icon_disable)
                setOnClickListener(null)
            }
        } else {
            hasSelectIcon = true
            updateSelectIcons()
            binding.selectIcon.setOnClickListener(onClickListener)
        }
    }

    /**
     * Resets every button to its unselected image and hides every pane before showing the one for
     * selected; this order leaves just one pane visible.
     */
    fun updateSelectIcons() {
        binding.runnerButton.setImageResource(R.drawable.select_runner_button)
        binding.runnerContent.root.visibility = GONE
        binding.combinationButton.setImageResource(R.drawable.select_combination_button)
        binding.combinationContent.visibility = GONE
        binding.positionButton.setImageResource(R.drawable.select_position_button)
        binding.positionContent.root.visibility = GONE
        // The stats icon follows hasSelectIcon here, but when CONDITIONAL_STATS is selected the
        // branch below gives it the enable image regardless.
        binding.selectIcon.setImageResource(if (hasSelectIcon) R.drawable.select_control_icon else R.drawable.select_control_icon_disable)
        binding.conditionalContent.visibility = GONE
        val binding = binding
        when (selected) {
            Selectable.RUNNER -> {
                binding.runnerButton.setImageResource(R.drawable.select_runner_button_selected)
                binding.runnerContent.root.visibility = VISIBLE
            }
            Selectable.COMBINATION_OF_PITCH -> {
                binding.combinationButton.setImageResource(R.drawable.select_combination_button_selected)
                binding.combinationContent.visibility = VISIBLE
            }
            Selectable.POSITION -> {
                binding.positionButton.setImageResource(R.drawable.select_position_button_selected)
                binding.positionContent.root.visibility = VISIBLE
            }
            Selectable.CONDITIONAL_STATS -> {
                binding.selectIcon.setImageResource(R.drawable.select_control_icon_enable)
                binding.conditionalContent.visibility = VISIBLE
            }
        }
    }

    /**
     * Hides the position button and the select icon and shows the replay view; only
     * COMBINATION_OF_PITCH is applied, and any other argument leaves selected and the panes
     * unchanged.
     */
    fun settingReplay(selected: Selectable) {
        binding.positionButton.visibility = GONE
        binding.selectIcon.visibility = GONE
        binding.replayView.visibility = VISIBLE
        if (selected == Selectable.COMBINATION_OF_PITCH) {
            // this. is needed because the parameter shadows the property.
            this.selected = selected
            updateSelectIcons()
        }
    }

    // The bindings' names for the two stat columns, their names and the ball orbit image.
    private val TwoRowBinding.leftContainer get() = firstRow
    private val TwoRowBinding.rightContainer get() = secondRow
    private fun TwoRowBinding.setLeftName(name: String?) = setFirstLabel(name)
    private fun TwoRowBinding.setRightName(name: String?) = setSecondLabel(name)
    private val RunnerBaseBinding.ballOrbitImage get() = groundImage

    /**
     * Sets the runner pane's ground image through the ballOrbitImage alias above.
     */
    fun setBallOrbitImage(id: Int) {
        binding.runnerContent.ballOrbitImage.setImageResource(id)
    }
}
