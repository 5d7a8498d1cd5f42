/*
 * Returns a directory's children in listing order and the directory itself last. Example: children
 * a and b yield a, b, root, then null.
 */
package filewalk

import java.io.File

internal class BottomUpDirectoryState(private val walker: FileTreeWalkIterator, rootDir: File) : DirectoryState(rootDir) {

    private var rootVisited = false

    private var children: Array<File>? = null
    private var childIndex = 0

    private var listFailed = false

    override fun nextFile(): File? {
        // Listing happens once on the first call. If listFiles returns null, listFailed blocks any
        // retry, and the directory alone is returned.
        if (!listFailed && children == null) {
            children = root.listFiles()
            if (children == null) {
                listFailed = true
            }
        }

        val ch = children
        if (ch != null && childIndex < ch.size) {
            return ch[childIndex++]
        } else if (!rootVisited) {
            rootVisited = true
            return root
        }

        return null
    }
}
