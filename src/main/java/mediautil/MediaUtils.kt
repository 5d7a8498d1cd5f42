/*
 * Forwards to media3's Util, so callers reach its SDK level, rounding-up division, equality and
 * error-code mapping under shorter names.
 */
package mediautil

import androidx.media3.common.util.Util

/** Short names for media3's Util members. */
object MediaUtils {
    val sdkInt: Int get() = Util.SDK_INT
    /**
     * For example, ceilDivide(7, 2) gives 4.
     */
    fun ceilDivide(numerator: Int, denominator: Int): Int = Util.ceilDivide(numerator, denominator)
    fun parseDiagnosticErrorCode(diagnosticsInfo: String?): Int = Util.getErrorCodeFromPlatformDiagnosticsInfo(diagnosticsInfo)
    fun mapDrmErrorCode(mediaDrmErrorCode: Int): Int = Util.getErrorCodeForMediaDrmErrorCode(mediaDrmErrorCode)
    fun objectsEqual(a: Any?, b: Any?): Boolean = Util.areEqual(a, b)
}
