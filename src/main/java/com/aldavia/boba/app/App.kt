package com.aldavia.boba.app

import aa.AppMainComponent
import aa.MainInjector
import android.app.Application
import app.config.AppContext
import app.dispatch3.DispatchRunnable
import app.threading.OssUploader
import app.core.DatabaseInitializer
import app.core.HuaweiObsParamsSupplier
import app.core.LogoutHandler
import app.core.MainEventHandler
import app.core.RoomEventHandler
import com.garlerix.model.Models
import com.garlerix.model.Persistent
import tv.danmaku.android.log.BLog
import tv.danmaku.android.log.LogSetting
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * The Application: sets what the rest of the program reads from AppContext and Models, then starts
 * the log and the models.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        AppContext.app = this
        AppContext.applicationId = packageName
        Models.weakContext = WeakReference(this)
        BLog.initialize(LogSetting.Builder(this).build())
        Models.lang = Locale.getDefault().toString()
        // the version sent with every request: counter holds the version code, pendingMessage the name
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        AppContext.counter = packageInfo.versionCode
        AppContext.pendingMessage = packageInfo.versionName ?: ""
        Models.initModels(resources.configuration.mcc, Persistent.envHostValue, AppContext.pendingMessage)
        Models.userModel.userLoginHandler = DatabaseInitializer(this)
        Models.userModel.userLogoutHandler = LogoutHandler(this)
        // chat, payment and family events reach the screens through MainEventHandler
        Models.mainModel.eventListener = MainEventHandler
        // the room's events (seats, chat, gifts, roles) reach its screen through RoomEventHandler
        Models.channelModel.eventListener = RoomEventHandler
        // uploads (avatars, covers, feedback logs) read the object store from the online config's OSS section
        OssUploader.uploadConfigProvider = HuaweiObsParamsSupplier("")
        MainInjector.mainComponent = AppMainComponent()
        // the network monitor and its connectivity receiver
        DispatchRunnable(this, 13).run()
    }

    companion object {
        // CrashHandler2 reads it before relaunching the app
        const val defaultValue = 0
    }
}
