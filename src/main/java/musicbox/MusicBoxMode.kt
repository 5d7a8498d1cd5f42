package musicbox

/** Which local list the room music box shows: the imported songs, the upload list, or all songs. */
enum class MusicBoxMode {
    IMPOR,
    UPLOAD,
    ALL,
}
