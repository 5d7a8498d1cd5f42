/*
 * Holds the texts of one rationale dialog: a title and message given by the caller, plus button
 * labels read from string resources at construction. Construction and the shared DEFAULT both read
 * RationaleDialogShower.appContext and throw IllegalArgumentException while it is null. Equality,
 * hash and string form cover all six texts.
 */
package alleren.rationale

import com.belrovio.alleren.R

class RequestPermissionRationale(
    val deniedTitle: String? = null,
    val deniedMessage: String,
) {
    val alwaysDeniedMessage: CharSequence
    val deniedNegativeText: CharSequence
    val deniedPositiveText: CharSequence
    val alwaysDeniedPositiveText: CharSequence

    init {
        val context = RationaleDialogShower.appContext ?: throw IllegalArgumentException("AlleRen has not initialize!!!")
        val permissionNegative =  context.resources.getString(R.string.permission_button_negative)
        val permissionPositive =  context.resources.getString(R.string.permission_button_positive)
        val permissionPositiveSetting = context.resources.getString(R.string.permission_button_positive_settings)

        // The permanent-denial message is the same as deniedMessage; only the positive button
        // label differs between the two cases.
        alwaysDeniedMessage = deniedMessage
        deniedNegativeText = permissionNegative
        deniedPositiveText = permissionPositive
        alwaysDeniedPositiveText = permissionPositiveSetting
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RequestPermissionRationale) return false
        if (deniedTitle != other.deniedTitle) return false
        if (deniedMessage != other.deniedMessage) return false
        if (alwaysDeniedMessage != other.alwaysDeniedMessage) return false
        if (deniedNegativeText != other.deniedNegativeText) return false
        if (deniedPositiveText != other.deniedPositiveText) return false
        if (alwaysDeniedPositiveText != other.alwaysDeniedPositiveText) return false
        return true
    }

    /**
     * Each step adds the previous result and multiplies by 31; with a null title the first value
     * is 0, so result becomes deniedMessage.hashCode() * 31 before the next field is added.
     */
    override fun hashCode(): Int {
        var result = (deniedTitle?.hashCode() ?: 0) * 31
        result = (deniedMessage.hashCode() + result) * 31
        result = (alwaysDeniedMessage.hashCode() + result) * 31
        result = (deniedNegativeText.hashCode() + result) * 31
        result = (deniedPositiveText.hashCode() + result) * 31
        return alwaysDeniedPositiveText.hashCode() + result
    }

    override fun toString(): String {
        return "RequestPermissionRationale(deniedTitle=$deniedTitle, deniedMessage=$deniedMessage, alwaysDeniedMessage=$alwaysDeniedMessage, deniedNegativeText=$deniedNegativeText, deniedPositiveText=$deniedPositiveText, alwaysDeniedPositiveText=$alwaysDeniedPositiveText)"
    }

    companion object {
        val DEFAULT: RequestPermissionRationale

        /**
         * Runs once, when the companion object is first initialized, building DEFAULT from the
         * default title and content strings; appContext must be set by then.
         */
        init {
            val context = RationaleDialogShower.appContext ?: throw IllegalArgumentException("AlleRen has not initialize!!!")

            val permissionDefaultTitle = context.resources.getString(R.string.permission_default_title)
            val permissionDefaultContent = context.resources.getString(R.string.permission_default_content)

            DEFAULT = RequestPermissionRationale(permissionDefaultTitle, permissionDefaultContent)
        }
    }
}
