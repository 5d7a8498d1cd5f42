package app.svga

import android.content.Context
import java.io.File

/** Start-up of the SVGA parser: makes the folder its files are cached in (the context's cache/svga). */
object SvgaSetup {
    var cacheDir: File? = null

    fun init(context: Context?) {
        if (context != null) {
            cacheDir = File(context.cacheDir, "svga").apply { mkdirs() }
        }
    }
}
