package filewalk

import collections.WalkState
import java.io.File
import java.util.ArrayDeque
import java.util.NoSuchElementException

internal class FileTreeWalkIterator(private val fileWalk: FileTreeWalk) : Iterator<File> {

    /** Traverse state */
    private var state = WalkState.NotReady

    /** Current file/directory to be visited */
    private var current: File? = null

    /** Stack of directory states, history of the walk */
    private val stack = ArrayDeque<DirectoryStateBase>()

    init {
        // source and param are untyped. Mode 0 needs a File and a FileWalkDirection here; anything
        // else throws ClassCastException.
        val rootDir = fileWalk.source as File
        if (rootDir.isDirectory) {
            stack.push(directoryState(rootDir))
        } else if (rootDir.isFile) {
            stack.push(SingleFileState(rootDir))
        } else {
            // The path is neither a directory nor a file, so the iteration is empty from the
            // start.
            state = WalkState.Done
        }
    }

    private fun directoryState(root: File) = when (fileWalk.param as FileWalkDirection) {
        FileWalkDirection.TOP_DOWN -> TopDownDirectoryState(this, root)
        FileWalkDirection.BOTTOM_UP -> BottomUpDirectoryState(this, root)
    }

    override fun hasNext(): Boolean {
        // If navigateNext threw, state stays Failed and every later call throws
        // IllegalArgumentException.
        require(state != WalkState.Failed)
        return when (state) {
            WalkState.Done -> false
            WalkState.Ready -> true
            else -> navigateNext()
        }
    }

    override fun next(): File {
        if (!hasNext()) throw NoSuchElementException()
        // Reset state to NotReady so next step can be calculated
        state = WalkState.NotReady
        // hasNext returns true only after navigateNext set current, so current is non-null here.
        return current!!
    }

    private fun navigateNext(): Boolean {
        // Stays Failed if the search below throws
        state = WalkState.Failed

        var nextFile: File? = null

        // Try to find next file, decides which directory to pop and which to push
        while (true) {
            // An empty stack means every directory is exhausted, and nextFile is then null.
            val topState = stack.peek() ?: break

            nextFile = topState.nextFile()

            if (nextFile == null) {
                // All files were already visited in this directory -> Pop
                stack.pop()
            } else if (nextFile == topState.root || !nextFile.isDirectory) {
                // File or directory was found (other than topmost directory in stack)
                break
            } else if (stack.size >= 0x7fffffff) {
                // Maximum depth reached: the directory is returned without descending into it
                break
            } else {
                // Next directory was found -> push
                stack.push(directoryState(nextFile))
            }
        }

        // Check that file/directory was found, set state accordingly
        return if (nextFile != null) {
            current = nextFile
            state = WalkState.Ready
            true
        } else {
            state = WalkState.Done
            false
        }
    }
}
