package cache

/** The app's file cache as the injector provides it (SupportModule.fileCache); MomentCache takes it. */
class FileCache
