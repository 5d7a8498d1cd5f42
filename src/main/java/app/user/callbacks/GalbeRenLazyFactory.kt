/*
 * Supplies the value for a lazy property of the picture wall screen, chosen by kind. Kind 0
 * inflates the layout and then looks up each required child in a fixed order, nesting each lookup
 * inside the previous success. The first null lookup stops the chain. Only when all twelve are
 * found does it build UserGalbeRenBinding from the root and seven of the children; the other five
 * are checked for presence only. Any other kind fetches the activity-scoped GalbeRenViewModel.
 */
package app.user.callbacks

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.adapter.UserGalbeRenBinding
import com.aldavia.boba.R
import com.aldavia.boba.user.UserGalbeRenActivity
import galberen.GalbeRenViewModel

/**
 * kind 0 builds the picture wall view binding; any other kind returns the GalbeRenViewModel
 * held by the activity's ViewModelProvider.
 */
class GalbeRenLazyFactory<T>(private val activity: UserGalbeRenActivity, private val kind: Int) : () -> T {
    /** T is what the kind gives: the binding for 0, the view model for the others. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        // The cast to T is unchecked because of erasure, so a kind that does not match the
        // declared lazy type fails only where the value is first used.
        when (kind) {
            0 -> {
                // Inflated without a parent, so the returned root is not attached to any hierarchy
                // yet.
                val view = activity.layoutInflater.inflate(R.layout.activity_user_picture_wall, null, false)
                // Every required child must be present; the id of the first missing one is reported
                var id = R.id.picture_wall_empty_tips
                // id is reassigned just before each lookup, so it always names the view that
                // failed. Example: if every view through title_bar_title exists but
                // user_picture_indicator is absent, id still holds user_picture_indicator when the
                // chain falls through.
                if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                    id = R.id.picture_wall_empty_tips_group
                    if (ViewBindings.findChildViewById<Group>(view, id) != null) {
                        id = R.id.picture_wall_empty_tips_sub
                        if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                            id = R.id.title_bar_back
                            // Only views passed to the binding are kept in locals; the container,
                            // title and empty-tips views are checked and then discarded.
                            val backButton = ViewBindings.findChildViewById<ImageView>(view, id)
                            if (backButton != null) {
                                id = R.id.title_bar_container
                                if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                                    id = R.id.title_bar_delete
                                    val deleteButton = ViewBindings.findChildViewById<ImageView>(view, id)
                                    if (deleteButton != null) {
                                        id = R.id.title_bar_divide_line
                                        val divideLine = ViewBindings.findChildViewById<View>(view, id)
                                        if (divideLine != null) {
                                            id = R.id.title_bar_title
                                            if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                                id = R.id.user_picture_indicator
                                                val indicator = ViewBindings.findChildViewById<TextView>(view, id)
                                                if (indicator != null) {
                                                    id = R.id.user_picture_wall_set_cover
                                                    val setCover = ViewBindings.findChildViewById<TextView>(view, id)
                                                    if (setCover != null) {
                                                        id = R.id.user_picture_wall_upload_picture
                                                        val uploadPicture = ViewBindings.findChildViewById<TextView>(view, id)
                                                        if (uploadPicture != null) {
                                                            id = R.id.user_picture_wall_viewpager
                                                            val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, id)
                                                            if (viewPager != null) {
                                                                // The root is cast to ConstraintLayout, so a layout
                                                                // with another root type throws ClassCastException
                                                                // here rather than the missing-view error.
                                                                return UserGalbeRenBinding(view as ConstraintLayout, backButton,
                                                                    deleteButton, divideLine, indicator, setCover, uploadPicture, viewPager) as T
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when some lookup returned null; getResourceName gives the
                // package:type/name form used in the message.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> {
                // Scoped to the activity, so every call for the same activity returns one shared
                // instance that survives configuration changes.
                return ViewModelProvider(activity).get(GalbeRenViewModel::class.java) as T
            }
        }
    }
}
