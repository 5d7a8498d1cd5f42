package app.holder;

import org.json.JSONObject;

import app.dispatch.ActionRunnable;
import app.tracker.UpdateDialogManager;
import app.update.AppUpdateInfo;
import callback.NetworkCallback;

/**
 * Hears the answer of a request (written from its callers). Kind 12, the update check
 * (UpdateDialogManager.downloadPackage): the answer's code and data (an AppUpdateInfo) become the
 * manager's updateConfig, and the callback is told the result (null when there is no answer).
 */
public final class TypedHolder {
    public final Object owner;
    public final int kind;
    public final Object callback;
    public boolean done;

    public TypedHolder(Object owner, int kind, Object callback, boolean done) {
        this.owner = owner;
        this.kind = kind;
        this.callback = callback;
        this.done = done;
    }

    /** body: the answer's text, or null when the request failed. */
    public void onResponse(String body) {
        ActionRunnable result = null;
        if (body != null) {
            try {
                JSONObject root = new JSONObject(body);
                JSONObject data = root.optJSONObject("data");
                result = new ActionRunnable(root.optInt("code", -1), data != null ? updateInfo(data) : null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        done = true;
        ((UpdateDialogManager) owner).updateConfig = result;
        ((NetworkCallback) callback).onResult(result);
    }

    /** The fields under the names AppUpdateInfo.toString gives them. */
    private static AppUpdateInfo updateInfo(JSONObject data) {
        AppUpdateInfo info = new AppUpdateInfo();
        info.versionCode = data.optInt("version_code");
        info.versionName = data.optString("version_name");
        info.appSize = data.optInt("app_size");
        info.appUpdateMode = data.optInt("app_update_mode");
        info.mustVersionCode = data.optString("must_version_code");
        info.appSlt = data.optString("app_slt");
        info.downloadUrl = data.optString("download_url");
        info.downloadUrl1 = data.optString("download_url_1");
        info.updateContent = data.optString("update_content");
        info.openId = data.optString("openId");
        info.status = data.optInt("status");
        info.appName = data.optString("app_name");
        info.appPackageName = data.optString("app_package_name");
        info.isShow = data.optBoolean("isShow");
        return info;
    }
}
