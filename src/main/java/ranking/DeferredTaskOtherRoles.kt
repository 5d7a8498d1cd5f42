/*
 * Lists a class loader's class path roots as pairs of file system and root path. Each file-URL
 * resource root becomes the system file system at that directory. Each jar:file manifest URL that
 * holds a '!' has its archive opened, its central directory indexed and the result mounted as a
 * zip file system at the resource root. The archive is read in a fixed order: find the end record
 * by scanning backwards, let a zip64 locator override it, then read the recorded number of central
 * directory entries. A malformed or spanned archive throws IOException out of the whole call.
 */
package ranking

import filter.ClassFileFilter
import app.io.okio.FileSystem
import okio.Path
import okio.Path.Companion.toOkioPath
import app.io.okio.ZipFileSystem
import okio.buffer
import okio.internal.EocdRecord
import okio.internal.ResourceFileSystem
import okio.internal.ZipEntry
import okio.internal.buildIndex
import okio.internal.hex
import okio.internal.readEntry
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections

/**
 * What DeferredTask kind 14 did (moved here, its lines kept): the class path roots of a class loader,
 * directories as they are and jar files mounted as zip file systems, from okio's resource file
 * system. Nothing in the program asks for it and okio keeps these types internal, so this file stays
 * out of the build.
 */
fun classPathRoots(target: Any): Any? {
    // Collects the classpath roots: directories as they are, jar files mounted as zip file systems.
    val loader = target as ClassLoader
    val mounts = ArrayList<Pair<FileSystem, Path>>()
    for (url in Collections.list(loader.getResources(""))) {
        // Only file-protocol URLs become directory roots; any other protocol yields null, which
        // the check below skips.
        val mount = if (url.protocol != "file") {
            null
        } else {
            Pair(FileSystem.SYSTEM, File(url.toURI()).toOkioPath())
        }
        if (mount != null) {
            mounts.add(mount)
        }
    }
    val jarMounts = ArrayList<Pair<FileSystem, Path>>()
    for (url in Collections.list(loader.getResources("META-INF/MANIFEST.MF"))) {
        val s = url.toString()
        var mount: Pair<FileSystem, Path>? = null
        // Only jar:file: URLs with a '!' separator are opened; any other manifest URL adds
        // nothing.
        if (s.startsWith("jar:file:", false)) {
            val suffixStart = s.indexOf("!")
            if (suffixStart != -1) {
                // Dropping the "jar:" prefix and everything from '!' leaves the jar's file URL:
                // "jar:file:/a/b.jar!/META-INF/MANIFEST.MF" gives substring(4, 17), which is
                // "file:/a/b.jar".
                val zip = File(URI.create(s.substring(4, suffixStart))).toOkioPath()
                val fileSystem = FileSystem.SYSTEM
                // The handle stays open only while the index is built, because use closes it when
                // the block returns.
                val zipFileSystem = fileSystem.openReadOnly(zip).use { fileHandle ->
                    // Scans backwards for the end of central directory record.
                    var eocdOffset = fileHandle.size() - 22
                    if (eocdOffset < 0L) {
                        throw IOException("not a zip: size=" + fileHandle.size())
                    }
                    // For a 100-byte file the search starts at 78 and may go down to 0. For a
                    // 1,000,000-byte file it starts at 999,978 and fails once the offset drops
                    // below 934,442.
                    val stopOffset = Math.max(eocdOffset - 65536L, 0L)
                    lateinit var record: EocdRecord
                    var commentByteCount: Int
                    while (true) {
                        val source = fileHandle.source(eocdOffset).buffer()
                        try {
                            if (source.readIntLe() == 101010256) {
                                // Masking turns each signed short into its unsigned value, so a
                                // read of -1 becomes 65535.
                                val diskNumber = source.readShortLe().toInt() and 0xffff
                                val diskWithCentralDir = source.readShortLe().toInt() and 0xffff
                                val entryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                val totalEntryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                // The archive is rejected if its two entry counts differ or if it
                                // names a nonzero disk.
                                if (entryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDir != 0) {
                                    throw IOException("unsupported zip: spanned")
                                }
                                source.skip(4L)
                                val centralDirectoryOffset = source.readIntLe().toLong() and 0xffffffffL
                                commentByteCount = source.readShortLe().toInt() and 0xffff
                                record = EocdRecord(entryCount, centralDirectoryOffset, commentByteCount)
                                source.readUtf8(commentByteCount.toLong())
                                break
                            }
                        } finally {
                            source.close()
                        }
                        // A miss moves back one byte and retries, opening a fresh source at the
                        // new offset.
                        eocdOffset += -1L
                        if (eocdOffset < stopOffset) {
                            throw IOException("not a zip: end of central directory signature not found")
                        }
                    }

                    // A zip64 locator just before the record points to the zip64 record.
                    val locatorOffset = eocdOffset - 20
                    // When the locator signature matches, the record is replaced with the zip64
                    // counts and offset, but it keeps the comment length from the first record.
                    if (locatorOffset > 0L) {
                        fileHandle.source(locatorOffset).buffer().use { locatorSource ->
                            if (locatorSource.readIntLe() == 117853008) {
                                val diskWithEocd = locatorSource.readIntLe()
                                val zip64EocdOffset = locatorSource.readLongLe()
                                if (locatorSource.readIntLe() != 1 || diskWithEocd != 0) {
                                    throw IOException("unsupported zip: spanned")
                                }
                                fileHandle.source(zip64EocdOffset).buffer().use { zip64Source ->
                                    val signature = zip64Source.readIntLe()
                                    if (signature != 101075792) {
                                        throw IOException(
                                            "bad zip: expected " + 101075792.hex + " but was " + signature.hex
                                        )
                                    }
                                    zip64Source.skip(12L)
                                    val diskNumber = zip64Source.readIntLe()
                                    val diskWithCentralDir = zip64Source.readIntLe()
                                    val entryCount = zip64Source.readLongLe()
                                    // The second long read here is compared with the first entry
                                    // count, the same rule the plain record follows.
                                    if (entryCount != zip64Source.readLongLe() || diskNumber != 0 || diskWithCentralDir != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    zip64Source.skip(8L)
                                    val centralDirectoryOffset = zip64Source.readLongLe()
                                    record = EocdRecord(entryCount, centralDirectoryOffset, commentByteCount)
                                }
                            }
                        }
                    }

                    val centralDirectoryOffset = record.centralDirectoryOffset
                    val entries = ArrayList<ZipEntry>()
                    fileHandle.source(centralDirectoryOffset).buffer().use { source ->
                        val entryCount = record.entryCount
                        var index = 0L
                        // All entryCount entries are read, including those the filter drops, so
                        // the stream stays aligned with the next entry.
                        while (index < entryCount) {
                            val entry = source.readEntry()
                            // Each entry's local header must start before the central directory,
                            // or the archive is rejected.
                            if (entry.offset >= centralDirectoryOffset) {
                                throw IOException("bad zip: local file header offset >= central directory offset")
                            }
                            // Only entries whose canonical path ClassFileFilter.keepPath accepts
                            // go into the index.
                            if (ClassFileFilter.keepPath(entry.canonicalPath)) {
                                entries.add(entry)
                            }
                            index += 1L
                        }
                    }
                    ZipFileSystem(zip, fileSystem, buildIndex(entries))
                }
                mount = Pair(zipFileSystem, ResourceFileSystem.ROOT)
            }
        }
        if (mount != null) {
            jarMounts.add(mount)
        }
    }
    // Directory roots come first, then jar roots, each group in the order the loader returned its
    // resources.
    return mounts + jarMounts
}
