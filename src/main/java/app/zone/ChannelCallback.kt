package app.zone

import java.util.TimeZone

object ChannelCallback {
    /** The zone dates are parsed in. */
    val TIME_ZONE: TimeZone = TimeZone.getTimeZone("GMT")
}
