package app.args

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Fragment properties kept in the fragment's arguments under the property's name, so they survive
 * re-creation; null while the argument is absent.
 */
object ArgumentDelegates {

    val intArgument: ReadWriteProperty<Fragment, Int?> = Argument()

    val stringArgument: ReadWriteProperty<Fragment, String?> = Argument()

    /** The same delegates under the names other screens use. */
    val intArg: ReadWriteProperty<Fragment, Int?> get() = intArgument

    val stringArg: ReadWriteProperty<Fragment, String?> get() = stringArgument

    private class Argument<T> : ReadWriteProperty<Fragment, T?> {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        override fun getValue(thisRef: Fragment, property: KProperty<*>): T? =
            thisRef.arguments?.get(property.name) as T?

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T?) {
            val args = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
            when (value) {
                null -> args.remove(property.name)
                is Int -> args.putInt(property.name, value)
                else -> args.putString(property.name, value.toString())
            }
        }
    }
}
