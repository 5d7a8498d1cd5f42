/*
 * Callback that sets the fragment's hasFamilyId flag to false whatever the value of kind.
 */
package app.family.ui

import com.aldavia.boba.home.family.FamilyManagerSettingFragment

class FamilyManagerFlagReset(
    val fragment: FamilyManagerSettingFragment,
    val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> fragment.hasFamilyId = false
            else -> fragment.hasFamilyId = false
        }
    }
}
