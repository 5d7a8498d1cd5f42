/*
 * Implements PictureSelector's crop hook by launching UCrop with a fixed square frame, an optional
 * circular dim layer and Glide image loading. Because start receives the fragment, the crop result
 * is delivered to that fragment under the given requestCode.
 */
package crop

import android.graphics.Color
import android.net.Uri
import androidx.fragment.app.Fragment
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.CropFileEngine
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity

class UCropFileEngine(val circleDimmed :Boolean  ) : CropFileEngine {


    override fun onStartCrop(
        fragment: Fragment,
        srcUri: Uri,
        destinationUri: Uri,
        dataSource: java.util.ArrayList<String>,
        requestCode: Int
    ) {
        val options = UCrop.Options()
        options.setHideBottomControls(true)// 隐藏底部控制条
        options.setAllowedGestures(
            UCropActivity.ALL,
            UCropActivity.ALL,
            UCropActivity.ALL
        ) // 控制滑动和缩放等手势
        // With free-style off and withAspectRatio(1f, 1f) below, the frame stays locked to a
        // square, and the circle dim layer only overlays that square.
        options.setFreeStyleCropEnabled(false) // false 比例裁剪
        options.setShowCropFrame(true) // 显示裁剪边框
        options.setShowCropGrid(true) // 显示裁剪矩形网格
        options.setStatusBarColor(Color.WHITE) // 状态栏颜色
        options.isDarkStatusBarBlack(true) //状态栏字体颜色
        options.setCircleDimmedLayer(circleDimmed) // 是否圆形裁剪
        options.withAspectRatio(1f, 1f) // 固定裁剪比例
        options.isCropDragSmoothToCenter(true) // 是否拖动裁剪图片到中心
        // GIF and WEBP are both skipped and forbidden, so those images are not offered for
        // cropping.
        options.setSkipCropMimeType(PictureMimeType.ofGIF(), PictureMimeType.ofWEBP()) // 不裁剪的类型
        options.isForbidCropGifWebp(true) // 不裁剪GIF和WEBP
        options.isForbidSkipMultipleCrop(true) // 多图裁剪时禁止跳过
        options.setMaxScaleMultiplier(100f) // 最大放大比例

        // dataSource carries the whole list when several images are chosen;
        // isForbidSkipMultipleCrop stops the user skipping any of them.
        val uCrop = UCrop.of(srcUri, destinationUri, dataSource)
        uCrop.withOptions(options)
        uCrop.setImageEngine(UCropGlideEngine())
        // requireActivity throws if the fragment is not attached at this point.
        uCrop.start(fragment.requireActivity(), fragment, requestCode)
    }
}
