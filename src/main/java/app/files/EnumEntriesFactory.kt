package app.files

import com.garlerix.model.Models
import java.io.File

/** Where the gift effect (vap) files are copied before they play. */
object EnumEntriesFactory {
    /** The vap folder under the app's files folder, made on first use. */
    @JvmStatic
    fun storageDir(): File = File(Models.context.filesDir, "vap").apply { mkdirs() }

    /** The same folder, as the play step reads it. */
    @JvmStatic
    fun getVapDir(): File = storageDir()
}
