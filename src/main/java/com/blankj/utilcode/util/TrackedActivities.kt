package com.blankj.utilcode.util

import android.app.Activity

/**
 * The app's merged helper: tracked holds the activities that blankj's
 * lifecycle record knows (list), currentActivityThread() gives the process's ActivityThread for reading them by reflection.
 */
object TrackedActivities {

    @JvmField
    val tracked = Activities()

    class Activities {
        /** The app's activities, as blankj's ActivityUtils lists them. */
        val list: MutableList<Activity>
            get() = ActivityUtils.getActivityList()
    }

    /** The process's android.app.ActivityThread. */
    @JvmStatic
    fun currentActivityThread(): Any = Class.forName("android.app.ActivityThread").getMethod("currentActivityThread").invoke(null)!!
}
