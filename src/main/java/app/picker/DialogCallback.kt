package app.picker

/** What SelectPictureDialog reports to its parent fragment or activity: the picked paths, or a cancel. */
interface DialogCallback {
    fun onFilesPicked(paths: ArrayList<String>)
    fun onPickCancelled()
}
