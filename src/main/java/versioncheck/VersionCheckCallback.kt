package versioncheck

import app.pay.ResultInfo

/** Receives the result of a version check; its data is the latest version's info. */
fun interface VersionCheckCallback {
    fun onVersionChecked(result: ResultInfo?)
}
