package app.login2;

import android.widget.ImageView;

/**
 * Holds the three check icons of the ban dialog (layout dialog_banned): mobile, device and IP. The
 * dialog fills them; the shared update task reads them as mobileCheck, deviceCheck and ipCheck.
 */
public final class DialogBannedBinding {
    public ImageView mobileIcon;
    public ImageView deviceIcon;
    public ImageView ipIcon;

    public ImageView getMobileCheck() {
        return mobileIcon;
    }

    public ImageView getDeviceCheck() {
        return deviceIcon;
    }

    public ImageView getIpCheck() {
        return ipIcon;
    }
}
