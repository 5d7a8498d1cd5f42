package j9

import b9.D_2
import g9.s_2
import kotlin.jvm.internal.i_2

class c_2(
    @JvmField val i: e_2<*>,
    @JvmField val a: Any?,
    register: (Any?, Any?, Any?) -> Any?,
    handler: (Any?, Any?, Any?) -> Any?,
    @JvmField val d: com.android.billingclient.api.a_2,
    @JvmField val e: L8.i_2,
    @JvmField val f: (Any?, Any?, Any?) -> Any?
) {
    @JvmField var g: Any? = null
    /**
     * register must be an i_2, or construction throws.
     */
    @JvmField val b: i_2 = register as i_2
    @JvmField val c: Any? = handler
    /**
     * Stays -1 until set; it is passed to s_2 on release.
     */
    @JvmField var h = -1

    // releases what g holds: an s_2 is told index h, a D_2 is disposed
    fun a() {
        val state = g
        if (state is s_2) {
            state.g(h, i.a)
        } else {
            (state as? D_2)?.dispose()
        }
    }
}
