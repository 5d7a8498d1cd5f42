/*
 * Hosts the family tab. On first creation it adds a child fragment that depends on whether the
 * user belongs to a family, styles the toolbar for the user's role, and routes toolbar menu
 * actions by menu id. initListener observes three FamilyMenuViewModel LiveData with
 * FamilyLiveDataObserver instances that differ only by index. updateTitleBar rebuilds the title
 * look and menu for a role, where null stands for no family and gets a search bar. onItemAction
 * maps ids 12 to 19 to dialogs, pages and contract flows, and sends every other id to
 * FamilyCreateDialog.
 */
package com.aldavia.boba.home.family

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.XBBaseDialogFragment
import app.family.ui.FamilyLiveDataObserver
import app.family.ui.FamilyMenuViewModelProvider
import app.family.ui.FamilySearchListener
import app.login.WebUrls
import app.menu.MenuItem2
import app.menu.MenuItemFactory
import app.room2.SelectDialog2
import app.titlebar.TitleBar2
import app.titlebar.ToolbarTitle
import app.util.recycler.setLeftDrawable
import app.util.toast.CommonUtils
import app.family2.FamilyMenuViewModel
import app.invite.GenericClickListener
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseFragment
import com.aldavia.boba.app.toolbar.fragment.TextTitleBarWithIStyleFragment
import com.aldavia.boba.home.family.broadcaster.BroadCasterActivity
import com.aldavia.boba.home.family.contract.ContractManagementActivity
import com.aldavia.boba.home.family.contract.ContractOperationOfRequestActivity
import com.aldavia.boba.user.login.AgreementActivity
import com.garlerix.model.FamilyModel.FamilySignInfo
import com.garlerix.model.FamilyModel.FamilySignInfo.FamilyApplySignStatus
import com.garlerix.model.FamilyModel.Role
import com.garlerix.model.Models
import viewmodels.bindToFragment

class FamilyTabFragment : TextTitleBarWithIStyleFragment() {


    /**
     * Built lazily through FamilyMenuViewModelProvider on first access.
     */
    val viewModel: FamilyMenuViewModel by lazy(FamilyMenuViewModelProvider(this))



    /**
     * Written only on first creation, when savedInstanceState is null; after a restore it keeps
     * its default of false.
     */
    private var notInFamily = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_family_tab, container, false)
    }

    /**
     * The lookup uses the tag "MyFamilyFragment", which matches the simple class name used when
     * the child is added. When the child is FamilyRankingFragment the cast yields null and nothing
     * is forwarded.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        val childFragment =
            childFragmentManager.findFragmentByTag("MyFamilyFragment") as? MyFamilyFragment
        childFragment?.onHiddenChanged(hidden)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After a restore the FragmentManager brings the child back itself, so adding it again
        // here would stack a second copy.
        if (savedInstanceState == null) {
            val familyId = viewModel.familyModel.beingInFamilyId
            // A member sees MyFamilyFragment. A null or empty id (no family) shows the ranking list.
            notInFamily = familyId.isNullOrEmpty()
            val fragment: BaseFragment = if (!notInFamily) {
                MyFamilyFragment()

            } else {
                FamilyRankingFragment()

            }
            val transaction = childFragmentManager.beginTransaction()
            // The tag is the child's simple class name, which is what onHiddenChanged looks up.
            transaction.add(R.id.family_content, fragment, fragment.javaClass.simpleName)
            // commitAllowingStateLoss lets the add go through even after state has been saved, at
            // the cost of the add not being kept if the state is restored.
            transaction.commitAllowingStateLoss()
        }


    }
    /**
     * The cast means this fragment only works with a ToolbarTitle; any other TitleBar2 throws
     * ClassCastException.
     */
    override fun bindTitleBar(titleBar: TitleBar2) {
        (titleBar as ToolbarTitle).apply {
            applyDefaultStyle()
            setTitleColor(R.color.color_white)
            hideDivider()
            setBackgroundColor(R.color.transparent)
        }
    }
    
    override fun initListener() {
        // The observers are bound to viewLifecycleOwner, so they are removed with the view and a
        // recreated view does not stack duplicates.
        viewModel.menuRefreshLiveData.observe(viewLifecycleOwner, FamilyLiveDataObserver(this, 0))
        viewModel.roleLiveData.observe(viewLifecycleOwner, FamilyLiveDataObserver(this, 1))
        viewModel.refreshData.observe(viewLifecycleOwner, FamilyLiveDataObserver(this, 2))
        bindToFragment(viewModel, this)
    }


    /**
     * Resets the title's text appearance, height, background, left drawable and centring on every
     * call, then sets the icon, title and menu by role.
     */
    fun updateTitleBar(role: Role?) {
        val titleBar = getToolbar() as ToolbarTitle
        val titleBgRes = R.color.color_white
        with(titleBar.titleView as TextView) {
            this.setTextAppearance(R.style.TitleBarTitleText)
        }

        with(titleBar.titleView as TextView) {
            // The title wraps its width and takes the fixed title_bar_height as its height.
            val dimenPx = titleBar.getDimenPx(R.dimen.title_bar_height)
            this.layoutParams = Toolbar.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                dimenPx
            )
            this.setBackgroundResource(R.color.transparent)
        }
        (titleBar.titleView as TextView).setLeftDrawable(0)
        // Gravity is applied only when the params are Toolbar.LayoutParams, which the block above
        // has just set. requestLayout makes the toolbar measure the title again.
        with(titleBar.titleView) {
            val layoutParams = this.layoutParams
            (layoutParams as? Toolbar.LayoutParams)?.apply {
                gravity = Gravity.CENTER
                titleBar.toolBar.requestLayout()
            }
        }

        with(
            titleBar
        ) {
            // titleBgRes is a fixed non-zero colour resource, so the title colour is set to
            // R.color.color_white on every call.
            if (titleBgRes != 0) setTitleColor(titleBgRes)
        }
        // Member and any other non-null role both get the more icon, the my_family title and a
        // menu from MenuItemFactory built for that role. Null gets the add icon, an empty item
        // list and a search bar wired to FamilySearchListener.
        when (role) {
            Role.Member -> {
                titleBar.setItemCount(R.drawable.menu_more_icon_light)
                titleBar.setTitleRes(R.string.my_family)
                val menuItems = MenuItemFactory.buildFamilyMenuItems(
                    requireContext(), Role.Member, Models.familyModel.myFamilySignInfo
                )
                titleBar.updateItems(1, menuItems)
            }

            null -> {
                titleBar.setItemCount(R.drawable.family_add_icon)
                titleBar.updateItems(0, emptyList())
                val hint = titleBar.getString(R.string.family_search_hint_text)
                titleBar.setupSearchBar(
                    FamilySearchListener(this), hint
                )
            }

            else -> {
                titleBar.setItemCount(R.drawable.menu_more_icon_light)
                titleBar.setTitleRes(R.string.my_family)
                val hasSignedChannel = Models.familyModel.beingInFamilyHasSignedChannel
                val menuItems = MenuItemFactory.buildFamilyMenuItems(
                    requireContext(), role, Models.familyModel.myFamilySignInfo
                )
                titleBar.updateItems(1, menuItems)
            }
        }


    }
    override fun isFamilyDetailFragment() = true
    /**
     * Dispatches on currentItem.menuId; position and targetView are not read.
     */
    override fun onItemAction(position: Int, currentItem: MenuItem2, targetView: View) {
        val menuId = currentItem.menuId
        when (menuId) {
            // The settings dialog goes into the child fragment manager, tagged with its simple
            // class name.
            12 -> {
                FamilySettingDialog().show(childFragmentManager, FamilySettingDialog::class.simpleName)
            }

            13 -> {
                val context = requireContext()
                val hostLazy = WebUrls.hostLazy
                // the page address is the same for every language
                if (!Models.lang.equals("CN", true)) {
                    Models.lang.equals("TW", true)
                }
                val title = getString(R.string.family_explanation)
                // AgreementActivity reads the page address from "AgreementUrl" and its title from
                // "ActivityTitle".
                val intent = Intent(context, AgreementActivity::class.java)
                intent.putExtra("AgreementUrl", "https://act.familyapp.example/family/family.html?v=1")
                intent.putExtra("ActivityTitle", title)
                context.startActivity(intent)
            }

            14 -> {
                // The quit only goes ahead through the sure button's GenericClickListener, after
                // the user confirms the dialog.
                val builder = SelectDialog2(requireContext())
                builder.setContentText(getString(R.string.quit_family_confirm))
                builder.setSureText(getString(R.string.boba_sure))
                builder.setCancelText(getString(R.string.cancel))
                builder.sureListener = GenericClickListener(this, 5)
                builder.show()
            }

            15 -> {
                val context = requireContext()
                // Opens the bill record page with no extras.
                context.startActivity(Intent(context, FamilyRoomBillRecordActivity::class.java))
            }

            // The contract apply entry. An identity that is already signed only shows a toast.
            // Otherwise the apply status picks the flow, for example Signed with a signRecordId
            // opens that record, while Signed without one starts a new application.
            16 -> {
                val myFamilySignInfo: FamilySignInfo? = Models.familyModel.myFamilySignInfo
                val isAlreadySigned: Boolean =
                    myFamilySignInfo?.applySignStatus == FamilyApplySignStatus.IdentifyAlreadySigned
                val userAge = if (Models.userModel.identityInfo?.identityVerified == true) {
                    Models.userModel.identityInfo?.identityAge ?: -1
                } else {
                    -1
                }
                // Returning here means the IdentifyAlreadySigned branch below is never reached
                // from this path.
                if (isAlreadySigned) {
                    val toastStr: String = getString(R.string.your_identify_already_sign_tips)
                    CommonUtils.showCommonToast(toastStr)
                    return
                }
                val myFamilySignInfo1: FamilySignInfo? = Models.familyModel.myFamilySignInfo
                val applySignStatus = myFamilySignInfo1?.applySignStatus
                // NotSign and NotCertification both start a new application. With no sign info
                // the status is null and nothing happens.
                when (applySignStatus) {
                    FamilyApplySignStatus.NotSign -> {
                        ContractOperationOfRequestActivity.startContractApply(requireContext())
                    }

                    FamilyApplySignStatus.NotCertification -> {
                        ContractOperationOfRequestActivity.startContractApply(requireContext())
                    }

                    FamilyApplySignStatus.IdentifyAlreadySigned -> {
                    }

                    FamilyApplySignStatus.Signed -> {
                        // The sign info is read again from Models.familyModel, so the record id
                        // comes from the current value at this point.
                        if (Models.familyModel.myFamilySignInfo?.signRecordId != null) {
                            val signRecordId = Models.familyModel.myFamilySignInfo?.signRecordId!!
                            ContractOperationOfRequestActivity.start(
                                requireContext(),
                                signRecordId
                            )
                        } else {
                            ContractOperationOfRequestActivity.startContractApply(requireContext())
                        }
                    }

                    // A Nonage status shows the under_16 toast and opens nothing.
                    FamilyApplySignStatus.Nonage -> {
                        val toastStr: String = getString(R.string.under_16_toast)
                        CommonUtils.showCommonToast(toastStr)
                    }

                    else -> {}
                }
            }

            17 -> {
                // The record opens only when signRecordId is non-null and non-empty; any other
                // value makes the item do nothing.
                if (Models.familyModel.myFamilySignInfo?.signRecordId?.isNotEmpty() == true) {
                    val signRecordId = Models.familyModel.myFamilySignInfo?.signRecordId!!
                    ContractOperationOfRequestActivity.start(
                        requireContext(),
                        signRecordId
                    )
                }
            }

            18 -> {
                val context = requireContext()
                // invitedUserIdOfContract is cleared before ContractManagementActivity opens, and
                // IS_SELECT_MODE is passed as false.
                Models.familyModel.invitedUserIdOfContract = null
                val intent = Intent(context, ContractManagementActivity::class.java)
                intent.putExtra("IS_SELECT_MODE", false)
                context.startActivity(intent)
            }

            19 -> {
                val context = requireContext()
                // Opens BroadCasterActivity with no extras.
                context.startActivity(Intent(context, BroadCasterActivity::class.java))
            }

            else -> {
                // Every id not listed above opens FamilyCreateDialog. showAllowingStateLoss lets
                // it appear even after the host's state has been saved.
                XBBaseDialogFragment.showAllowingStateLoss(
                    FamilyCreateDialog(), childFragmentManager, FamilyCreateDialog::class.java.simpleName
                )
            }
        }
    }

}
