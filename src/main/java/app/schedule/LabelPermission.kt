/*
 * Gson maps the "LabelTitle" and "Permission" JSON keys onto this label-permission pair, and
 * either may be null.
 */
package app.schedule

import com.google.gson.annotations.SerializedName

data class LabelPermission(
    @SerializedName("LabelTitle") var labelTitle: String? = null,
    @SerializedName("Permission") var permission: Int? = null,
) {
    /**
     * Replaces the data-class default text with a fixed prefix followed by both fields.
     */
    override fun toString(): String {
        return "LiveVideo(labelTitle=$labelTitle, permission=$permission)"
    }
}
