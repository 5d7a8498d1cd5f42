/*
 * Lets the back key close a WebView SSL-error dialog and cancels the pending SSL request on the
 * way out. Releasing the back key cancels the handler when there is one, then dismisses the dialog
 * and consumes the event. Every other key event is returned unconsumed for default handling. The
 * mode value selects a switch branch, but all nine branches run the same steps.
 */
package app.boba.callbacks;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;

public final class SslBackKeyListener implements DialogInterface.OnKeyListener {
    
    /**
     * Selects a branch in onKey. Every value, including ones above 7 and negative ones, ends in
     * the same back-key behaviour.
     */
    public final int mode;
    /**
     * The WebView handler for the SSL error being shown. It may be null, in which case a back
     * press only dismisses the dialog.
     */
    public final SslErrorHandler handler;
    
    public SslBackKeyListener(final SslErrorHandler handler, final int mode) {
        this.mode = mode;
        this.handler = handler;
    }
    
    @Override
    public final boolean onKey(final DialogInterface dialogInterface, final int keyCode, final KeyEvent event) {
        boolean retval;
        switch(mode) {
                case 0:
                    // Starts as consumed; only the else branch below clears it.
                    retval = true;
                    // The check acts only on ACTION_UP, so one back press cancels and dismisses
                    // once rather than for both its down and up events.
                    if(event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        // A null handler skips straight to dismissing, so the dialog still closes.
                        if(handler != null) {
                            // Cancelling answers the WebView's pending request, which waits for
                            // either cancel or proceed, by refusing to load the page that has the
                            // certificate error.
                            handler.cancel();
                        }
                        dialogInterface.dismiss();
                    }
                    else {
                        // Other keys, and the back key's down event, return false and are left to
                        // the dialog's normal key handling.
                        retval = false;
                    }
                    break;
                case 1:
                    retval = true;
                    if(event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        if(handler != null) {
                            handler.cancel();
                        }
                        dialogInterface.dismiss();
                    }
                    else {
                        retval = false;
                    }
                    break;
                case 2:
                    retval = true;
                    if(event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        if(handler != null) {
                            handler.cancel();
                        }
                        dialogInterface.dismiss();
                    }
                    else {
                        retval = false;
                    }
                    break;
                case 3:
                    retval = true;
                    if(event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        if(handler != null) {
                            handler.cancel();
                        }
                        dialogInterface.dismiss();
                    }
                    else {
                        retval = false;
                    }
                    break;
                case 4:
                    retval = true;
                    if(event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        if(handler != null) {
                            handler.cancel();
                        }
                        dialogInterface.dismiss();
                    }
                    else {
                        retval = false;
                    }
                    break;
                case 5:
                    retval = true;
                    if(event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        if(handler != null) {
                            handler.cancel();
                        }
                        dialogInterface.dismiss();
                    }
                    else {
                        retval = false;
                    }
                    break;
                case 6:
                    retval = true;
                    if(event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        if(handler != null) {
                            handler.cancel();
                        }
                        dialogInterface.dismiss();
                    }
                    else {
                        retval = false;
                    }
                    break;
                case 7:
                    retval = true;
                    if(event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        if(handler != null) {
                            handler.cancel();
                        }
                        dialogInterface.dismiss();
                    }
                    else {
                        retval = false;
                    }
                    break;
                // Mode values outside 0 to 7 still get the same back-key handling.
                default:
                    retval = true;
                    if(event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        if(handler != null) {
                            handler.cancel();
                        }
                        dialogInterface.dismiss();
                    }
                    else {
                        retval = false;
                    }
                    break;
        }
        return retval;
    }
}
