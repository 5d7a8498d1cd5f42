/*
 * Pairs a setting item from the online config with its kind and a mutable selection flag. All
 * three are compared in equals and hashCode.
 */
package app.pk.viewdata

import com.garlerix.model.MainModel

class SettingInfoViewData(val type: ItemKind, val item: MainModel.OnlineConfig.Item) {
    /**
     * Starts unselected. Because it is part of hashCode, flipping it changes the hash of an
     * instance held in a hash-based collection.
     */
    var isSelected: Boolean = false
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SettingInfoViewData) return false

        if (type != other.type) return false
        if (item != other.item) return false
        if (isSelected != other.isSelected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + item.hashCode()
        result = 31 * result + isSelected.hashCode()
        return result
    }

    override fun toString(): String {
        return "SettingInfoViewData(type=$type, item=$item, isSelected=$isSelected)"
    }


}
