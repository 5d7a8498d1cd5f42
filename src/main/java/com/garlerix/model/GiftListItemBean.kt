/*
 * Mutable gift entry whose fields start at zero or empty defaults.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
class GiftListItemBean {
    var id: Long = 0
    var value = 0
    var effects: String = ""
    var name: String = ""
    var iconUrl: String = ""
}
