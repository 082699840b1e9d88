package dialog

/**
 * The MVP vote guide dialog. Its "arg_dialog_type" argument picks the layout as in
 * TypeDialogFragment. adType is the game's ad type.
 */
class MvpVoteDialogFragment(val adType: String?) : TypeDialogFragment() {
    constructor() : this(null)
}
