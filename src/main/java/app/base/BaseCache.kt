package app.base

/** The base of the app's in-memory data caches (MomentCache). */
abstract class BaseCache
