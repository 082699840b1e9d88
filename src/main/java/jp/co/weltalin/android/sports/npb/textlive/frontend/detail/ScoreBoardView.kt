/*
 * Shows a baseball score board as a RelativeLayout whose content is inflated through data binding
 * in onFinishInflate, so every other method needs that to have run first. updateScoreBoard pushes
 * a LiveMatchSummary into the binding, writes both team names, and builds or refreshes one
 * TextView per inning in the home and visitor rows. Both rows share a single numbered header row.
 * highlightInning recolours one row against an inning id stored on each TextView. onMeasure sizes
 * the name column and the name text from the current name lengths before normal measurement runs.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.databinding.ScoreBoardBinding
import app.databinding.GameDetailScoreBoardInningScoreListBinding
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.InningInfo
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.LiveMatchSummary
import java.util.regex.Pattern

class ScoreBoardView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    /**
     * Assigned only in onFinishInflate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ScoreBoardBinding
        private set

    fun updateScoreBoard(scoreBoard: LiveMatchSummary, resultIsVisible: Boolean) {
        binding.status = scoreBoard
        binding.flag = resultIsVisible
        val homeTeam = scoreBoard.home
        val awayTeam = scoreBoard.away
        setTeamNames(homeTeamName = homeTeam.team.nameOne, visitorTeamName = awayTeam.team.nameOne)
        // Home is bound before visitor, so the home row grows the shared header row first, and the
        // visitor row adds header labels only for inning numbers the home row has not reached.
        bindInnings(binding.gameDetailScoreBoardInningScoreHome, homeTeam.innings)
        bindInnings(binding.gameDetailScoreBoardInningScoreVisitor, awayTeam.innings)
        binding.scoreBoard.viewTreeObserver.addOnGlobalLayoutListener(
            ScoreBoardLayoutListener(binding.scoreBoard)
        )
    }

    private fun bindInnings(target: GameDetailScoreBoardInningScoreListBinding, inningInfoList: List<InningInfo>) {
        for (inningInfo in inningInfoList) {
            val inningsIdxStr = inningInfo.number
            // Inning numbers must be numeric strings, because toInt throws NumberFormatException
            // otherwise.
            val inningsIdx = inningsIdxStr.toInt()

            // header
            val headerLinerLayout = binding.detailLayout
            // A header label is added only when the header count is below the inning number, so
            // innings are expected in ascending order from 1. With two headers present, inning 3
            // appends "3" and inning 2 adds nothing. If the numbers skip, as in 1 then 3, the
            // label "3" lands in the second slot.
            if (headerLinerLayout.childCount < inningsIdx) {
                val textView = LayoutInflater.from(context).inflate(
                    R.layout.single_text_view,
                    binding.detailLayout,
                    false
                ) as TextView
                textView.text = inningsIdxStr
                binding.detailLayout.addView(textView)
            }

            // detail
            val viewTag = "score_board_inning_" + inningsIdxStr
            val linearLayout = target.contentLayout
            var textView = linearLayout.findViewWithTag<TextView>(viewTag)
            if (textView == null) {
                textView =
                    LayoutInflater.from(linearLayout.context).inflate(R.layout.score_board_inning_text_view,
                        linearLayout,
                        false
                    ) as TextView
                textView.tag = "score_board_inning_" + inningsIdxStr
                linearLayout.addView(textView)
            }
            with(textView) {
                text = inningInfo.inningLabel
                // Top-half innings are red and all others blue; highlightInning, when called,
                // replaces these colours with white or red.
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (inningInfo.isTop) R.color.score_board_red else R.color.score_board_blue
                    )
                )
                // highlightInning compares its inningId argument against this stored id.
                setTag(R.id.inning_id, inningInfo.inningId)
                setOnClickListener(ScoreBoardTagClickListener())
                // An "X" label leaves the cell not clickable, although the listener is still
                // attached.
                isClickable = inningInfo.inningLabel != "X"
            }
        }
    }

    fun setTeamNames(homeTeamName: String, visitorTeamName: String) {
        binding.scoreBoardHomeNameText.text = homeTeamName
        binding.scoreBoardVisitorNameText.text = visitorTeamName
    }

    fun highlightInning(innings: GameDetailScoreBoardInningScoreListBinding, inningId: String) {
        val linearLayout = innings.contentLayout
        val inningsTextViewCount = linearLayout.childCount
        // Every child of contentLayout is cast to TextView, so any other child type throws
        // ClassCastException. For an empty row the range 0..-1 is empty and nothing changes.
        for (idx in 0..inningsTextViewCount - 1) {
            val textView = linearLayout.getChildAt(idx) as TextView
            val color = when {
                // 最終回のXは色変更しない
                textView.text == "X" -> Color.WHITE
                // getTag returns Any?, so this is an equals check between the id string and the
                // stored tag; a cell with no stored id stays white.
                inningId == textView.getTag(R.id.inning_id) -> ContextCompat.getColor(
                    context,
                    R.color.score_board_red
                )
                else -> Color.WHITE
            }
            textView.setTextColor(color)
        }
    }

    fun getScoreBoard(): LiveMatchSummary? {
        // Returns null until a status has been bound, for example before the first
        // updateScoreBoard.
        return binding.status
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val inflater = LayoutInflater.from(context)
        // Attaches the score_board layout to this view; binding becomes usable only from this
        // point.
        binding = DataBindingUtil.inflate<ScoreBoardBinding>(
            inflater,
            R.layout.score_board,
            this,
            true
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // runnerLength and errorLength hold the home and visitor name lengths, read through the
        // binding extension properties below.
        val runnerLength = binding.scoreBoardHomeNameText.text.length
        val errorLength = binding.scoreBoardVisitorNameText.text.length

        // With a threshold of 2, any name of two or more characters switches to the computed
        // column width. The default width and small text are used only when both names have zero
        // or one character.
        if (runnerLength >= NAME_TEXT_MULTI_LINE_LENGTH || errorLength >= NAME_TEXT_MULTI_LINE_LENGTH) {
            // QABC など英数字の場合は文字サイズが異なる
            val altFont1 =
                Pattern.matches(NPBAlphameric, binding.scoreBoardHomeNameText.text.toString())
            val size1 = if (altFont1) {
                binding.scoreBoardHomeNameText.resources.getDimensionPixelSize(R.dimen.textlive_detail_alt_name_text_size)
            } else {
                binding.scoreBoardHomeNameText.resources.getDimensionPixelSize(R.dimen.textlive_detail_name_text_size)
            }
            binding.scoreBoardHomeNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size1.toFloat())
            val altFont2 =
                Pattern.matches(NPBAlphameric, binding.scoreBoardVisitorNameText.text.toString())
            val size2 = if (altFont2) {
                binding.scoreBoardVisitorNameText.resources.getDimensionPixelSize(R.dimen.textlive_detail_alt_name_text_size)
            } else {
                binding.scoreBoardVisitorNameText.resources.getDimensionPixelSize(R.dimen.textlive_detail_name_text_size)
            }
            binding.scoreBoardVisitorNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size2.toFloat())
            val maxTeamNameLength = Math.max(runnerLength, errorLength)
            // Example: names of 3 and 2 characters, with a letter width of 40px and a margin of
            // 8px, give 3 × 40 + 8 × 2 = 136px.
            val width = maxTeamNameLength * resources.getDimensionPixelSize(R.dimen.textlive_detail_name_one_letter_width_size)
            val addWidth = resources.getDimensionPixelSize(R.dimen.textlive_detail_name_margin_size) * 2
            val teamNameLayoutParams = RelativeLayout.LayoutParams(width + addWidth, ViewGroup.LayoutParams.MATCH_PARENT)
            binding.headerLayout.layoutParams = teamNameLayoutParams
        } else {
            binding.headerLayout.layoutParams = defaultNameAreaLayoutParams

            binding.scoreBoardHomeNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, binding.scoreBoardHomeNameText.resources.getDimensionPixelSize(R.dimen.textlive_detail_name_text_size_small).toFloat())
            binding.scoreBoardVisitorNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, binding.scoreBoardVisitorNameText.resources.getDimensionPixelSize(R.dimen.textlive_detail_name_text_size_small).toFloat())
        }
        // Text sizes and layout params are set before super.onMeasure, so this same measurement
        // pass already uses them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Builds a new LayoutParams on every read, using the default name area width and full parent
     * height.
     */
    private val defaultNameAreaLayoutParams
        private get() = RelativeLayout.LayoutParams(
            resources.getDimensionPixelSize(R.dimen.textlive_detail_name_area_default_width),
            ViewGroup.LayoutParams.MATCH_PARENT
        )

    // The binding's names for the team name texts and the two inning score rows.
    val ScoreBoardBinding.scoreBoardHomeNameText get() = runnersView
    val ScoreBoardBinding.scoreBoardVisitorNameText get() = errorsView
    val ScoreBoardBinding.gameDetailScoreBoardInningScoreHome get() = homeLogo
    val ScoreBoardBinding.gameDetailScoreBoardInningScoreVisitor get() = awayLogo

    companion object {
        const val INITIAL_INDEX = 0
        const val NAME_TEXT_MULTI_LINE_LENGTH = 2
        /**
         * Matches a whole string of one or more ASCII letters or digits; an empty string does not
         * match.
         */
        const val NPBAlphameric = "^[0-9a-zA-Z]+\$"
    }
}
