package musicbox

/** What the music box's online list shows: the hot songs or the results of a search. */
enum class MusicListSourceType {
    HotPage,
    SearchPage,
}
