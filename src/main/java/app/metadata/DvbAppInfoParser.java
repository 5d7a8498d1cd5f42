/*
 * Parses one table section from a byte buffer into Media3 metadata, with one AppInfoTable for each
 * application entry that yields two string parts. A bit reader skips the fixed header fields and
 * the common descriptor block. It then scans each application's descriptor loop for tags 2 and 21
 * and concatenates their strings. It returns null for a non-matching table id or when no entry
 * yields both parts.
 */
package app.metadata;

import app.data.model.TimedRecord;

import bits.BitReader;

import decoding.ViewFinder;

import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.dvbsi.AppInfoTable;

import com.google.common.base.Charsets;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class DvbAppInfoParser extends ViewFinder {

    // Only sections with table id 116 are parsed; any other table yields no metadata.
    @Override
    public final Metadata decodeMetadata(TimedRecord inputBuffer, ByteBuffer byteBuffer) {
        if (byteBuffer.get() != 116) {
            return null;
        }
        BitReader reader = new BitReader(byteBuffer.array(), byteBuffer.limit());
        reader.skipBits(12);
        // The position is taken after the 12-bit length is read, so the end is measured from the
        // next byte. For example, a length of 40 read up to byte 3 gives an end of 43.
        int sectionEnd = reader.readBits(12) + reader.getBytePosition();
        // The final 4 bytes are kept out of the application loop, so 43 becomes 39.
        int appsEnd = sectionEnd - 4;
        reader.skipBits(44);
        // The common descriptors are skipped by their declared byte length and are never parsed.
        final int descriptorsLength = reader.readBits(12);
        reader.skipBytes(descriptorsLength);
        reader.skipBits(16);
        final ArrayList entries = new ArrayList();
        while (reader.getBytePosition() < appsEnd) {
            reader.skipBits(48);
            // The control code is stored in the AppInfoTable built for this entry.
            int controlCode = reader.readBits(8);
            reader.skipBits(4);
            int loopLength = reader.readBits(12);
            int loopEnd = reader.getBytePosition() + loopLength;
            // Both parts are reset for each entry, so parts from one application never combine
            // with another's.
            String prefix = null;
            String suffix = null;
            while (reader.getBytePosition() < loopEnd) {
                int tag = reader.readBits(8);
                final int length = reader.readBits(8);
                int descriptorEnd = reader.getBytePosition() + length;
                // Tag 2 is read only when its 16-bit protocol id is 3. Each record inside it is a
                // length-prefixed ASCII string followed by a count of length-prefixed blocks,
                // which are skipped. With several records, the last string wins.
                if (tag == 2) {
                    final int protocolId = reader.readBits(16);
                    reader.skipBits(8);
                    if (protocolId == 3) {
                        while (reader.getBytePosition() < descriptorEnd) {
                            final int textLength = reader.readBits(8);
                            final byte[] bytes = new byte[textLength];
                            reader.readBytes(textLength, bytes);
                            final String value = new String(bytes, Charsets.US_ASCII);
                            final int count = reader.readBits(8);
                            for (int k = 0; k < count; k++) {
                                int skip = reader.readBits(8);
                                reader.skipBytes(skip);
                            }
                            prefix = value;
                        }
                    }
                } else if (tag == 21) {
                    byte[] bytes = new byte[length];
                    reader.readBytes(length, bytes);
                    String value = new String(bytes, Charsets.US_ASCII);
                    suffix = value;
                }
                // Jumping to descriptorEnd, in bits, also skips unknown tags and any unread bytes.
                reader.setPosition(descriptorEnd * 8);
            }
            reader.setPosition(loopEnd * 8);
            // An entry missing either part is dropped. A first part "a/" and a second part "b"
            // give "a/b".
            if (prefix != null && suffix != null) {
                AppInfoTable table = new AppInfoTable(controlCode, prefix.concat(suffix));
                entries.add(table);
            }
        }
        return entries.isEmpty() ? null : new Metadata(entries);
    }
}
