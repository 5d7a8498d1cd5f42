package com.blankj.utilcode.util

import android.app.Activity

/**
 * The app's merged helper that the decompiled files call as l_2: g holds the activities that blankj's
 * lifecycle record knows (a), c() gives the process's ActivityThread for reading them by reflection.
 */
object l_2 {

    @JvmField
    val g = Activities()

    class Activities {
        /** The app's activities, as blankj's ActivityUtils lists them. */
        val a: MutableList<Activity>
            get() = ActivityUtils.getActivityList()
    }

    /** The process's android.app.ActivityThread. */
    @JvmStatic
    fun c(): Any = Class.forName("android.app.ActivityThread").getMethod("currentActivityThread").invoke(null)!!
}
