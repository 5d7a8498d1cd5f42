/*
 * Fills the broadcaster sign-detail fragment from one ContractSignDetail. It first copies identity
 * values into fragment fields and writes the text rows. It then uses the contract status to pick
 * the toolbar item, the button states and which of the waiting and action groups is visible. Both
 * groups are reset to hidden at the start, and only the AUDIT, EXTENSION and EXTENSION_RECALL
 * branches show one of them again. The toolbar item also depends on the family-role LiveData value
 * as it stands at call time.
 */
package app.broadcaster.callbacks

import android.util.Log
import android.view.View
import app.menu.MenuItem2
import app.titlebar.ToolbarTitle
import app.util.recycler.hide
import app.util.recycler.loadShopImage
import app.util.recycler.show
import com.aldavia.boba.R
import com.aldavia.boba.home.family.broadcaster.BroadCasterSignDetailFragment
import com.garlerix.model.FamilyModel
import com.garlerix.model.Models

object SignDetailBinder : (BroadCasterSignDetailFragment, FamilyModel.ContractSignDetail) -> Unit {
    override fun invoke(fragment: BroadCasterSignDetailFragment, detail: FamilyModel.ContractSignDetail) {
        // A null nickname becomes an empty userName here, while tvNickname below receives the raw,
        // possibly null, value.
        fragment.userName = detail.nickname ?: ""
        fragment.familyName = detail.familyName
        Log.i(fragment.logTag, "info $detail")
        val binding = fragment.binding
        val familyAccountId = detail.accountId ?: ""
        fragment.account = familyAccountId
        binding.ivAvatar.loadShopImage(detail.avatarUrl)
        binding.tvNickname.text = detail.nickname
        // A null accountId is formatted as an empty string, matching the value stored in
        // fragment.account.
        binding.tvAccount.text = fragment.getString(R.string.account_format, detail.accountId ?: "")
        // realName and cardNumber go into the format strings even when null or blank; the checks
        // below hide those rows in exactly those cases.
        val idName = fragment.getString(R.string.id_name_format, detail.realName)
        binding.tvIdName.text = idName
        val idNumber = fragment.getString(R.string.id_number_format, detail.cardNumber)
        binding.tvIdNumber.text = idNumber
        val realNameTip = detail.realName
        if (realNameTip == null || realNameTip.isBlank()) {
            binding.tvIdName.hide()
        } else {
            binding.tvIdName.show()
        }
        val cardNumberTip = detail.cardNumber
        if (cardNumberTip == null || cardNumberTip.isBlank()) {
            binding.tvIdNumber.hide()
        } else {
            binding.tvIdNumber.show()
        }
        // The renew date row is hidden when renewalDate is
        // null or blank.
        binding.tvRenewDate.visibility = if (detail.renewalDate == null || detail.renewalDate!!.isBlank()) View.GONE else View.VISIBLE
        // The text is assigned whether or not the row is visible; a null renewalDate formats as an
        // empty string.
        binding.tvRenewDate.text = fragment.getString(R.string.renew_sign_to, detail.renewalDate ?: "")
        binding.tvContractContent.text = detail.contractContent
        fragment.contractName = detail.signId ?: ""
        // Shown to the side that sent the request
        val waitingGroup = binding.groupWaiting
        // Resetting both groups to GONE on every bind means a status that reveals neither group
        // leaves both hidden, whatever an earlier bind showed.
        waitingGroup.visibility = View.GONE
        // Shown to the side that has to answer the request
        val actionGroup = binding.groupAction
        actionGroup.visibility = View.GONE
        // The separator goes between entries and the postfix is added once at the end, so a list
        // [3, 6, 12] gives "3<a_month_or>6<a_month_or>12<a_month>". A null list leaves monthInfo
        // empty.
        var monthInfo = ""
        val validDateList = detail.validDateList
        if (validDateList != null) {
            monthInfo = validDateList.joinToString(
                separator = fragment.getString(R.string.a_month_or),
                postfix = fragment.getString(R.string.a_month)
            )
        }
        // For AGREE, EXTENSION and EXTENSION_RECALL this text is overwritten below with the start
        // and expire date range.
        val info = fragment.getString(R.string.contract_valid_month_format, monthInfo)
        binding.tvValidDate.text = info
        // canRefresh is true for exactly the three statuses that the date-range branches below
        // handle.
        val canRefresh = when (detail.status) {
            FamilyModel.ContractSignStatus.AGREE,
            FamilyModel.ContractSignStatus.EXTENSION,
            FamilyModel.ContractSignStatus.EXTENSION_RECALL -> true
            else -> false
        }
        // If the LiveData has no value yet, myFamilyRole is null, so it is not Owner and the item
        // is hidden.
        val myFamilyRole = Models.familyModel.myFamilyRoleLiveData.value
        // Only an Owner viewing one of the canRefresh statuses gets the single unbind_sign item.
        // Each branch casts fragment.toolbar to ToolbarTitle, and the cast throws if the toolbar
        // is another type.
        if (myFamilyRole == FamilyModel.Role.Owner && canRefresh) {
            (fragment.toolbar as ToolbarTitle).updateItems(
                1,
                mutableListOf<MenuItem2>().apply {
                    add(
                        MenuItem2(
                            20,
                            fragment.requireContext().getString(R.string.unbind_sign)
                        )
                    )
                }
            )
            (fragment.toolbar as ToolbarTitle).showItem()
        } else {
            (fragment.toolbar as ToolbarTitle).hideItem()
        }
        when (detail.status) {
            FamilyModel.ContractSignStatus.AUDIT -> {
                // This branch is the only place in this binder that sets isNewSign; later
                // EXTENSION and EXTENSION_RECALL binds pass back whatever value it holds.
                fragment.isNewSign = true
                fragment.updateButtons(true, true)
                // 8 and 0 are View.GONE and View.VISIBLE. The two conditions are exact negations
                // of each other, so exactly one group shows: a non-owner whose request the
                // broadcaster sent sees the waiting group, and every other case sees the action
                // group.
                actionGroup.visibility = if (!fragment.isOwnerAccount() && detail.wasBroadCasterSend) {
                    8
                } else {
                    0
                }
                waitingGroup.visibility = if (fragment.isOwnerAccount() || !detail.wasBroadCasterSend) {
                    8
                } else {
                    0
                }
            }
            // AGREE only replaces the valid-date text, so both groups stay hidden from the reset
            // above.
            FamilyModel.ContractSignStatus.AGREE -> {
                binding.tvValidDate.text = fragment.getString(R.string.contract_valid_date_area_format, detail.startDate, detail.expireDate)
            }
            FamilyModel.ContractSignStatus.EXTENSION -> {
                binding.tvValidDate.text = fragment.getString(R.string.contract_valid_date_area_format, detail.startDate, detail.expireDate)
                // The action group is shown for both roles, and the waiting group stays hidden.
                actionGroup.visibility = View.VISIBLE
                fragment.updateButtons(fragment.isNewSign, false)
            }
            FamilyModel.ContractSignStatus.EXTENSION_RECALL -> {
                binding.tvValidDate.text = fragment.getString(R.string.contract_valid_date_area_format, detail.startDate, detail.expireDate)
                fragment.updateButtons(fragment.isNewSign, true)
                // As in AUDIT, exactly one group ends up visible. The owner gets the action group
                // when the broadcaster sent the request and the waiting group otherwise, and a
                // non-owner gets the reverse.
                if (fragment.isOwnerAccount()) {
                    actionGroup.visibility = if (detail.wasBroadCasterSend) {
                        0
                    } else {
                        8
                    }
                    waitingGroup.visibility = if (detail.wasBroadCasterSend) {
                        8
                    } else {
                        0
                    }
                } else {
                    actionGroup.visibility = if (detail.wasBroadCasterSend) {
                        8
                    } else {
                        0
                    }
                    waitingGroup.visibility = if (detail.wasBroadCasterSend) {
                        0
                    } else {
                        8
                    }
                }
            }
            else -> {}
        }
    }
}
