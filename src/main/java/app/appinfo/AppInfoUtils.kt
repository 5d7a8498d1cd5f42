package app.appinfo

/**
 * The lock that reading the app's package info and label is done under, so one such read runs at
 * a time.
 */
object AppInfoUtils
