package contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * The permission fragment's contracts (written from its calls): requestPermission asks for the
 * permissions it is given; requestMultiplePermissions opens the settings page it is given (the
 * rationale's "settings" button) and answers whether the user came back with RESULT_OK.
 */
object PermissionContracts {
    val requestPermission = PermissionResultContract()
    val requestMultiplePermissions = SettingsResultContract()
}

/** Opens the given settings intent; the answer names no permission, only whether the page returned RESULT_OK. */
class SettingsResultContract : ActivityResultContract<Intent, Pair<String, Boolean>>() {
    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): Pair<String, Boolean> =
        "" to (resultCode == android.app.Activity.RESULT_OK)
}

/** Answers with the first denied permission and false, or the first permission and true when all are granted. */
class PermissionResultContract : ActivityResultContract<Array<String>, Pair<String, Boolean>>() {
    private val multiple = ActivityResultContracts.RequestMultiplePermissions()

    override fun createIntent(context: Context, input: Array<String>): Intent = multiple.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Pair<String, Boolean> {
        val results = multiple.parseResult(resultCode, intent)
        val denied = results.entries.firstOrNull { !it.value }
        return if (denied != null) denied.key to false else (results.keys.firstOrNull() ?: "") to true
    }
}
