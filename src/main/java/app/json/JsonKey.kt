package app.json

/** The code's shrunk name for com.google.gson.annotations.SerializedName. */
typealias JsonKey = com.google.gson.annotations.SerializedName
