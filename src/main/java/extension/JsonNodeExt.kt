package extension

import com.fasterxml.jackson.databind.JsonNode

/**
 * The text of the field [name], or [default] when the field is absent or null.
 */
fun JsonNode.readText(name: String, default: String): String {
    val node = get(name)
    return if (node == null || node.isNull) default else node.asText()
}
