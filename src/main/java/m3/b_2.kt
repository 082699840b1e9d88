package m3

/** The code's shrunk name for com.google.gson.annotations.SerializedName. */
typealias b_2 = com.google.gson.annotations.SerializedName
