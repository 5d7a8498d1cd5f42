package helper

import android.content.SharedPreferences
import java.lang.reflect.Method

/** SharedPreferences.Editor.apply found by reflection (null where it cannot be found, so commit is used). */
object PrefsCompat {
    @JvmField
    val applyMethod: Method? = try {
        SharedPreferences.Editor::class.java.getMethod("apply")
    } catch (e: NoSuchMethodException) {
        null
    }
}
