/*
 * Contract for reading an image's type from a buffer or a stream, and its orientation from a
 * stream with a BufferPool supplied.
 */
package app.image2;

import app.memory.BufferPool;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public interface ImageHeaderParser {
    public ImageType parseTypeFromBuffer(ByteBuffer byteBuffer) throws IOException;

    public ImageType parseType(InputStream inputStream) throws IOException;

    public int parseOrientation(InputStream inputStream, BufferPool bufferPool) throws IOException;
}
