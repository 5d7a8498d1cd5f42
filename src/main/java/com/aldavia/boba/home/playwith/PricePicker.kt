/*
 * A wheel picker over skill prices that starts empty with WheelPickerDataFormat for item display;
 * setData swaps in a new list and setOnSelectListener forwards to the base wheel-change callback.
 */
package com.aldavia.boba.home.playwith

import android.content.Context
import android.util.AttributeSet
import com.garlerix.model.PlayWithModel
import com.ycuwq.datepicker.WheelPicker
import orderdetail.WheelPickerDataFormat
import com.ycuwq.datepicker.WheelPicker.OnWheelChangeListener

class PricePicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
        : WheelPicker<PlayWithModel.PlayWithSkillDetail.Price>(context, attrs, defStyleAttr) {

    init {
        setDataList(emptyList<PlayWithModel.PlayWithSkillDetail.Price>())
        setDataFormat(WheelPickerDataFormat())
    }

    fun setData(prices: List<PlayWithModel.PlayWithSkillDetail.Price>) {
        setDataList( prices)
    }

    fun setOnSelectListener(onWheelChangeListener: OnWheelChangeListener) {
        setOnWheelChangeListener(onWheelChangeListener)
    }
}
