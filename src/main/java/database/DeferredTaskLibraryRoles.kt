package database

import u9.a_2
import u9.j_2
import u9.t_2
import java.security.cert.Certificate
import java.security.cert.X509Certificate

/**
 * The kinds of DeferredTask that forward to OkHttp's certificate-chain internals (kind 1 and the
 * last branch), moved here as they stood: nothing in the program builds them and their types are
 * not in it, so this file stays out of the build.
 */
internal class DeferredTaskLibraryRoles(
    val first: Any?,
    val kind: Int,
    val second: Any?,
    val third: Any?
) : () -> Any? {

    // 证书链清理
    constructor(builder: j_2, encodedUnchecked: List<Certificate>, baseUrl: String?) : this(baseUrl, 1, builder, encodedUnchecked)

    override fun invoke(): Any? {
        return when (kind) {
            1 -> {
                val cleaner = (second as j_2).b
                var data = third as List<Certificate>
                // A null result from c keeps the original list. Every element must be an
                // X509Certificate, or the map's cast throws.
                val cleanData = cleaner?.c(first as String?, data)
                if (cleanData != null) {
                    data = cleanData
                }

                data.map { it as X509Certificate }
            }
            else -> {
                val cleaner = (first as j_2).b!!
                val certificates = (second as t_2).a()
                cleaner.c((third as a_2).i.d, certificates)
            }
        }
    }
}
