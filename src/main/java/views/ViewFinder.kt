package views

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.config.AppContext
import com.aldavia.boba.app.App
import java.util.concurrent.ThreadPoolExecutor

/**
 * Finds the child views that the view bindings bind, and hands out the application and its context
 * (AppContext.app, so App must have set it first).
 */
object ViewFinder {

    /** The shared pool for update downloads, made on first use by its caller. */
    @JvmField
    var executor: ThreadPoolExecutor? = null

    /** The view with this id below root (root itself is not matched), or null. */
    private fun childView(id: Int, root: View): View? {
        if (root !is ViewGroup) {
            return null
        }
        for (i in 0 until root.childCount) {
            val view = root.getChildAt(i).findViewById<View>(id)
            if (view != null) {
                return view
            }
        }
        return null
    }

    @JvmStatic
    @JvmName("findChildViewByIdAny")
    fun findChildViewById(id: Int, root: View): View? = childView(id, root)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : View?> findChildViewById(id: Int, root: View): T = childView(id, root) as T

    @JvmStatic
    fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun appContext(): Context = AppContext.app

    @JvmStatic
    fun getApp(): App = AppContext.app
}
