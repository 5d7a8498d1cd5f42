package compress

import android.content.Context
import android.net.Uri
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener

/**
 * The picture picker's compress step (kind 1, flag unused): the picked images are used as they
 * are, each source reported with no compressed copy, so the picker keeps the original file.
 */
class ClassFileFilter(private val kind: Int, private val flag: Byte) : CompressFileEngine {
    override fun onStartCompress(context: Context, source: ArrayList<Uri>, call: OnKeyValueResultCallbackListener) {
        for (uri in source) {
            call.onCallback(uri.toString(), null)
        }
    }
}
