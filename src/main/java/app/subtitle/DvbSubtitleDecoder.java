/*
 * Decodes one packet of bitmap subtitle data into a list of image cues. The input is inflated
 * first when compressed and then walked segment by segment. Color table segments fill the clut in
 * pageState, object segments gather pixel bytes and object size, and a display segment records the
 * screen size and object position. An end segment turns the gathered state into a bitmap Cue and
 * clears it. pageState links segments within one call only, since it is reset on entry, while
 * buffer and inflatedBuffer are reused across calls.
 */
package app.subtitle;

import app.decoder.BufferDecoder;
import app.decoder.SubtitleResult;

import app.media.ByteArrayReader;
import app.media.Objects2;

import app.text.Cue;

import app.output.SubtitleOutput;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.zip.Inflater;

public final class DvbSubtitleDecoder extends BufferDecoder {
    public final ByteArrayReader buffer;
    public final ByteArrayReader inflatedBuffer;
    public final DvbPageState pageState;
    /**
     * Created lazily on the first compressed input and kept, so one Inflater serves every later
     * packet this decoder sees.
     */
    public Inflater inflater;

    public DvbSubtitleDecoder() {
        this.buffer = new ByteArrayReader();
        this.inflatedBuffer = new ByteArrayReader();
        this.pageState = new DvbPageState();
    }

    @Override // app.decoder.BufferDecoder
    public final SubtitleResult decode(int length, boolean reset, byte[] data) {
        Cue cue;
        int dataLength;
        Bitmap bitmap;
        ByteArrayReader reader = this.buffer;
        // Points the reader at the first length bytes of data; the reset flag plays no part in
        // decoding here.
        reader.reset(length, data);
        // Data starting with 0x78 is zlib-compressed and gets inflated first.
        if (reader.bytesLeft() > 0 && (reader.data[reader.position] & 255) == 120) {
            if (this.inflater == null) {
                this.inflater = new Inflater();
            }
            Inflater inflater = this.inflater;
            ByteArrayReader inflated = this.inflatedBuffer;
            // If inflation fails, the reader keeps the original bytes and parsing goes on from
            // them.
            if (Objects2.inflate(reader, inflated, inflater)) {
                byte[] inflatedData = inflated.data;
                reader.reset(inflated.limit, inflatedData);
            }
        }
        // Cleared on every call so nothing from an earlier packet leaks into this one.
        DvbPageState pageState = this.pageState;
        pageState.displayWidth = 0;
        pageState.displayHeight = 0;
        pageState.objectX = 0;
        pageState.objectY = 0;
        pageState.objectWidth = 0;
        pageState.objectHeight = 0;
        ByteArrayReader pixelData = pageState.pixelData;
        pixelData.setLimit(0);
        pageState.clutDefined = false;
        ArrayList arrayList = new ArrayList();
        // Each segment is a one-byte type, a two-byte length and that many payload bytes; fewer
        // than three bytes left cannot hold a header, so the loop stops.
        while (reader.bytesLeft() >= 3) {
            int readerLimit = reader.limit;
            int segmentType = reader.readUnsignedByte();
            int segmentLength = reader.readUnsignedShort();
            int segmentEnd = reader.position + segmentLength;
            // A segment claiming more bytes than remain is dropped by jumping to the limit, which
            // also ends the loop.
            if (segmentEnd > readerLimit) {
                reader.setPosition(readerLimit);
                cue = null;
            } else {
                int[] clut = pageState.clut;
                cue = null;
                switch (segmentType) {
                    // Color lookup table: YCrCb plus alpha entries converted to ARGB.
                    case 20:
                        // Two leading bytes plus five per entry; e.g. length 12 gives 12 / 5 = 2
                        // entries and 2 + 10 = 12. Segments of any other length are skipped.
                        if (segmentLength % 5 == 2) {
                            reader.skipBytes(2);
                            // Clearing first makes every index this segment does not define
                            // resolve to 0, which is fully transparent black.
                            Arrays.fill(clut, 0);
                            int entryCount = segmentLength / 5;
                            for (int entry = 0; entry < entryCount; entry++) {
                                int entryId = reader.readUnsignedByte();
                                int luma = reader.readUnsignedByte();
                                int chromaRed = reader.readUnsignedByte();
                                int chromaBlue = reader.readUnsignedByte();
                                int alpha = reader.readUnsignedByte();
                                double y = luma;
                                double cr = chromaRed - 128;
                                double cb = chromaBlue - 128;
                                // Applies YCrCb-to-RGB weights, clamps each channel to 0..255 and
                                // puts alpha in the top byte; e.g. Y=128, Cr=128, Cb=128 gives
                                // grey 0x808080 with the given alpha.
                                clut[entryId] = (alpha << 24) | (Objects2.clamp((int) ((cr * 1.402d) + y), 0, 255) << 16) | (Objects2.clamp((int) ((y - (0.34414d * cb)) - (0.71414d * cr)), 0, 255) << 8) | Objects2.clamp((int) ((cb * 1.772d) + y), 0, 255);
                            }
                            pageState.clutDefined = true;
                            break;
                        }
                        break;
                    // Pixel data of the object, possibly split over several segments.
                    case 21:
                        if (segmentLength < 4) {
                            break;
                        } else {
                            reader.skipBytes(3);
                            // The top bit of the fourth byte marks the first fragment, which
                            // carries the size header.
                            boolean isFirstFragment = (reader.readUnsignedByte() & 128) != 0;
                            int remaining = segmentLength - 4;
                            if (isFirstFragment) {
                                // A first fragment needs seven more bytes: a 24-bit data length,
                                // which counts the four size bytes and so must be at least 4, then
                                // the width and height.
                                if (remaining < 7 || (dataLength = (reader.readUnsignedShort() << 8) | reader.readUnsignedByte()) < 4) {
                                    break;
                                }
                                pageState.objectWidth = reader.readUnsignedShort();
                                pageState.objectHeight = reader.readUnsignedShort();
                                // The pixel buffer is sized to the data length minus those four
                                // size bytes.
                                pixelData.setLimit(dataLength - 4);
                                // So far 4 + 3 + 4 header bytes have been read; e.g. a first
                                // fragment of length 20 leaves 9 pixel bytes.
                                remaining = segmentLength - 11;
                            }
                            int pixelPosition = pixelData.position;
                            int pixelLimit = pixelData.limit;
                            if (pixelPosition < pixelLimit && remaining > 0) {
                                // Copies no more than the segment offers or the buffer still has
                                // room for, appending after bytes from earlier fragments.
                                int count = Math.min(remaining, pixelLimit - pixelPosition);
                                byte[] pixelBytes = pixelData.data;
                                reader.readBytes(pixelPosition, count, pixelBytes);
                                pixelData.setPosition(pixelPosition + count);
                                break;
                            }
                        }
                        break;
                    // Display size and object position.
                    case 22:
                        // 19 = 2 + 2 for display size, 11 skipped, then 2 + 2 for object position.
                        if (segmentLength < 19) {
                            break;
                        } else {
                            pageState.displayWidth = reader.readUnsignedShort();
                            pageState.displayHeight = reader.readUnsignedShort();
                            reader.skipBytes(11);
                            pageState.objectX = reader.readUnsignedShort();
                            pageState.objectY = reader.readUnsignedShort();
                            break;
                        }
                    // End of the set: build the bitmap cue from the collected state, then reset it.
                    case 128:
                        int pixelDataLimit;
                        // A cue is built only when display and object sizes are set, every
                        // expected pixel byte has arrived (position reached the limit) and a color
                        // table was read.
                        if (pageState.displayWidth != 0 && pageState.displayHeight != 0 && pageState.objectWidth != 0 && pageState.objectHeight != 0 && (pixelDataLimit = pixelData.limit) != 0 && pixelData.position == pixelDataLimit && pageState.clutDefined) {
                            pixelData.setPosition(0);
                            int pixelCount = pageState.objectWidth * pageState.objectHeight;
                            int[] pixels = new int[pixelCount];
                            int pixelIndex = 0;
                            while (pixelIndex < pixelCount) {
                                // A nonzero byte is one pixel of that table color.
                                int colorIndex = pixelData.readUnsignedByte();
                                int nextIndex;
                                if (colorIndex != 0) {
                                    nextIndex = pixelIndex + 1;
                                    pixels[pixelIndex] = clut[colorIndex];
                                } else {
                                    // Run-length encoded span.
                                    int switchBits = pixelData.readUnsignedByte();
                                    // A second zero byte draws nothing, and reading goes on with
                                    // the next byte.
                                    if (switchBits == 0) {
                                        continue;
                                    }
                                    int runLength;
                                    // Bit 6 clear means the run length is the low six bits; bit 6
                                    // set makes it fourteen bits, with the low six as the high
                                    // part and the next byte as the low part.
                                    if ((switchBits & 64) == 0) {
                                        runLength = switchBits & 63;
                                    } else {
                                        runLength = ((switchBits & 63) << 8) | pixelData.readUnsignedByte();
                                    }
                                    // Bit 7 set reads a table index for the run color, while clear
                                    // fills with 0, which is transparent; e.g. bytes 00 85 07
                                    // paint five pixels of clut[7], and 00 05 paints five
                                    // transparent ones.
                                    int color = (switchBits & 128) == 0 ? 0 : clut[pixelData.readUnsignedByte()];
                                    // Runs are clipped at the pixel count so an overlong run
                                    // cannot write past the array.
                                    nextIndex = Math.min(runLength + pixelIndex, pixelCount);
                                    Arrays.fill(pixels, pixelIndex, nextIndex, color);
                                }
                                pixelIndex = nextIndex;
                            }
                            bitmap = Bitmap.createBitmap(pixels, pageState.objectWidth, pageState.objectHeight, Bitmap.Config.ARGB_8888);
                            // The object's offset and size go in as fractions of the display size;
                            // e.g. objectX 480 on a display 1920 wide gives 0.25.
                            cue = new Cue(null, null, null, bitmap, ((float) pageState.objectY) / pageState.displayHeight, 0, 0, ((float) pageState.objectX) / pageState.displayWidth, 0, Integer.MIN_VALUE, -3.4028235E38f, ((float) pageState.objectWidth) / pageState.displayWidth, ((float) pageState.objectHeight) / pageState.displayHeight, false, -16777216, Integer.MIN_VALUE, 0.0f);
                        }
                        // State is cleared whether or not a cue was built, so the next set starts
                        // from scratch.
                        pageState.displayWidth = 0;
                        pageState.displayHeight = 0;
                        pageState.objectX = 0;
                        pageState.objectY = 0;
                        pageState.objectWidth = 0;
                        pageState.objectHeight = 0;
                        pixelData.setLimit(0);
                        pageState.clutDefined = false;
                        break;
                }
                // Jumping to the declared end keeps the reader aligned even when a handler read
                // fewer bytes or the type was not handled.
                reader.setPosition(segmentEnd);
            }
            if (cue != null) {
                arrayList.add(cue);
            }
        }
        // All cues from this packet are returned in one read-only list.
        return new SubtitleOutput(Collections.unmodifiableList(arrayList), 1);
    }
}
