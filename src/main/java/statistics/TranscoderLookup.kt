package statistics

import transcode.IdentityTranscoder
import transcode.Transcoder
import transcode.TranscoderEntry
import java.util.ArrayList

/**
 * The transcoder lookups that stood in StatisticsUploadCallback, moved here with the list they read.
 * Nothing calls them; the transcode types are not in the program, so this file stays out of the build.
 */
class TranscoderLookup {

    @JvmField
    var transcoders: ArrayList<TranscoderEntry>? = null

    /**
     * Classes already assignable get the identity transcoder. Otherwise the first matching entry
     * wins, so registration order decides between overlapping entries. Both classes must be
     * non-null, and no match throws.
     */
    @Synchronized
    fun findTranscoder(
        fromClass: Class<*>?,
        toClass: Class<*>?
    ): Transcoder {

        if (toClass!!.isAssignableFrom(fromClass!!)) {
            return IdentityTranscoder.INSTANCE
        }

        // The list exists only when the bizCode constructor was used; with the no-argument
        // constructor this throws.
        for (entry in transcoders!!) {
            if (entry.fromClass.isAssignableFrom(fromClass) && toClass.isAssignableFrom(entry.toClass)) {
                return entry.transcoder
            }
        }

        throw IllegalArgumentException(
            "No transcoder registered to transcode from $fromClass to $toClass"
        )
    }

    /**
     * Adds toClass once per matching entry, so duplicates are possible. An empty list means no
     * match, where findTranscoder would throw instead.
     */
    @Synchronized
    fun findTranscoders(
        fromClass: Class<out Any>,
        toClass: Class<*>?
    ): ArrayList<Class<*>> {
        val transcodeClasses = ArrayList<Class<*>>()

        if (toClass!!.isAssignableFrom(fromClass)) {
            transcodeClasses.add(toClass)
            return transcodeClasses
        }

        for (entry in transcoders!!) {
            if (entry.fromClass.isAssignableFrom(fromClass) && toClass.isAssignableFrom(entry.toClass)) {
                transcodeClasses.add(toClass)
            }
        }

        return transcodeClasses
    }
}
