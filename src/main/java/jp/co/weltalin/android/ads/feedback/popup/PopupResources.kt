/*
 * Maps popup layouts, part ids and answer-row backgrounds to resource ids, with one lookup per
 * enum and a darkMode flag that picks a light or a dark table. The dialog fragments pass their own
 * darkMode, so the layout they inflate and the ids they look up come from the same theme. Each
 * when lists every constant of its enum with no else branch, so a new constant fails to compile
 * until it is mapped in both the light and the dark table.
 */
package jp.co.weltalin.android.ads.feedback.popup

import jp.co.weltalin.android.ads.R

object PopupResources {

    /**
     * ENQUETE_ANSWER is inflated once for each answer row and added inside the ENQUETE layout's
     * item container.
     */
    enum class LayoutType {
        BLOCK, ENQUETE, ENQUETE_ANSWER, ERROR
    }

    /**
     * These are the parts BlockDialogFragment looks up in the BLOCK layout of the same theme.
     */
    enum class PopupPart {
        TITLE, HIDDEN_VIEW, OPINION_VIEW, SETTING_TEXT, CANCEL, OVERLAY, LOADING
    }

    /**
     * ITEMS is the container that receives the inflated answer rows; SETTING_TEXT and CANCEL get
     * the listeners that share the answer views.
     */
    enum class EnquetePart {
        TITLE, NONLOGIN_TEXT, ITEMS, SETTING_TEXT, CANCEL, OVERLAY, LOADING
    }

    /**
     * EnqueteDialogFragment resolves the id for this single part inline, with its own light and
     * dark branches.
     */
    enum class AnswerPart {
        ANSWER_VIEW
    }

    /**
     * Chosen by row position: TOP for index 0, BOTTOM for the last index and plain for the rest,
     * so a single row gets TOP.
     */
    enum class BackgroundType {
        ENQUETE_ANSWER, ENQUETE_ANSWER_TOP, ENQUETE_ANSWER_BOTTOM
    }

    /**
     * DESCRIPTION is looked up only when the error dialog is asked to show a description.
     */
    enum class ErrorPart {
        TITLE, DESCRIPTION, CANCEL
    }

    /**
     * For example, (ENQUETE, true) returns yjfeedback_popup_enquete_dark and (ENQUETE, false)
     * returns the same name without the suffix.
     */
    fun getLayoutId(layoutType: LayoutType, darkMode: Boolean): Int {
        return if (!darkMode) {
            when (layoutType) {
                LayoutType.BLOCK -> R.layout.yjfeedback_popup_block
                LayoutType.ENQUETE -> R.layout.yjfeedback_popup_enquete
                LayoutType.ENQUETE_ANSWER -> R.layout.yjfeedback_popup_enquete_answer
                LayoutType.ERROR -> R.layout.yjfeedback_popup_error
            }
        } else {
            when (layoutType) {
                LayoutType.BLOCK -> R.layout.yjfeedback_popup_block_dark
                LayoutType.ENQUETE -> R.layout.yjfeedback_popup_enquete_dark
                LayoutType.ENQUETE_ANSWER -> R.layout.yjfeedback_popup_enquete_answer_dark
                LayoutType.ERROR -> R.layout.yjfeedback_popup_error_dark
            }
        }
    }

    /**
     * Both LOADING entries map to an icon id, which BlockDialogFragment reads as a FrameLayout and
     * fills with its spinner.
     */
    fun getPopupPartId(popupPart: PopupPart, darkMode: Boolean): Int {
        return if (!darkMode) {
            when (popupPart) {
                PopupPart.TITLE -> R.id.yjfeedback_popup_block_title
                PopupPart.HIDDEN_VIEW -> R.id.yjfeedback_in_feed_banner_hidden
                PopupPart.OPINION_VIEW -> R.id.yjfeedback_in_feed_banner_opinion
                PopupPart.SETTING_TEXT -> R.id.yjfeedback_in_feed_banner_setting_text
                PopupPart.CANCEL -> R.id.yjfeedback_in_feed_banner_cancel
                PopupPart.OVERLAY -> R.id.yjfeedback_in_feed_banner_overlay
                PopupPart.LOADING -> R.id.yjfeedback_in_feed_banner_icon
            }
        } else {
            when (popupPart) {
                PopupPart.TITLE -> R.id.yjfeedback_popup_block_title_dark
                PopupPart.HIDDEN_VIEW -> R.id.yjfeedback_in_feed_banner_hidden_dark
                PopupPart.OPINION_VIEW -> R.id.yjfeedback_in_feed_banner_opinion_dark
                PopupPart.SETTING_TEXT -> R.id.yjfeedback_in_feed_banner_setting_text_dark
                PopupPart.CANCEL -> R.id.yjfeedback_in_feed_banner_cancel_dark
                PopupPart.OVERLAY -> R.id.yjfeedback_in_feed_banner_overlay_dark
                PopupPart.LOADING -> R.id.yjfeedback_in_feed_banner_icon_dark
            }
        }
    }

    /**
     * The ids here are separate from the block ids above, even for parts that share an enum name,
     * such as SETTING_TEXT, CANCEL and OVERLAY.
     */
    fun getEnquetePartId(enquetePart: EnquetePart, darkMode: Boolean): Int {
        return if (!darkMode) {
            when (enquetePart) {
                EnquetePart.TITLE -> R.id.yjfeedback_in_feed_banner_enquete_title
                EnquetePart.NONLOGIN_TEXT -> R.id.yjfeedback_in_feed_banner_nonlogin_text
                EnquetePart.ITEMS -> R.id.yjfeedback_in_feed_banner_enquete_items
                EnquetePart.SETTING_TEXT -> R.id.yjfeedback_in_feed_banner_enquete_setting_text
                EnquetePart.CANCEL -> R.id.yjfeedback_in_feed_banner_enquete_cancel
                EnquetePart.OVERLAY -> R.id.yjfeedback_in_feed_banner_enquete_overlay
                EnquetePart.LOADING -> R.id.yjfeedback_in_feed_banner_enquete_icon
            }
        } else {
            when (enquetePart) {
                EnquetePart.TITLE -> R.id.yjfeedback_in_feed_banner_enquete_title_dark
                EnquetePart.NONLOGIN_TEXT -> R.id.yjfeedback_in_feed_banner_nonlogin_text_dark
                EnquetePart.ITEMS -> R.id.yjfeedback_in_feed_banner_enquete_items_dark
                EnquetePart.SETTING_TEXT -> R.id.yjfeedback_in_feed_banner_enquete_setting_text_dark
                EnquetePart.CANCEL -> R.id.yjfeedback_in_feed_banner_enquete_cancel_dark
                EnquetePart.OVERLAY -> R.id.yjfeedback_in_feed_banner_enquete_overlay_dark
                EnquetePart.LOADING -> R.id.yjfeedback_in_feed_banner_enquete_icon_dark
            }
        }
    }

    /**
     * These are drawable ids, which the caller loads with ResourcesCompat.getDrawable, not view
     * ids looked up in a layout.
     */
    fun getBackgroundId(backgroundType: BackgroundType, darkMode: Boolean): Int {
        return if (!darkMode) {
            when (backgroundType) {
                BackgroundType.ENQUETE_ANSWER -> R.drawable.yjfeedback_bg_in_feed_banner_enquete_answer
                BackgroundType.ENQUETE_ANSWER_TOP -> R.drawable.yjfeedback_bg_in_feed_banner_enquete_answer_top
                BackgroundType.ENQUETE_ANSWER_BOTTOM -> R.drawable.yjfeedback_bg_in_feed_banner_enquete_answer_bottom
            }
        } else {
            when (backgroundType) {
                BackgroundType.ENQUETE_ANSWER -> R.drawable.yjfeedback_bg_in_feed_banner_enquete_answer_dark
                BackgroundType.ENQUETE_ANSWER_TOP -> R.drawable.yjfeedback_bg_in_feed_banner_enquete_answer_top_dark
                BackgroundType.ENQUETE_ANSWER_BOTTOM -> R.drawable.yjfeedback_bg_in_feed_banner_enquete_answer_bottom_dark
            }
        }
    }

    /**
     * CANCEL is always looked up by the error dialog and gets its click listener; DESCRIPTION is
     * read only when showDescription is true.
     */
    fun getErrorPartId(errorPart: ErrorPart, darkMode: Boolean): Int {
        return if (!darkMode) {
            when (errorPart) {
                ErrorPart.TITLE -> R.id.yjfeedback_popup_error_title
                ErrorPart.DESCRIPTION -> R.id.yjfeedback_popup_error_description
                ErrorPart.CANCEL -> R.id.yjfeedback_popup_error_cancel
            }
        } else {
            when (errorPart) {
                ErrorPart.TITLE -> R.id.yjfeedback_popup_error_title_dark
                ErrorPart.DESCRIPTION -> R.id.yjfeedback_popup_error_description_dark
                ErrorPart.CANCEL -> R.id.yjfeedback_popup_error_cancel_dark
            }
        }
    }
}
