/*
 * Its suspending run calls j on the held request with m_2.a and does nothing else.
 */
package app.flow

import com.bumptech.glide.h_2
import f9.m_2

internal class GlideLoadCoroutine(
    private val request: h_2<*>
) {
    suspend fun run() {
        request.j(m_2.a)
    }
}
