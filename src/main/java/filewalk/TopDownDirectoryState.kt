/*
 * Returns the directory first, then its children in listing order, listed on the second call.
 * Example: children a and b yield root, a, b, then null.
 */
package filewalk

import java.io.File

internal class TopDownDirectoryState(private val walker: FileTreeWalkIterator, rootDir: File) : DirectoryState(rootDir) {

    private var rootVisited = false

    private var children: Array<File>? = null
    private var childIndex = 0

    override fun nextFile(): File? {
        if (!rootVisited) {
            rootVisited = true
            return root
        } else if (children?.let { childIndex < it.size } == true) {
            return children!![childIndex++]
        } else if (children == null) {
            children = root.listFiles()
            // A null or empty listing ends this directory right after the root.
            if (children.isNullOrEmpty()) {
                return null
            }
            return children!![childIndex++]
        } else {
            return null
        }
    }
}
