/*
 * Routes many callback sites through one Function1 whose constructor kind picks the branch and
 * fixes the types of receiver and p1. Three branches (0, 11 and the fallback) share one flow. They
 * find the Base64 payload after its marker and decode it to a bitmap. Then they either toast an
 * error, park the bitmap and request storage permission, or save it to the gallery. The other
 * branches forward a typed value to a dialog, view, fragment or activity, report or ignore a
 * throwable, or set search footer visibility.
 */
package app.listener

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Base64
import android.view.View
import android.widget.TextView
import app.util.AppUtils
import app.util.toast.CommonUtils
import app.pay.SentinelToken
import app.pay.PaymentFailed
import app.pay.PaymentResult
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseFragment
import com.aldavia.boba.app.BaseGeneralSearchActivity
import com.aldavia.boba.home.mine.payment.PaymentFragment
import com.aldavia.boba.room.WebVideoActivity
import com.aldavia.boba.room.dialog.EditRoomInfoDialog
import com.aldavia.boba.room.pk.ThumbnailScordboardView
import com.aldavia.boba.room.tv.MyZenreTixEditFragment
import com.aldavia.boba.user.login.AgreementActivity
import com.aldavia.boba.web.FWebView
import com.tencent.bugly.crashreport.CrashReport
import androidx.core.app.ActivityCompat

/**
 * One Function1 shared by many callers: kind picks the branch and fixes what receiver and p1 must
 * be, and a mismatched cast throws ClassCastException. Kind 8 moved to
 * BridgeFunctionDispatcherOtherRoles.
 */
internal class BridgeFunctionDispatcher(
    private val kind: Int,
    private val receiver: Any
) : Function1<Any?, Any?> {
    /**
     * Casts run inside each branch, so a null p1 in a branch that casts to a non-null type (0, 1,
     * 6, 7, 10, 11, 12 and the fallback) throws NullPointerException; kinds 2 to 5 accept null.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val base64 = p1 as String
                val webView = receiver as FWebView
                // indexOf gives -1 when the marker is absent, and -1 is never within indices, so a
                // string without "base64," (an empty one too) gets the error toast; for
                // "data:image/png;base64,<payload>" the marker sits at 15 and the payload starts
                // at 22.
                val type = base64.indexOf("base64,", 0, false)
                when {
                    type !in base64.indices -> {
                        val string = webView.resources.getString(R.string.pic_type_error_toast)
                        CommonUtils.showCommonToast(string)
                    }
                    else -> {
                        // 拆分Base64数据，并解码图片
                        val base64Data = base64.substring(type + "base64,".length)
                        // Base64.decode throws IllegalArgumentException on malformed input;
                        // nothing here catches it, so it reaches whoever invoked this function.
                        val imgData = Base64.decode(base64Data, Base64.NO_WRAP)
                        // decodeByteArray returns null for bytes that are not a decodable image,
                        // which the first case below turns into the same toast as a missing
                        // marker.
                        val bitmap = BitmapFactory.decodeByteArray(imgData, 0, imgData.size)
                        when {
                            bitmap == null -> {
                                val string = webView.resources.getString(R.string.pic_type_error_toast)
                                CommonUtils.showCommonToast(string)
                            }
                            // Only write permission is checked, yet both read and write are
                            // requested; the case order reports an undecodable image before any
                            // permission prompt.
                            AppUtils.checkPermissionOp(webView.context,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ) != PackageManager.PERMISSION_GRANTED -> {
                                // 申请存储卡读写权限
                                webView.pendingBitmap = bitmap
                                // requestPermissions returns at once and the answer arrives later
                                // through the activity, so the bitmap is stored on pendingBitmap
                                // first; the web view's context must be an Activity for this cast.
                                ActivityCompat.requestPermissions(
                                    webView.context as Activity,
                                    arrayOf(
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    ),
                                    webView.permissionRequestCode
                                )
                            }
                            else -> {
                                // 类型正确，并有存储卡读写权限后，保存图片到相册
                                webView.saveBitmapToGallery(bitmap)
                            }
                        }
                    }
                }
            }
            1 -> {
                // p1 must be a non-null Boolean, passed unchanged with the dialog to
                // childFragmentBackClick.
                val isHttps = p1 as Boolean
                EditRoomInfoDialog.childFragmentBackClick(receiver as EditRoomInfoDialog, isHttps)
            }
            2, 3, 4 -> {
                // Three kinds share this branch; a null channel id goes to jumpToRoom unchecked.
                val channelId = p1 as String?
                (receiver as ThumbnailScordboardView).jumpToRoom(channelId)
            }
            5 -> {
                // A null result, or any result matched by no case below, reaches the empty else
                // and leaves the loading dialog showing.
                val paymentResult = p1 as PaymentResult?
                val fragment = receiver as PaymentFragment
                // The SentinelToken cases match by equality; any PaymentFailed instance matches by
                // type.
                when (paymentResult) {
                    SentinelToken.THIRD -> {
                        fragment.dismissLoadingDialog()
                        BaseFragment.showToast("支付待處理")
                    }
                    SentinelToken.FIFTH -> {
                        fragment.dismissLoadingDialog()
                        BaseFragment.showToast("支付成功")
                        val intent = fragment.requireActivity().intent
                        // Finishing needs auto_finish equal to 1 on the launching intent; a
                        // missing extra reads as 0, so the screen stays open after the toast.
                        if (intent.getIntExtra("auto_finish", 0) == 1) {
                            // The launching intent itself is returned as result data with
                            // RESULT_OK before the activity finishes.
                            fragment.requireActivity().setResult(Activity.RESULT_OK, intent)
                            fragment.finishActivity()
                        }
                    }
                    SentinelToken.FIRST -> {
                        fragment.dismissLoadingDialog()
                        BaseFragment.showToast("取消支付")
                    }
                    is PaymentFailed -> {
                        fragment.dismissLoadingDialog()
                        BaseFragment.showToast("支付失敗")
                    }
                    else -> {}
                }
            }
            6, 7 -> {
                // Any Number is accepted and truncated by toInt: 2.9 becomes 2, and a Long outside
                // Int range wraps.
                val favoritesCount = (p1 as Number).toInt()
                (receiver as MyZenreTixEditFragment).updateSelectedCount(favoritesCount)
            }
            // Both p1 and receiver go unused.
            9 -> {
                // 该异常不做处理
            }
            10 -> {
                // The receiver is unused; p1 goes to the crash reporter as a caught exception.
                CrashReport.postCatchedException(p1 as Throwable)
            }
            11 -> {
                // Same flow as kind 0, but the activity itself supplies resources, context and
                // storagePermissionRequestCode, so no Activity cast is needed.
                val base64 = p1 as String
                val activity = receiver as AgreementActivity
                val type = base64.indexOf("base64,", 0, false)
                when {
                    type !in base64.indices -> {
                        val string = activity.resources.getString(R.string.pic_type_error_toast)
                        CommonUtils.showCommonToast(string)
                    }
                    else -> {
                        // 拆分Base64数据，并解码图片
                        val base64Data = base64.substring(type + "base64,".length)
                        val imgData = Base64.decode(base64Data, Base64.NO_WRAP)
                        val bitmap = BitmapFactory.decodeByteArray(imgData, 0, imgData.size)
                        when {
                            bitmap == null -> {
                                val string = activity.resources.getString(R.string.pic_type_error_toast)
                                CommonUtils.showCommonToast(string)
                            }
                            AppUtils.checkPermissionOp(activity,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ) != PackageManager.PERMISSION_GRANTED -> {
                                // 申请存储卡读写权限
                                activity.pendingBitmap = bitmap
                                ActivityCompat.requestPermissions(
                                    activity,
                                    arrayOf(
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    ),
                                    activity.storagePermissionRequestCode
                                )
                            }
                            else -> {
                                // 类型正确，并有存储卡读写权限后，保存图片到相册
                                activity.saveBitmapToGallery(bitmap)
                            }
                        }
                    }
                }

            }
            12 -> {
                val showBack = p1 as Boolean
                // The star projection accepts the activity with any type argument, since only its
                // binding is touched.
                val activity = receiver as BaseGeneralSearchActivity<*>
                // The loading layout is always hidden; the no-data text shows only for an empty
                // page (the paged adapter passes whether the loaded page was empty).
                activity.getBinding().footerLayout.setVisibility(View.GONE)
                activity.getBinding().noDataText.setVisibility(if (showBack) View.VISIBLE else View.GONE)
            }
            else -> {
                // Kind 8 and every kind not listed above land here, so p1 must be a String and the
                // receiver a WebVideoActivity.
                val base64 = p1 as String
                val activity = receiver as WebVideoActivity
                // The two-argument indexOf is case-sensitive by default, like the explicit false
                // in the other branches; the flow then mirrors kind 0 with the activity's
                // permissionRequestCode.
                val type = base64.indexOf("base64,", 0)
                when {
                    type !in base64.indices -> {
                        val string = activity.getString(R.string.pic_type_error_toast)
                        CommonUtils.showCommonToast(string)
                    }
                    else -> {
                        // 拆分Base64数据，并解码图片
                        val base64Data = base64.substring(type + "base64,".length)
                        val imgData = Base64.decode(base64Data, Base64.NO_WRAP)
                        val bitmap = BitmapFactory.decodeByteArray(imgData, 0, imgData.size)
                        when {
                            bitmap == null -> {
                                val string = activity.getString(R.string.pic_type_error_toast)
                                CommonUtils.showCommonToast(string)
                            }
                            AppUtils.checkPermissionOp(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED -> {
                                // 申请存储卡读写权限
                                activity.pendingBitmap = bitmap
                                ActivityCompat.requestPermissions(
                                        activity,
                                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                        activity.permissionRequestCode
                                )
                            }
                            else -> {
                                // 类型正确，并有存储卡读写权限后，保存图片到相册
                                activity.saveBitmapToGallery(bitmap)
                            }
                        }
                    }
                }
            }
        }
        // A branch that does not throw returns Unit, so callers get no data back.
        return Unit
    }
}
