/*
 * A FileEncoder that also picks an encode strategy from the options.
 */
package app.image2;

public interface ResourceEncoder extends FileEncoder {
    int getEncodeStrategy(Options options);
}
