/*
 * Intercepts a WebView's file-chooser request and sends it to the activity's picture dialog. It
 * also parks the WebView's result callback on the activity, so the chosen file can be delivered
 * later from there.
 */
package app.boba.callbacks;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.aldavia.boba.home.mine.IncomeActivity;

public final class IncomeFileChooserClient extends WebChromeClient {
    
    public final int mode;
    public final IncomeActivity activity;
    
    public IncomeFileChooserClient(final IncomeActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    
    @Override
    public final boolean onShowFileChooser(final WebView webView, final ValueCallback<Uri[]> filePathCallback, final FileChooserParams fileChooserParams) {
        boolean retval;
        // Both branches do the same work, so the mode value does not change the outcome.
        switch(mode) {
            case 0:
                retval = true;
                IncomeActivity.showPictureDialog(activity);
                activity.filePathCallback = filePathCallback;
                break;
            default:
                retval = true;
                IncomeActivity.showPictureDialog(activity);
                activity.filePathCallback = filePathCallback;
                break;
            }
        // Returning true tells WebView that the app has taken over the request, so the callback
        // stored on the activity has to be invoked later.
        return retval;
    }
}
