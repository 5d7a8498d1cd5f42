package orderdetail

import com.garlerix.model.PlayWithModel
import com.ycuwq.datepicker.WheelPicker

/**
 * PricePicker's wheel shows each price as its number.
 */
class WheelPickerDataFormat : WheelPicker.DataFormat<PlayWithModel.PlayWithSkillDetail.Price> {
    override fun format(data: PlayWithModel.PlayWithSkillDetail.Price): String = data.price.toString()
}
