/*
 * Drives the family edit list: position 0 is the editable info card (icon, name, manifesto,
 * notice), and only for the Owner role position 1 is a feature card with the manager-settings and
 * dissolution rows. onCreateViewHolder inflates the layout for the view type and builds a binding
 * by looking up each required child view. onBindViewHolder fills the info card from the mutable
 * info field and attaches click listeners, each built with this adapter. Other callbacks change
 * fields of info and then call notifyDataSetChanged, so the adapter never reloads data itself.
 */
package app.family.ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.invite.GenericClickListener
import app.pk.create.ClickDispatcher
import com.aldavia.boba.R
import com.aldavia.boba.common.RoundImageView
import com.aldavia.boba.common.viewutil.GlideUtils
import com.garlerix.model.FamilyModel
import com.garlerix.model.Models
import views.ViewFinder

/**
 * info is read again on every bind, so field changes appear only after a notify call; role is
 * fixed at construction and fixes the item count.
 */
class FamilyEditAdapter(
    var info: FamilyData,
    val fragment: FragmentManager,
    val role: FamilyModel.Role,
    val onInfoClick: () -> Unit,
    val onSuccess: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Owner gets 2 items, the info card and the feature card; every other role gets only the info
     * card, so the manager and dissolution rows never appear.
     */
    override fun getItemCount(): Int =
        if (role == FamilyModel.Role.Owner) 2 else 1

    /**
     * Using the position as the view type ties type 0 to the info layout and type 1 to the feature
     * layout in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder class picks the card to bind, so this stays correct as long as
        // onCreateViewHolder maps types to holders consistently.
        if (holder is FamilyEditInfoHolder) {
            val binding = holder.binding
            // TextUtils.isEmpty is true for both null and empty strings; in either case no image
            // load starts and the icon view keeps its previous image.
            if (!TextUtils.isEmpty(info.iconUrl)) {
                GlideUtils.shopImageOfGlide(
                    (binding.rootLayout as LinearLayout).context,
                    info.iconUrl,
                    binding.familyIconImg as RoundImageView
                )
            }
            (binding.familyIconLl as LinearLayout).setOnClickListener(FamilyActionClickListener(0, this))
            // Value is read but not used
            Models.familyModel.beingInFamilyId
            (binding.familyNameText as TextView).text = info.name
            (binding.familyNameLl as LinearLayout).setOnClickListener(EditFieldClickListener(0, this, binding))
            (binding.familyManifestoText as TextView).text = info.declaration
            (binding.familyManifestoLl as LinearLayout).setOnClickListener(EditFieldClickListener(1, this, binding))
            (binding.familyNoticeText as TextView).text = info.announcement
            // The index given to EditFieldClickListener matches its row: 0 for name, 1 for
            // manifesto and 2 for notice; each also gets the binding and this adapter.
            val listener3 = EditFieldClickListener(2, this, binding)
            (binding.familyNoticeLl as LinearLayout).setOnClickListener(listener3)
        } else if (holder is FamilyFeatureInfoHolder) {
            val binding = holder.binding
            val genericClickListener1 = GenericClickListener(binding, 3)
            (binding.familySettingFamilyManager as LinearLayout).setOnClickListener(genericClickListener1)
            // The dissolution row gets a ClickDispatcher with code 23, the feature binding and
            // this adapter, while the manager row gets a GenericClickListener with code 3.
            val clickDispatcher = ClickDispatcher(23, binding, this)
            (binding.familyDissolutionLl as LinearLayout).setOnClickListener(clickDispatcher)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 0 builds the info card; any other type falls through to the feature card layout.
        if (viewType == 0) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.fragment_family_edit_info, parent, false)
            val id_family_icon_img = R.id.family_icon_img
            // Each required child is looked up in the inflated view, and a missing one throws
            // NullPointerException naming the resource, so the layout and this code must keep the
            // same IDs.
            val familyIconImg = ViewFinder.findChildViewById(id_family_icon_img, view) as RoundImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id_family_icon_img)
                )
            val id_family_icon_Ll = R.id.family_icon_Ll
            val familyIconLl = ViewFinder.findChildViewById(id_family_icon_Ll, view) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id_family_icon_Ll)
                )
            val id_family_manifesto_Ll = R.id.family_manifesto_Ll
            val familyManifestoLl = ViewFinder.findChildViewById(id_family_manifesto_Ll, view) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id_family_manifesto_Ll)
                )
            val id_family_manifesto_text = R.id.family_manifesto_text
            val familyManifestoText = ViewFinder.findChildViewById(id_family_manifesto_text, view) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id_family_manifesto_text)
                )
            val id_family_name_Ll = R.id.family_name_Ll
            val familyNameLl = ViewFinder.findChildViewById(id_family_name_Ll, view) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id_family_name_Ll)
                )
            val id_family_name_text = R.id.family_name_text
            val familyNameText = ViewFinder.findChildViewById(id_family_name_text, view) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id_family_name_text)
                )
            val id_family_notice_Ll = R.id.family_notice_Ll
            val familyNoticeLl = ViewFinder.findChildViewById(id_family_notice_Ll, view) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id_family_notice_Ll)
                )
            val id_family_notice_text = R.id.family_notice_text
            val familyNoticeText = ViewFinder.findChildViewById(id_family_notice_text, view) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id_family_notice_text)
                )
            // The binding is filled field by field here, and onBindViewHolder casts each field
            // back to its concrete view type.
            val binding = FragmentFamilyEditInfoBinding()
            binding.rootLayout = view as LinearLayout
            binding.familyIconImg = familyIconImg
            binding.familyIconLl = familyIconLl
            binding.familyManifestoLl = familyManifestoLl
            binding.familyManifestoText = familyManifestoText
            binding.familyNameLl = familyNameLl
            binding.familyNameText = familyNameText
            binding.familyNoticeLl = familyNoticeLl
            binding.familyNoticeText = familyNoticeText
            return FamilyEditInfoHolder(binding)
        }
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fragment_family_feature_info, parent, false)
        val id_family_dissolution_Ll = R.id.family_dissolution_Ll
        val familyDissolutionLl = ViewFinder.findChildViewById(id_family_dissolution_Ll, view) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id_family_dissolution_Ll)
            )
        val id_family_setting_family_manager = R.id.family_setting_family_manager
        val familySettingFamilyManager = ViewFinder.findChildViewById(id_family_setting_family_manager, view) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id_family_setting_family_manager)
            )
        // The feature binding takes its root and both rows through the constructor instead of
        // field assignment.
        val binding = FragmentFamilyFeatureInfoBinding(view as LinearLayout, familyDissolutionLl, familySettingFamilyManager)
        return FamilyFeatureInfoHolder(binding)
    }
}
