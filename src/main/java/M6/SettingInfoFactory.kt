/*
 * Shared no-argument factory that returns a new, empty SettingInfo on each call.
 */
package M6

class SettingInfoFactory : () -> SettingInfo {
    override fun invoke(): SettingInfo = SettingInfo()

    companion object {
        val instance: SettingInfoFactory = SettingInfoFactory()
    }
}
