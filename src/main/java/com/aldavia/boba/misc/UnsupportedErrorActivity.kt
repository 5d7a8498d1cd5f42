/*
 * Shows an error message as a full-screen dialog-style page. The message and a cancel code come
 * from the launching intent, and the two buttons get fixed label texts and click handlers built
 * from those values.
 */
package com.aldavia.boba.misc

import app.user.setting.ClickHandler
import android.graphics.Point
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.hjq.shape.view.ShapeTextView
import app.adapter.DialogBinding
import app.room.dialog.ItemClickListener2
import statusbar.StatusBarUtils.setLightStatusBar

class UnsupportedErrorActivity : AppCompatActivity() {

    private val binding by lazy { DialogBinding.inflate(layoutInflater) }

    companion object {
        const val defaultCode = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setLightStatusBar(this)

        setContentView(binding.root)
        // The footer is resized to the display's pixel size from getSize. For example, a 1080x2340
        // screen gives it a width of 1080 and a height of 2340.
        val lp = binding.footer.layoutParams
        val point = Point()
        windowManager.defaultDisplay.getSize(point)
        lp.width = point.x
        lp.height = point.y
        binding.footer.layoutParams = lp
        val dialogBinding = binding.content
        // With no ERROR_CONTENT extra this is null, and the message view shows empty text.
        val error = intent.getStringExtra("ERROR_CONTENT")
        (dialogBinding.messageView as TextView).text = error
        val confirmButton = dialogBinding.confirmButton as ShapeTextView
        confirmButton.text = "好的"
        // Without an ERROR_CANCEL extra the code is defaultCode, which is 0.
        val code = intent.getIntExtra("ERROR_CANCEL", UnsupportedErrorActivity.defaultCode)
        confirmButton.setOnClickListener(ItemClickListener2(code, this))
        val downloadButton = dialogBinding.downloadButton as ShapeTextView
        downloadButton.text = "前往下载"
        downloadButton.setOnClickListener(ClickHandler(6, dialogBinding, this))
    }
}
