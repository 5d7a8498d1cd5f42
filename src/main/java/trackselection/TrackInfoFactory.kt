/*
 * Describes the candidate tracks a selector weighs for one renderer: a factory turns one track
 * group into a list, and each video or text candidate resolves its format once, when it is
 * constructed.
 */
package trackselection

import androidx.media3.common.Format
import androidx.media3.common.TrackGroup
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.google.common.collect.ImmutableList

/** Builds the candidate tracks of one track group for one renderer. */
fun interface TrackInfoFactory {
    /**
     * The list's element type is unchecked, so a caller must know which candidate class this
     * factory builds.
     */
    fun buildTrackCandidates(rendererIndex: Int, rendererTrackGroups: TrackGroup, tracksInfo: IntArray): ImmutableList<*>
}

/** A video track candidate. */
class VideoTrackInfo(
    val rendererIndex: Int, val trackGroup: TrackGroup, val trackIndex: Int, val parameters: DefaultTrackSelector.Parameters,
    val formatSupport: Int, val adaptationSupport: Int, val isWithinMaxVideoPixels: Boolean,
) {
    /**
     * trackIndex must be a valid index into trackGroup, or construction fails here.
     */
    val format: Format = trackGroup.getFormat(trackIndex)
}

/** A text track candidate. */
class TextTrackInfo(
    val rendererIndex: Int, val trackGroup: TrackGroup, val trackIndex: Int, val parameters: DefaultTrackSelector.Parameters,
    val formatSupport: Int, val selectedAudioLanguage: String?,
) {
    val format: Format = trackGroup.getFormat(trackIndex)
}
