package filewalk

import java.io.File

/**
 * Cursor over one entry of the walk stack. For a directory, root is that directory. The iterator
 * also pushes a single regular file through SingleFileState.
 */
internal abstract class DirectoryStateBase(val root: File) {

    /**
     * Returns next [File] to visit or null if all children were already visited.
     */
    abstract fun nextFile(): File?
}
