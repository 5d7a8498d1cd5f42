/*
 * Holds one non-null position string naming a seat; @Keep prevents it from being stripped.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
class ActionRemoveSeatedUser(val position: String)
