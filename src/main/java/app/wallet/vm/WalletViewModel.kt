/*
 * Builds the row list for a wallet screen and publishes it through items, which the handler
 * classes refresh after their callbacks. buildItems merges the user model's medals, targetUser's
 * signature, the wallet and the extra entries. walletLiveData and labelsLiveData start null, and
 * while null their rows are left out. Before the first rebuild the list holds only the gift row.
 */
package app.wallet.vm

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.MiscUtils
import app.data.SignatureItem
import app.data.UserMedalItem
import app.wallet.model.ItemModel
import app.wallet.model.ItemType
import com.android.billingclient.api.LiveDataHelpers
import com.aldavia.boba.R
import com.garlerix.model.Models
import com.garlerix.model.PayModel
import com.garlerix.model.UserModel

class WalletViewModel : ViewModel() {
    var walletLiveData: MutableLiveData<PayModel.Wallet>? = null
    var labelsLiveData: MutableLiveData<List<Any?>>? = null
    /**
     * Set by TargetUserSelectedHandler and replaced by SignatureUpdateCallback; it is read on each
     * rebuild to produce the signature row.
     */
    var targetUser: UserModel.TargetUser? = null
    var initialized: Boolean = false
    val items: MediatorLiveData<List<Any?>> = MediatorLiveData<List<Any?>>()

    /**
     * Built once from string resources, so the same three instances are reused in every rebuilt
     * list.
     */
    val donateItem: ItemModel = ItemModel(
        ItemType.ITEM_DONATE,
        Models.context.resources.getString(R.string.boba_zengsong_zuan_shi),
        "",
    )
    val inviteItem: ItemModel = ItemModel(
        ItemType.ITEM_INVITE,
        Models.context.resources.getString(R.string.invite_user),
        "",
    )
    val giftItem: ItemModel = ItemModel(
        ItemType.ITEM_GIF,
        Models.context.resources.getString(R.string.boba_gift_wall),
        Models.context.resources.getString(R.string.boba_gift_wall_details),
    )
    val errorMessage: MutableLiveData<String> = MutableLiveData<String>()

    init {
        LiveDataHelpers.setOrPostValue(items, MiscUtils.singletonListOf(giftItem))
    }

    /**
     * Rows come in a fixed order: medal header, medal row, signature, invite, donate, gift, then
     * list entries. Example: a target user with an empty signature, a wallet with canInvite true
     * and canDonate false, and two labels give seven rows: header, medals, placeholder signature,
     * invite, gift, label, label.
     */
    fun buildItems(
        wallet: PayModel.Wallet? = walletLiveData?.value,
        list: List<Any?>? = labelsLiveData?.value
    ): ArrayList<Any?> {
        val result = ArrayList<Any?>()

        Models.userModel.getOwnGameCards()

        val ownMedals = Models.userModel.ownMedals
        val metalItem = ItemModel(
            ItemType.ITEM_METAL,
            Models.context.getString(R.string.boba_my_medal) + "（" + ownMedals.size + "）",
        )
        result.add(metalItem)

        val medalItem = UserMedalItem()
        medalItem.medalList = ownMedals
        result.add(medalItem)

        val currentTargetUser = targetUser
        if (currentTargetUser != null) {
            val user = currentTargetUser.user
            if (user != null) {
                // An empty signature shows a placeholder string instead.
                val signature = if (user.signature.length > 0) {
                    user.signature
                } else {
                    Models.context.resources.getString(R.string.boba_person_lazy_nothing)
                }

                val signatureItem = SignatureItem()
                signatureItem.signature = signature
                result.add(signatureItem)
            }
        }

        if (wallet != null) {
            if (wallet.canInvite) {
                result.add(inviteItem)
            }
            if (wallet.canDonate) {
                result.add(donateItem)
            }
            result.add(giftItem)
        }

        if (list != null) {
            result.addAll(list)
        }
        return result
    }
}
