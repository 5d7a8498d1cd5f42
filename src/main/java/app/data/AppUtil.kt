package app.data

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.core.content.ContextCompat
import app.config.AppContext
import com.aldavia.boba.app.App
import com.aldavia.boba.home.family.contract.ContractDetailActivity

/** The application, the contract detail screen, drawables and request URIs and parameters. */
object AppUtil {

    @JvmStatic
    fun app(): App = AppContext.app

    /** Opens the detail screen of the contract [contractId]. */
    @JvmStatic
    fun openContractDetail(context: Context, contractId: Int) {
        val intent = Intent(context, ContractDetailActivity::class.java).putExtra("CONTRACT_ID", contractId)
        context.startActivity(intent)
    }

    @JvmStatic
    fun getDrawable(context: Context, resId: Int): Drawable? = ContextCompat.getDrawable(context, resId)

    /** [base] with each of [paths] appended as an already encoded path, e.g. "oauth2/v2.1", "token". */
    @JvmStatic
    fun buildUri(base: Uri, vararg paths: String): Uri {
        val builder = base.buildUpon()
        for (path in paths) builder.appendEncodedPath(path)
        return builder.build()
    }

    /** Alternating keys and values as an ordered map; a pair whose value is null is left out. */
    @JvmStatic
    fun buildParams(vararg keysAndValues: String?): LinkedHashMap<String, String> {
        val params = LinkedHashMap<String, String>()
        var i = 0
        while (i + 1 < keysAndValues.size) {
            val key = keysAndValues[i]
            val value = keysAndValues[i + 1]
            if (key != null && value != null) params[key] = value
            i += 2
        }
        return params
    }
}
