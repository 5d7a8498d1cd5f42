/*
 * IOException subclass whose first constructor builds its message from a file, an optional second
 * file and an optional detail, so files a and b with "denied" give "a -> b: denied". The other
 * constructors pass straight to IOException.
 */
package app.filesystem

import java.io.File
import java.io.IOException

class FileAccessException : IOException {
     constructor(file: File, file2: File?, str: String?) : super(createMessage(file, file2, str))
     constructor() : super()
     constructor(str: String?) : super(str)
     constructor(str: String?, th: Throwable?) : super(str, th)
     constructor(th: Throwable?) : super(th)
    private companion object {
         fun createMessage(file: File, file2: File?, str: String?): String {
            val sb = StringBuilder(file.toString())
            if (file2 != null) {
                sb.append(" -> $file2")
            }
            if (str != null) {
                sb.append(": $str")
            }
            return sb.toString()
        }
    }
}
