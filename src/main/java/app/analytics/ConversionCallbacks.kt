/*
 * Acts as an AppsFlyer conversion and attribution listener that only logs what it receives,
 * alongside small helpers: an identity timestamp mapping, a factory for fresh ArrayLists and an
 * arity check keyed on kind. The static pair stores and reads Serializable values in a Fragment's
 * arguments under a key built from a property name.
 */
package app.analytics

import android.os.Bundle

import androidx.core.widget.AnalyticsCallbackMarker
import androidx.fragment.app.Fragment

import com.appsflyer.AppsFlyerConversionListener

import functions.VarargFunction

import java.io.Serializable

import output.Request
import output.RequestOutput
import output.RequestResult
import output.TimestampMapper

import kotlin.jvm.internal.PropertyReference

import tv.danmaku.android.log.BLog

class ConversionCallbacks(val kind: Int) : ObjectFactory, TimestampMapper, RequestOutput, AppsFlyerConversionListener, AnalyticsCallbackMarker, VarargFunction {

    override fun identity(l: Long): Long {
        return l
    }

    /**
     * kind 8 needs 3 arguments, 9 needs 5 and any other value 7; a wrong count throws
     * IllegalArgumentException.
     */
    override fun call(vararg args: Any?): Any? {
        when (kind) {
            8 -> {
                if (args.size != 3) {
                    throw IllegalArgumentException("Func3 expecting 3 arguments.")
                }
                throw NullPointerException()
            }

            9 -> {
                if (args.size != 5) {
                    throw IllegalArgumentException("Func5 expecting 5 arguments.")
                }
                throw NullPointerException()
            }

            else -> {
                if (args.size != 7) {
                    throw IllegalArgumentException("Func7 expecting 7 arguments.")
                }
                throw NullPointerException()
            }
        }
    }

    /**
     * Each call returns a new, empty list, so no two callers share one.
     */
    override fun create(): Any {
        return ArrayList<Any?>()
    }

    /**
     * onResult, flush and createRequest all throw UnsupportedOperationException, so this object
     * cannot serve as a working request output.
     */
    override fun onResult(result: RequestResult) {
        throw UnsupportedOperationException()
    }

    override fun flush() {
        throw UnsupportedOperationException()
    }

    override fun createRequest(width: Int, height: Int): Request {
        throw UnsupportedOperationException()
    }

    override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {
        BLog.d("BobaAppsFlyer", "onAppOpenAttribution $attributionData")
    }

    override fun onAttributionFailure(error: String?) {
        BLog.d("BobaAppsFlyer", "onAttributionFailure $error")
    }

    override fun onConversionDataFail(errorMessage: String?) {
        BLog.i("BobaAppsFlyer", "onConversionDataFail $errorMessage")
    }

    /**
     * Conversion results log at info level, attribution callbacks at debug.
     */
    override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
        BLog.i("BobaAppsFlyer", "onConversionDataSuccess $conversionData")
    }

    companion object {
        /**
         * The key is "_arg_delegate_" plus the property name, e.g. "_arg_delegate_userId"; null
         * comes back when there are no arguments or no such entry.
         */
        @JvmStatic
        fun getDelegatedArgument(
            thisRef: Fragment,
            property: PropertyReference,
        ): Serializable? = thisRef.arguments?.getSerializable("_arg_delegate_" + property.name)

        @JvmStatic
        fun setDelegatedArgument(
            thisRef: Fragment,
            property: PropertyReference,
            value: Serializable?,
        ) {
            // A fragment without arguments gets an empty Bundle first, so the put below has a
            // target and matches the key that getDelegatedArgument reads.
            if (thisRef.arguments == null)
                thisRef.arguments = Bundle(0)
            thisRef.arguments?.putSerializable("_arg_delegate_" + property.name, value)
        }
    }
}
