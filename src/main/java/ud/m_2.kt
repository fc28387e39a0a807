package ud

import text.StringUtils

/** The string helper under its obfuscated name; [r0] is [StringUtils.extractName]. */
object m_2 {
    @JvmStatic
    fun r0(value: String, delimiter: String): String = StringUtils.extractName(value, delimiter)
}
