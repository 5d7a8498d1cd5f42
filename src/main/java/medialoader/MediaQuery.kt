package medialoader

import android.database.Cursor
import android.provider.MediaStore
import com.luck.picture.lib.entity.LocalMedia

/** The columns the phone's media scan reads (app.tasks.TaskRunnable kind 12) and a row's media. */
object MediaQuery {
    val PROJECTION = arrayOf(
        MediaStore.Files.FileColumns._ID,
        MediaStore.MediaColumns.DATA,
        MediaStore.MediaColumns.MIME_TYPE,
        MediaStore.MediaColumns.SIZE,
        MediaStore.MediaColumns.DURATION
    )

    /** The row's media, or null when it has no file path. */
    fun parseMedia(cursor: Cursor): LocalMedia? {
        val path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))
            ?: return null
        val media = LocalMedia()
        media.id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID))
        media.path = path
        media.realPath = path
        media.mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE))
        media.size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE))
        media.duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DURATION))
        return media
    }
}
