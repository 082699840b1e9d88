package text

/** The first [count] characters of [text] (all of it when shorter), e.g. for masking a secret in a log. */
fun visiblePart(count: Int, text: String): String = text.take(count)
