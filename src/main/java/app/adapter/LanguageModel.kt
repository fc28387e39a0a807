/*
 * Holds one language entry: a display name, an ISO code and an optional drawable id, plus a
 * mutable selection flag that the adapter flips. equals and hashCode both include isCheck, so
 * toggling the selection changes equality and hash. An instance used as a hash key before a toggle
 * may then not be found.
 */
package app.adapter

class LanguageModel(
    @JvmField val languageName: String,
    @JvmField val isoLanguage: String,
    @JvmField val image: Int?,
) {
    @JvmField var isCheck: Boolean = false

    /** The language screens' name for [isCheck]. */
    var isChecked: Boolean
        get() = isCheck
        set(value) {
            isCheck = value
        }

    override fun toString(): String {
        return "LanguageModel(languageName=$languageName, isoLanguage=$isoLanguage, isCheck=$isCheck, image=$image)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LanguageModel) return false

        if (languageName != other.languageName) return false
        if (isoLanguage != other.isoLanguage) return false
        if (isCheck != other.isCheck) return false
        if (image != other.image) return false

        return true
    }

    override fun hashCode(): Int {
        var result = languageName.hashCode()
        result = 31 * result + isoLanguage.hashCode()
        result = 31 * result + isCheck.hashCode()
        // A null image hashes as 0, the same as an image id of 0.
        result = 31 * result + (image ?: 0)
        return result
    }
}
