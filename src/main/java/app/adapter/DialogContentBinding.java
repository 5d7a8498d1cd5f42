/*
 * Inflates the contract detail layout and holds its views under two sets of names: general ones
 * such as titleText and messageText, and contract aliases that the constructor points at the same
 * objects. inflate finds every child through find, which throws on the first absent id, and only
 * then fills the four non-final fields. A binding made with the constructor alone leaves
 * editButton, deleteButton, loadingView and tvNewTenantBottom null.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aldavia.boba.R;

public final class DialogContentBinding {
    public DialogContentBinding(ConstraintLayout rootLayout, TextView titleText, TextView subtitleText,
            ScrollView scrollView, ImageView coverImage, ImageView closeIcon, LinearLayout contentLayout,
            TextView messageText, SwipeRefreshLayout refreshLayout, TextView footerText, Button confirmButton) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.scrollView = scrollView;
        this.coverImage = coverImage;
        this.closeIcon = closeIcon;
        this.contentLayout = contentLayout;
        this.messageText = messageText;
        this.refreshLayout = refreshLayout;
        this.footerText = footerText;
        this.confirmButton = confirmButton;
        // Each alias is assigned from the same parameter as its general field, so both names refer
        // to one view and a change made through either is seen through the other.
        this.templateNameText = titleText;
        this.validDateText = subtitleText;
        this.contractContentText = messageText;
        // contentView is the footerText view (family_content), not contentLayout (edit_operation).
        this.contentView = footerText;
        this.scrollToTopButton = coverImage;
        this.verifySendButton = confirmButton;
    }
    public final Button confirmButton;
    public final ConstraintLayout rootLayout;
    public final ImageView closeIcon;
    public final ImageView coverImage;
    public final LinearLayout contentLayout;
    public final ScrollView scrollView;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView footerText;
    public final TextView messageText;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * The contract detail screen's names for the same views: template name, valid months,
     * contract text, the family's notice, the back-to-top button and the verify-and-send button.
     */
    public final TextView templateNameText;
    public final TextView validDateText;
    public final TextView contractContentText;
    public final TextView contentView;
    public final ImageView scrollToTopButton;
    public final Button verifySendButton;

    /** The edit and delete buttons and the loading overlay of activity_contract_details; set by inflate. */
    public TextView editButton;
    public TextView deleteButton;
    public View loadingView;
    /**
     * This is not a separate view: inflate sets it to the loading overlay, so showing or hiding
     * one shows or hides the other.
     */
    public View tvNewTenantBottom;

    private static <T extends View> T find(View root, int id) {
        // findViewById also matches the root itself; the generic result is cast to the caller's
        // type at the call site, so a view of the wrong class fails there with ClassCastException.
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    /** Inflates activity_contract_details, the contract detail screen. */
    public static DialogContentBinding inflate(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.activity_contract_details, null, false);
        // Java evaluates these arguments left to right, the root cast first, so the exception
        // names the first id in this list that is absent; for example, with both top_icon and
        // send_contract missing it names top_icon.
        DialogContentBinding binding = new DialogContentBinding((ConstraintLayout) v, find(v, R.id.template_name),
                find(v, R.id.contract_valid_date), find(v, R.id.contract_scroll), find(v, R.id.top_icon),
                find(v, R.id.close), find(v, R.id.edit_operation), find(v, R.id.template_content),
                find(v, R.id.refreshLayout), find(v, R.id.family_content), find(v, R.id.send_contract));
        // These lookups run after construction, so an absent id here still throws and the already
        // built binding is dropped.
        binding.editButton = find(v, R.id.tvEdit);
        binding.deleteButton = find(v, R.id.tvDelete);
        binding.loadingView = find(v, R.id.loading_layout);
        binding.tvNewTenantBottom = binding.loadingView;
        return binding;
    }
}
