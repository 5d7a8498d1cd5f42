/*
 * Empty class carrying @Keep, so code shrinking keeps it in place.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
class ActionRemoveFromSuperAdmin
