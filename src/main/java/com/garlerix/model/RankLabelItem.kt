/*
 * One ranking label paired with its URL, both nullable, listed within RankLabel.
 */
package com.garlerix.model

data class RankLabelItem(
    val label: String?,
    val url: String?
)
