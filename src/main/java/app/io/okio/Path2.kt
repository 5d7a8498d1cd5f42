/*
 * Holds a file-system path as raw bytes and takes it apart lexically, treating '/' and '\' both as
 * separators and recognising Windows-style volume prefixes such as "C:". PathUtil supplies root
 * detection, the constant byte strings and resolution; resolve first parses the child string into
 * path bytes. Equality, hashing and ordering all use the raw bytes, so "a/b" and "a\b" are
 * unequal.
 */
package app.io.okio

import java.io.File
import java.nio.file.Path
import java.nio.file.Paths

class Path2(val bytes: ByteString2) : Comparable<Path2> {

    fun segments(): ArrayList<ByteString2> {
        val segmentsBytes = ArrayList<ByteString2>()
        // A root index of -1 means there is no root, so splitting starts at 0. If the root index
        // points at a backslash, splitting starts just past it.
        val offset = PathUtil.rootIndex(this).let { if (it == -1) 0 else if (it < bytes.size && bytes[it] == '\\'.code.toByte()) it + 1 else it }
        var segmentStart = offset
        // When there is no root, "a/b/" gives [a, b] because the empty piece after the final
        // separator is not added, while "a//b" gives [a, "", b].
        for (i in offset until bytes.size) {
            if (bytes[i] == '/'.code.toByte() || bytes[i] == '\\'.code.toByte()) {
                segmentsBytes.add(bytes.substring(segmentStart, i))
                segmentStart = i + 1
            }
        }
        if (segmentStart < bytes.size) {
            segmentsBytes.add(bytes.substring(segmentStart, bytes.size))
        }
        return segmentsBytes
    }

    fun parent(): Path2? {
        if (bytes == PathUtil.DOT || bytes == PathUtil.SLASH || bytes == PathUtil.BACKSLASH) {
            return null
        }

        // A path ending in a ".." segment, such as ".." or "a/..", has no lexical parent.
        if (bytes.rangeEquals(bytes.size - PathUtil.DOT_DOT.size, PathUtil.DOT_DOT, PathUtil.DOT_DOT.size) && (bytes.size == 2 || bytes.rangeEquals(bytes.size - 3, PathUtil.SLASH, 1) || bytes.rangeEquals(bytes.size - 3, PathUtil.BACKSLASH, 1))) {
            return null
        }

        // Prefers the last '/' and falls back to '\' only when there is no '/' at all. In "a\b/c"
        // the '/' at index 3 wins.
        var lastSlash = ByteString2.lastIndexOf(bytes, PathUtil.SLASH)
        if (lastSlash == -1) {
            lastSlash = ByteString2.lastIndexOf(bytes, PathUtil.BACKSLASH)
        }

        if (lastSlash == 2 && volumeLetter() != null) { // "C:\foo".substring(0, 3) == "C:\"
            return if (bytes.size == 3) null else Path2(bytes.substring(0, 3)) // Path("C:\") has no parent.
        }

        if (lastSlash == 1 && bytes.rangeEquals(0, PathUtil.BACKSLASH, PathUtil.BACKSLASH.size)) {
            return null // A path starting with a backslash whose last separator is at index 1 has no parent.
        }

        if (lastSlash == -1 && volumeLetter() != null) { // "C:foo".substring(0, 2) == "C:"
            return if (bytes.size == 2) null else Path2(bytes.substring(0, 2)) // Path("C:") has no parent.
        }

        // With no separator the parent is "." ("a" gives "."). A separator only at index 0 keeps
        // that root ("/a" gives "/"). Otherwise the path is cut before the last separator ("a/b/c"
        // gives "a/b").
        return when (lastSlash) {
            -1 -> Path2(PathUtil.DOT)
            0 -> Path2(bytes.substring(0, 1))
            else -> Path2(bytes.substring(0, lastSlash))
        }
    }

    fun resolve(child: String): Path2 {
        return PathUtil.resolve(this, PathUtil.readPathBytes(Buffer2().writeUtf8(child), false), false)
    }

    fun toFile(): File {
        return File(bytes.utf8())
    }

    fun toNioPath(): Path {
        return Paths.get(bytes.utf8())
    }

    override fun equals(other: Any?): Boolean {
        return other is Path2 && other.bytes == bytes
    }

    fun volumeLetter(): Char? {
        // Any '/' rules out a volume letter, so "C:/x" gives null while "C:\x" gives 'C'.
        val index = ByteString2.indexOf(bytes, PathUtil.SLASH)
        // A path without a slash that starts with a letter and a colon has a volume letter.
        return if (index == -1 && bytes.size >= 2 && bytes[1] == ':'.code.toByte()) {
            val c = bytes[0].toChar()
            if ((c in 'a'..'z') || (c in 'A'..'Z')) c else null
        } else {
            null
        }
    }

    override fun hashCode() = bytes.hashCode()

    override fun toString() = bytes.utf8()

    override fun compareTo(other: Path2) = bytes.compareTo(other.bytes)

    companion object {

        // This is the platform's separator, not necessarily the one used in a given path's bytes.
        val separator: String
            get() = File.separator
    }
}
