package strings

/** See [text.StringUtils]. */
typealias StringUtils = text.StringUtils
