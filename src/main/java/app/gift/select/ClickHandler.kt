package app.gift.select

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.Toast
import app.core.AppNavigator
import app.country.SearchCountryAdapter
import app.country.SearchResultViewHolder
import app.tracker.UpdateDialogManager
import app.update.AppUpdateInfo
import app.util.StringUtils
import binding.TopicDialogBinding
import views.ViewFinder
import com.aldavia.boba.R
import com.aldavia.boba.user.country.bean.CountryEntity
import com.aldavia.boba.user.login.SplashActivity
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import tv.danmaku.android.log.BLog

/**
 * type fixes what arg1 and arg2 must hold: 1 UpdateDialogManager and Context, 2 Context and Method,
 * anything else (but 0) SearchCountryAdapter and SearchResultViewHolder. A mismatched pair fails
 * with ClassCastException on click. Type 0 (IndexableLayout and CountryAdapter, the indexable list
 * library's internals; nothing creates it) stands in ClickHandlerLibraryRoles.
 */
class ClickHandler(
    val type: Int,
    val arg1: Any?,
    val arg2: Any?,
) : View.OnClickListener {

    /**
     * Builds a type-2 handler; the argument order flips, so context is stored as arg1 and method
     * as arg2.
     */
    constructor(
        method: Method,
        context: Context,
    ) : this(2, context, method)


    override fun onClick(view: View?) {
        when (type) {
            1 -> {
                val manager = arg1 as UpdateDialogManager
                if ((manager.updateConfig.updateInfo as AppUpdateInfo).downloadUrl.isEmpty()) {
                    return
                }

                // Only the prefix is checked; the intent is rebuilt from this app's package name
                // rather than from the URL.
                if ((manager.updateConfig.updateInfo as AppUpdateInfo).downloadUrl.startsWith("market://details")) {
                    // The view is force-unwrapped, so a null view throws NullPointerException
                    // here.
                    val context = view!!.context
                    val appPackageName = context.packageName // getPackageName() from Context or Activity object
                    val packageManager: PackageManager = context.packageManager
                    val marketIntent = Intent(Intent.ACTION_VIEW).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        setData(Uri.parse("market://details?id=$appPackageName"))
                        setPackage("com.android.vending") // 指定Play Store应用
                    }

                    // resolveActivity returns null when no app can handle the intent, e.g. when
                    // the Play Store is not installed, and the code then tries the web URL.
                    if (marketIntent.resolveActivity(packageManager) != null) {
                        // Play Store应用可用，启动意图
                        context.startActivity(marketIntent)
                    } else {
                        // 检查浏览器是否存在
                        // 要打开的URL
                        // 创建一个Intent，用于启动浏览器
                        val intent = Intent(Intent.ACTION_VIEW).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            setData(Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName"))
                        }
                        if (intent.resolveActivity(packageManager) != null) {
                            context.startActivity(intent)
                        } else {
                            if (!StringUtils.isEmpty("请安装浏览器或Google Play")) {
                                try {
                                    // The toast uses the application context rather than the
                                    // clicked view, and any failure is only logged.
                                    Toast.makeText(ViewFinder.appContext(),
                                        "请安装浏览器或Google Play",
                                        Toast.LENGTH_SHORT)
                                        .show()
                                } catch (e: Exception) {
                                    BLog.w("showToast fail", e)
                                }
                            }
                        }
                    }
                } else {
                    // Comparing the button text to the downloading label keeps a second tap from
                    // starting another download while the button shows that label.
                    if ((view as Button).text.toString() != (arg2 as Context).getString(R.string.update_version_downloading)) {
                        // When showCancel is false the dialog is dismissed before downloading;
                        // otherwise it stays visible.
                        if (!manager.showCancel) {
                            manager.dialog.dismiss()
                        }
                        // The download task is created lazily and kept on the manager, so later
                        // taps reuse it.
                        if (manager.downloadTask == null) {
                            manager.downloadTask = TopicDialogBinding(6)
                        }
                        val updateInfo = manager.updateConfig.updateInfo as AppUpdateInfo
                        manager.downloadTask.startDownload(
                            (arg2 as Context), false,
                            updateInfo.versionCode,
                            updateInfo.downloadUrl,
                            manager.downloadAdapter
                        )
                    }
                }
            }
            2 -> {
                try {
                    val context: Context = arg1 as Context
                    val method: Method = arg2 as Method
                    // Calls the method on the context with no arguments; exceptions thrown inside
                    // it arrive wrapped in InvocationTargetException and are only printed.
                    method.invoke(context)
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                } catch (e: InvocationTargetException) {
                    e.printStackTrace()
                }
            }
            else -> {
                val holder = arg2 as SearchResultViewHolder
                // The position is read at click time, so it reflects the list as it stands now
                // rather than at binding.
                val adapterPosition = holder.adapterPosition
                val adapter = arg1 as SearchCountryAdapter
                AppNavigator.showToast((adapter.countries.get(adapterPosition) as CountryEntity).name)
                adapter.fragment.run {
                    val intent = Intent(activity, SplashActivity::class.java)
                    intent.putExtra("countryName", (adapter.countries.get(adapterPosition) as CountryEntity).name)
                    intent.putExtra("countryPhoneCode", (adapter.countries.get(adapterPosition) as CountryEntity).code)
                    // The launching activity receives result code 0x101 (257) with the country
                    // name and phone code extras, and then this activity finishes.
                    activity!!.setResult(0x101, intent)
                    activity!!.finish()
                }
            }
        }
    }

}
