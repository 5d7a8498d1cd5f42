/*
 * Answers a pending WebView SSL error when a dialog button is clicked, either letting the load
 * continue or cancelling it depending on the mode fixed at construction. The button index is never
 * read, so one instance gives the same answer for whichever button it is attached to.
 */
package app.boba.callbacks;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public final class SslProceedClickListener implements DialogInterface.OnClickListener {
    
    /**
     * Picks the answer. Modes 0, 2, 4, 6, 9, 11, 13, 15 and 17 proceed. Modes 1, 3, 5, 7, 8, 10,
     * 12, 14, 16 and any other value, negative ones included, cancel.
     */
    public final int mode;
    public final SslErrorHandler handler;
    
    public SslProceedClickListener(final SslErrorHandler handler, final int mode) {
        this.mode = mode;
        this.handler = handler;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int whichButton) {
        // The parity rule flips at 8: below it even modes proceed, and from 8 to 17 odd modes do.
        // For example, mode 6 proceeds, mode 8 cancels and mode 9 proceeds.
        switch(mode) {
            case 0:
                // With a null handler the click has no effect on any SSL request; every branch
                // repeats this guard.
                if(handler != null) {
                    handler.proceed();
                }
                break;
            case 1:
                if(handler != null) {
                    handler.cancel();
                }
                break;
            case 2:
                if(handler != null) {
                    handler.proceed();
                }
                break;
            case 3:
                if(handler != null) {
                    handler.cancel();
                }
                break;
            case 4:
                if(handler != null) {
                    handler.proceed();
                }
                break;
            case 5:
                if(handler != null) {
                    handler.cancel();
                }
                break;
            case 6:
                if(handler != null) {
                    handler.proceed();
                }
                break;
            case 7:
                if(handler != null) {
                    handler.cancel();
                }
                break;
            case 8:
                if(handler != null) {
                    handler.cancel();
                }
                break;
            case 9:
                if(handler != null) {
                    handler.proceed();
                }
                break;
            case 10:
                if(handler != null) {
                    handler.cancel();
                }
                break;
            case 11:
                if(handler != null) {
                    handler.proceed();
                }
                break;
            case 12:
                if(handler != null) {
                    handler.cancel();
                }
                break;
            case 13:
                if(handler != null) {
                    handler.proceed();
                }
                break;
            case 14:
                if(handler != null) {
                    handler.cancel();
                }
                break;
            case 15:
                if(handler != null) {
                    handler.proceed();
                }
                break;
            case 16:
                if(handler != null) {
                    handler.cancel();
                }
                break;
            case 17:
                if(handler != null) {
                    handler.proceed();
                }
                break;
            // Modes not listed above fall back to cancelling.
            default:
                if(handler != null) {
                    handler.cancel();
                }
                break;
        }
    }
}
