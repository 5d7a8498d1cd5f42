/*
 * Inflates the agreement layout and keeps its root, title bar and web view as final fields.
 * inflate looks the two children up one after the other and throws NullPointerException naming the
 * first one that is absent.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import views.ViewFinder;

import com.aldavia.boba.R;
import com.aldavia.boba.common.toolbar.TextTitleBarView;

public final class AgreementBinding {
    public AgreementBinding(ConstraintLayout rootLayout, TextTitleBarView titleBar, WebView webView) {
        this.rootLayout = rootLayout;
        this.titleBar = titleBar;
        this.webView = webView;
    }
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final WebView webView;
    public final com.aldavia.boba.common.toolbar.TextTitleBarView titleBar;
    public static AgreementBinding inflate(LayoutInflater inflater) {
        // With no parent and attachToRoot false, the root comes back unattached, so the caller
        // must add it to a window or parent itself.
        View v = inflater.inflate(R.layout.activity_agreement, null, false);
        // viewID is reassigned before each lookup, so at the throw it holds the id that came back
        // null; if title_bar is absent, the web view is never looked up.
        int viewID = R.id.title_bar;
        com.aldavia.boba.common.toolbar.TextTitleBarView titleBar = ViewFinder.findChildViewById(viewID, v);
        if (titleBar != null) {
            viewID = R.id.webView;
            WebView webView = ViewFinder.findChildViewById(viewID, v);
            if (webView != null) {
                // The root cast throws ClassCastException if the layout's top view is not a
                // ConstraintLayout.
                return new AgreementBinding(
                    (androidx.constraintlayout.widget.ConstraintLayout) v,
                    titleBar,
                    webView
                );
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(viewID)));
    }
}
