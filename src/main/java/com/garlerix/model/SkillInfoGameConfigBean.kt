/*
 * A named skill category holding a non-null list of nested game entries.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class SkillInfoGameConfigBean(
    val category: Int,
    val name: String,
    val childrens: List<ChildrenBean>
) {

    /**
     * One game entry in the category; sample and qualification may be null.
     */
    @Keep
    data class ChildrenBean(
        val gameId: Int,
        val iconUrl: String,
        val certificateSkill: Int,
        val name: String,
        val sample: String?,
        val qualification: String?
    )
}
