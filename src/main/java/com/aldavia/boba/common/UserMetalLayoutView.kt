/*
 * Shows a user's two medal badges, a "treasure" one and a "charm" one, in a layout inflated at
 * construction. setData picks the matching medals from the list, maps each level to a drawable
 * image level, writes its "Lv." label and sets debounced clicks. Those clicks hand the container
 * and its medal, or null, to onItemClickListener.
 */
package com.aldavia.boba.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.util.recycler.setDebouncedClick
import com.hjq.shape.layout.ShapeConstraintLayout
import com.aldavia.boba.R
import com.garlerix.model.UserModel

class UserMetalLayoutView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ShapeConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Both checked colors return the normal solid and stroke colors, so the checked state draws
     * the same as the unchecked one.
     */
    override fun getSolidCheckedColor(): Int {
        return solidColor
    }

    override fun getStrokeCheckedColor(): Int {
        return strokeColor
    }

    /**
     * The model argument is null when setData found no medal for the clicked container.
     */
    var onItemClickListener: ((view:View,model:UserModel.MetalInfo?)->Unit)? = null

    init {
        // Must run before setData, because requireViewById throws if an id is not in the view
        // tree.
        View.inflate(context, R.layout.view_custom_metal, this)
    }

    fun setData(metals: List<UserModel.MetalInfo>?){
        val cslCharm = ViewCompat.requireViewById<View>(this, R.id.cslCharm)
        val tvCharmLv = ViewCompat.requireViewById<TextView>(this, R.id.tvCharmLv)
        val ivCharmIcon = ViewCompat.requireViewById<ImageView>(this, R.id.ivCharmIcon)
        val cslRich = ViewCompat.requireViewById<View>(this, R.id.cslRich)
        val tvRichLv = ViewCompat.requireViewById<TextView>(this, R.id.tvRichLv)
        val ivRichIcon = ViewCompat.requireViewById<ImageView>(this, R.id.ivRichIcon)

        var richMetal :UserModel.MetalInfo? =null
        var charmMetal :UserModel.MetalInfo? =null
        // A later match overwrites an earlier one, so the last matching entry wins. One name
        // containing both words fills both slots. A null list leaves both null.
        metals?.forEach {
            if(it.levelIconName?.contains("treasure", ignoreCase = true) == true) {
                richMetal = it
            }
            if(it.levelIconName?.contains("charm", ignoreCase = true) == true) {
                charmMetal = it
            }
        }

        // Example: totalLevelNum 25 gives image level 3, and 45 gives 5. If totalLevelNum is 0 or
        // less, it uses levelMajor minus one: levelMajor 3 gives 2, and 0 stays 0. A missing medal
        // gives 0.
        val richIconLv = richMetal?.run {
            if(totalLevelNum>0) {
                when (totalLevelNum) {
                    0 -> 0
                    in 1..10 -> 1
                    in 11..20 -> 2
                    in 21..30 -> 3
                    in 31..40 -> 4
                    else -> 5
                }
            } else {
                if (levelMajor>0) levelMajor - 1 else levelMajor
            }
        } ?: 0

        val charmIconLv = charmMetal?.run {
            if(totalLevelNum>0) {
                when (totalLevelNum) {
                    0 -> 0
                    in 1..10 -> 1
                    in 11..20 -> 2
                    in 21..30 -> 3
                    in 31..40 -> 4
                    else -> 5
                }
            } else {
                if (levelMajor>0) levelMajor - 1 else levelMajor
            }
        } ?: 0

        // The label always shows totalLevelNum, even when the icon level came from levelMajor.
        tvCharmLv.text = "Lv.${charmMetal?.totalLevelNum?:0}"
        ivCharmIcon.setImageLevel(charmIconLv)

        tvRichLv.text = "Lv.${richMetal?.totalLevelNum?:0}"
        ivRichIcon.setImageLevel(richIconLv)

        // These handlers capture this call's medals; calling setData again replaces them.
        cslRich.setDebouncedClick { onItemClickListener?.invoke(cslRich,richMetal) }
        cslCharm.setDebouncedClick { onItemClickListener?.invoke(cslCharm,charmMetal) }
    }
}
