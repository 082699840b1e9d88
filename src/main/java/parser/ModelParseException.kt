package parser

/** The code's name for the exception Gson throws on a payload it cannot map. */
typealias ModelParseException = com.google.gson.JsonParseException
