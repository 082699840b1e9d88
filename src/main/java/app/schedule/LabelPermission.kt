package app.schedule

import m3.b_2

data class LabelPermission(
    @b_2("LabelTitle") var labelTitle: String? = null,
    @b_2("Permission") var permission: Int? = null,
) {
    /**
     * Replaces the generated toString; only labelTitle and permission appear in the output.
     */
    override fun toString(): String {
        return "LiveVideo(labelTitle=$labelTitle, permission=$permission)"
    }
}
