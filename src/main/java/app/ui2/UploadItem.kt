/*
 * Pairs a local file with a mutable upload url that starts null. Equality and hash cover both, so
 * a null url hashes to file.hashCode() * 31.
 */
package app.ui2

import java.io.File

class UploadItem(val file: File) {
    var url: String? = null

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj !is UploadItem) return false
        if (file != obj.file) return false
        if (url != obj.url) return false
        return true
    }
    override fun hashCode(): Int {
        return file.hashCode() * 31 + (url?.hashCode() ?: 0)
    }
    override fun toString(): String {
        return "Uploading(file=$file, url=$url)"
    }
}
