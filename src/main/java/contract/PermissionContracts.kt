package contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/** The permission fragment's contracts (written from its calls): each asks for the permissions it is given. */
object PermissionContracts {
    val requestPermission = PermissionResultContract()
    val requestMultiplePermissions = PermissionResultContract()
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
