package androidx.core.widget

/** A marker type of the analytics callbacks; it declares no members of its own. */
interface AnalyticsCallbackMarker
