package app.cinema.list

/** A list adapter whose rows are EditItems, which the drag callback reorders. */
interface ListOwner {
    val items: MutableList<EditItem>
}
