/*
 * Bundles several unrelated callback roles into one class whose constructor value kind picks the
 * behaviour only in getExtractorConstructor and invoke. The other overrides ignore kind. They
 * unpack a seat bundle, pass a crash report through, pad a view's bottom from insets and release a
 * held source. The five-argument constructor discards every argument and always yields kind 4,
 * which is the one value invoke acts on.
 */
package app.dispatch3

import android.os.Bundle
import android.view.View
import app.callbacks.ConstructorCallback
import app.callbacks.ResourceCallback
import app.common.BundleLists
import app.common.Consumer
import app.compat2.BundleCreator
import app.compat2.BundleValue
import app.compat2.GiftKey
import app.extract.ContainerExtractor
import app.media.LoadData
import app.media.LoadInfo
import app.media.SeatConstants
import app.media.SourceHolder
import app.session.Releasable
import app.viewtree.FlowUtils
import app.viewtree.ViewInsets
import com.google.android.datatransport.Transformer
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

/**
 * kind is fixed at construction; 25 selects the FLAC path in getExtractorConstructor and 4 is the
 * only value invoke reacts to.
 */
class CallbackAdapter(
    val kind: Int,
) : Consumer, Releasable, BundleCreator, FlowUtils,
    ResourceCallback, ConstructorCallback, Transformer<Any, Any> {

    constructor(
        eventTime: MyMusicAdapter,
        loadInfo: LoadInfo,
        loadData: LoadData,
        error: IOException,
        wasCanceled: Boolean,
    ) : this(4)

    override fun fromBundle(bundle: Bundle): BundleValue {
        // When KEY_ITEMS is missing the result is an empty SeatConstants; otherwise the list is
        // converted through BundleLists.fromBundleList with GiftKey.FROM_BUNDLE into an array.
        return bundle.getParcelableArrayList<Bundle>(SeatConstants.KEY_ITEMS)?.let { seat ->
            SeatConstants(BundleLists.fromBundleList(GiftKey.FROM_BUNDLE, seat).toTypedArray())
        } ?: SeatConstants()
    }

    override fun apply(input: Any): Any {
        // Any input that is not a CrashlyticsReport makes the cast throw ClassCastException.
        return DataTransportCrashlyticsReportSender.b(input as CrashlyticsReport)
    }

    override fun release() {
    }

    override fun onApplyWindowInsets(v: View, insets: ViewInsets): ViewInsets {
        // Left, top and right padding are kept and only the bottom is replaced, so repeated inset
        // dispatches overwrite rather than accumulate; the same insets object is returned.
        v.setPadding(
            v.paddingLeft,
            v.paddingTop,
            v.paddingRight,
            insets.impl.getInsets(66).bottom,
        )

        return insets
    }

    fun releaseResource(resource: Any) {
        (resource as SourceHolder).source.release()
    }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class,
    )
    fun getExtractorConstructor(): Constructor<out ContainerExtractor>? {
        var constructor: Constructor<out ContainerExtractor>? = null
        when (kind) {
            25 -> {
                // Kind 25 yields a FLAC constructor taking an Int only when isAvailable returns
                // exactly true; otherwise the result stays null.
                if (Class.forName("androidx.media3.decoder.flac.FlacLibrary")
                        .getMethod("isAvailable")
                        .invoke(null) == true
                ) constructor = Class.forName("androidx.media3.decoder.flac.FlacExtractor")
                    .asSubclass(ContainerExtractor::class.java).getConstructor(
                        Int::class.java
                    )
            }
            else -> constructor = Class.forName("androidx.media3.decoder.midi.MidiExtractor")
                .asSubclass(ContainerExtractor::class.java).getConstructor()
        }
        // Every other kind yields the no-argument MIDI constructor; a class absent from the
        // classpath throws ClassNotFoundException instead of returning null.
        return constructor
    }

    override fun invoke(p1: Any) {
        val adapter = p1 as VideoItemViewHolder
        when (kind) {
            // With kind 4 the argument must also be a GiftViewHolder, and its errorType becomes 1;
            // other kinds do nothing.
            4 -> (adapter as GiftViewHolder).also {
                it.errorType = 1
            }
        }
    }
}
