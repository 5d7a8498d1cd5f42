/*
 * Holds an app update record in public mutable fields and renders it as text.
 */
package app.update;

import app.text.StringBuilderUtil;

public final class AppUpdateInfo{
    public int appSize;
    public int appUpdateMode;
    public int status;
    public int versionCode;
    public String versionName;
    public String appPackageName;
    public String appName;
    public String appSlt;
    public boolean isShow;
    public String downloadUrl;
    public String downloadUrl1;
    public String updateContent;
    public String mustVersionCode;
    public String openId;

    @Override
    public final String toString() {
        // Fields are written in a fixed order under snake_case labels, with string values in
        // single quotes; a null string prints as null.
        StringBuilder sb = new StringBuilder("AppUpdateInfo{version_code=");
        sb.append(versionCode);
        sb.append(", version_name='");
        sb.append(versionName);
        sb.append("', app_size=");
        sb.append(appSize);
        sb.append(", app_update_mode=");
        sb.append(appUpdateMode);
        sb.append(", must_version_code='");
        sb.append(mustVersionCode);
        sb.append("', app_slt='");
        sb.append(appSlt);
        sb.append("', download_url='");
        sb.append(downloadUrl);
        sb.append("', download_url_1='");
        sb.append(downloadUrl1);
        sb.append("', update_content='");
        sb.append(updateContent);
        sb.append("', openId='");
        sb.append(openId);
        sb.append("', status=");
        sb.append(status);
        sb.append(", app_name='");
        sb.append(appName);
        sb.append("', app_package_name='");
        sb.append(appPackageName);
        sb.append("', isShow=");
        // The last step, appending isShow and the closing brace, is left to
        // StringBuilderUtil.appendAndBuild, which returns the finished string.
        return StringBuilderUtil.appendAndBuild(sb, isShow, '}');
    }
}
