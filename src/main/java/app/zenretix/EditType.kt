package app.zenretix

/** What the video edit screen edits: the favourites or the user's own uploads. */
enum class EditType {
    Favorites, MyUpload
}
