/*
 * Groups ChannelBean entries under moduleName with a maxCount; every field starts at zero or
 * empty.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
class RecommendChannel {
    var maxCount: Int = 0
    var channels: List<ChannelBean> = ArrayList()
    var moduleName: String = ""
}
