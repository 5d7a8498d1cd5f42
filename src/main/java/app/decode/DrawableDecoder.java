/*
 * Turns the stored input into a decode result chosen by type. Type 0 wraps a Bitmap in a
 * BitmapDrawable. Type 1 copies a ByteBuffer into an IoBuffer, which then backs a DiskCache in the
 * app cache directory. Any other value treats the input as a Drawable and rasterizes vector
 * drawables first. The RequestContext supplies the Context and the rasterization settings. The
 * Bitmap and Drawable paths return an ActionRunnable, and the byte path returns a GiftViewHolder.
 */
package app.decode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import app.bitmap.BitmapConfigs;
import app.coroutine.CoroutineContinuation;
import app.data.MiscUtils;
import app.drawable.VectorLikeDrawable;
import app.io.IoBuffer;
import app.request.RequestContext;

import cache.DiskCache;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * A [Decoder] for a [Bitmap], a [ByteBuffer] or a [Drawable], picked by [type].
 */
public final class DrawableDecoder implements Decoder {

    /**
     * Its runtime type must match type: a Bitmap for 0, a ByteBuffer for 1 and a Drawable
     * otherwise, or the cast in decode throws ClassCastException.
     */
    public final Object drawable;
    /**
     * Supplies the Context for resources and the cache directory, plus the config, transformation,
     * size and useAlpha used for rasterizing.
     */
    public final RequestContext engine;
    public final int type;

    public DrawableDecoder(Object drawable, RequestContext engine, int type) {
        this.type = type;
        this.drawable = drawable;
        this.engine = engine;
    }

    @Override
    public final Object decode(CoroutineContinuation continuation) {
        switch (this.type) {
            case 0:
                // The bitmap is wrapped as it is, and false matches the default branch's flag for
                // a drawable that was not rasterized.
                return new ActionRunnable(new BitmapDrawable(this.engine.context.getResources(), (Bitmap) this.drawable), false, 2);
            case 1: {
                ByteBuffer buffer = (ByteBuffer) this.drawable;
                IoBuffer source;
                // Copy the bytes, then rewind the buffer whether or not the copy succeeded.
                try {
                    source = new IoBuffer();
                    source.write(buffer);
                } finally {
                    ((Buffer) buffer).position(0);
                }
                Context context = this.engine.context;
                Bitmap.Config defaultConfig = BitmapConfigs.DEFAULT;
                File cacheDir = context.getCacheDir();
                // mkdirs creates the cache directory and any missing parents, and does nothing
                // when the directory already exists.
                cacheDir.mkdirs();
                return new GiftViewHolder(new DiskCache(source, cacheDir, null), null, 2);
            }
            default: {
                Drawable drawable = (Drawable) this.drawable;
                Bitmap.Config defaultConfig = BitmapConfigs.DEFAULT;
                // Vector drawables are rasterized into a bitmap.
                boolean converted = (drawable instanceof VectorDrawable) || (drawable instanceof VectorLikeDrawable);
                // The flag is passed into the result, so callers can tell a rasterized vector
                // drawable from one returned unchanged.
                if (converted) {
                    // The bitmap follows the request's config, transformation, size and useAlpha,
                    // and is then wrapped with the context's resources.
                    Bitmap bitmap = MiscUtils.drawableToBitmap(drawable, this.engine.config, this.engine.transformation, this.engine.size, this.engine.useAlpha);
                    drawable = new BitmapDrawable(this.engine.context.getResources(), bitmap);
                }
                // A drawable that is not a vector is returned as the same object, with converted
                // set to false.
                return new ActionRunnable(drawable, converted, 2);
            }
        }
    }
}
