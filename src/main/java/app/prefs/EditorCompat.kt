package app.prefs

import android.content.SharedPreferences
import java.lang.reflect.Method

object EditorCompat {
    /** SharedPreferences.Editor.apply, or null where it cannot be found. */
    val applyMethod: Method? = try {
        SharedPreferences.Editor::class.java.getMethod("apply")
    } catch (e: NoSuchMethodException) {
        null
    }
}
