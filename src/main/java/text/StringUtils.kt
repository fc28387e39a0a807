/*
 * Thin wrappers over Kotlin's string functions, marked @JvmStatic so Java code can call them on
 * the object directly.
 */
package text

/** String helpers under the names the screens and services use. */
object StringUtils {
    @JvmStatic
    fun equals(first: String?, second: String?, ignoreCase: Boolean): Boolean =
        first.equals(second, ignoreCase)

    @JvmStatic
    fun endsWith(text: String, suffix: String): Boolean = text.endsWith(suffix)

    /** Splits at any of the delimiters; `limit` 0 keeps every part, `mask` changes nothing. */
    @JvmStatic
    fun split(text: String, delimiters: Array<String>, limit: Int, mask: Int): List<String> =
        text.split(*delimiters, limit = limit)

    /** The part of a link segment before the delimiter (the whole segment when it has none). */
    @JvmStatic
    fun extractName(segment: String, delimiter: String): String = segment.substringBefore(delimiter)
}
