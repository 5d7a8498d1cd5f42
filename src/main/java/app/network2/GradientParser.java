/*
 * Turns a flat list of numbers read from JSON into GradientStops. The numbers come in groups of
 * four (position, red, green, blue), one group per color stop, followed by optional pairs of
 * (position, opacity). When opacity pairs exist, the color and opacity positions are merged into
 * one sorted list and each merged position gets a full ARGB color. Color stops take an alpha
 * interpolated from the opacity stops, and opacity-only stops take a color blended from the
 * neighbouring color stops. The value field sets how many color stops are read, and parse may
 * overwrite it.
 */
package app.network2;

import parser.VideoSwitchMaps;
import gradient.GradientStops;
import utils.MathUtils;
import app.filesystem.JsonReader;

import android.graphics.Color;
import android.support.v4.media.session.MiscHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class GradientParser implements VideoSwitchMaps {
    /**
     * Number of color stops to read, or -1 to derive it from the input length; parse stores its
     * result back here, so a reused parser keeps the count from its previous call.
     */
    public int value;

    public GradientParser(int value) {
        this.value = value;
    }

    // Parses color stops (position, red, green, blue) followed by optional opacity stops (position, opacity).
    @Override
    public Object parse(JsonReader jsonReader, float scale) {
        List<Float> values = new ArrayList<>();
        // When the reader reports token code 1, the numbers are wrapped in an array that is opened
        // here and closed after all values are read.
        boolean isArray = jsonReader.peek() == 1;
        if (isArray) {
            jsonReader.beginArray();
        }
        while (jsonReader.hasNext()) {
            values.add((float) jsonReader.nextDouble());
        }
        // A single stop at position 1 becomes two stops of the same color at 0 and 1, for example
        // [1, 0.2, 0.4, 0.6] becomes [0, 0.2, 0.4, 0.6, 1, 0.2, 0.4, 0.6] with a count of 2.
        if (values.size() == 4 && values.get(0) == 1.0F) {
            values.set(0, 0.0F);
            values.add(1.0F);
            values.add(values.get(1));
            values.add(values.get(2));
            values.add(values.get(3));
            value = 2;
        }
        if (isArray) {
            jsonReader.endArray();
        }
        if (value == -1) {
            // Integer division drops any leftover values, so 10 values give 2 color stops; the
            // remaining 2 are treated as one opacity pair.
            value = values.size() / 4;
        }
        int colorCount = value;
        float[] positions = new float[colorCount];
        int[] colors = new int[colorCount];
        int red = 0;
        int green = 0;
        // Everything before colorEnd is color data; everything from colorEnd on is opacity data.
        int colorEnd = value * 4;
        for (int i = 0; i < colorEnd; i++) {
            int stop = i / 4;
            double component = values.get(i).floatValue();
            int part = i % 4;
            // Index within each group of four: 0 is the position and 1 to 3 are red, green and
            // blue in 0..1, truncated to 0..255. The color is only written once blue arrives,
            // using the red and green held from the same group.
            if (part != 0) {
                if (part != 1) {
                    if (part != 2) {
                        if (part == 3) {
                            colors[stop] = Color.argb(255, red, green, (int) (component * 255.0));
                        }
                    } else {
                        green = (int) (component * 255.0);
                    }
                } else {
                    red = (int) (component * 255.0);
                }
            } else if (stop > 0) {
                float previous = positions[stop - 1];
                float position = (float) component;
                // A position that does not move past the previous stop is nudged by 0.01, so two
                // stops both at 0.5 become 0.5 and 0.51, and the later binary searches see
                // distinct values.
                if (previous >= position) {
                    positions[stop] = position + 0.01F;
                } else {
                    positions[stop] = (float) component;
                }
            } else {
                positions[stop] = (float) component;
            }
        }
        GradientStops stops = new GradientStops(colors, positions);
        // Only values left over after the color groups trigger the opacity handling; otherwise the
        // plain color stops are returned.
        if (values.size() > colorEnd) {
            int opacityCount = (values.size() - colorEnd) / 2;
            float[] opacityPositions = new float[opacityCount];
            float[] opacities = new float[opacityCount];
            int opacityIndex = 0;
            for (int j = colorEnd; j < values.size(); j++) {
                // Because colorEnd is a multiple of four, even indices hold opacity positions and
                // odd indices hold their opacity values. The index advances after each value.
                if (j % 2 == 0) {
                    opacityPositions[opacityIndex] = values.get(j);
                } else {
                    opacities[opacityIndex] = values.get(j);
                    opacityIndex++;
                }
            }
            float[] merged = stops.getPositions();
            // With no color stops, the opacity positions alone become the merged positions.
            if (merged.length == 0) {
                merged = opacityPositions;
            } else if (opacityCount != 0) {
                int total = merged.length + opacityCount;
                float[] mergedPositions = new float[total];
                int duplicates = 0;
                int colorIndex = 0;
                int nextOpacity = 0;
                // Two-pointer merge of the two ascending position lists. NaN marks a list that is
                // used up, and an equal pair is written once and counted as a duplicate. Example:
                // colors [0, 1] and opacities [0, 0.5] give [0, 0.5, 1, NaN] over total 4 with one
                // duplicate, which is trimmed to [0, 0.5, 1].
                for (int k = 0; k < total; k++) {
                    float opacityPosition = Float.NaN;
                    float colorPosition;
                    if (colorIndex < merged.length) {
                        colorPosition = merged[colorIndex];
                    } else {
                        colorPosition = Float.NaN;
                    }
                    if (nextOpacity < opacityCount) {
                        opacityPosition = opacityPositions[nextOpacity];
                    }
                    // The color position is written when opacities are used up or the color
                    // position comes first. An equal pair consumes both lists, and otherwise the
                    // opacity position comes first.
                    if (!Float.isNaN(opacityPosition) && !(colorPosition < opacityPosition)) {
                        if (!Float.isNaN(colorPosition) && !(opacityPosition < colorPosition)) {
                            mergedPositions[k] = colorPosition;
                            colorIndex++;
                            nextOpacity++;
                            duplicates++;
                        } else {
                            mergedPositions[k] = opacityPosition;
                            nextOpacity++;
                        }
                    } else {
                        mergedPositions[k] = colorPosition;
                        colorIndex++;
                    }
                }
                if (duplicates == 0) {
                    merged = mergedPositions;
                } else {
                    merged = Arrays.copyOf(mergedPositions, total - duplicates);
                }
            }
            int length = merged.length;
            int[] mergedColors = new int[length];
            // Each merged position is looked up in both original position arrays, which must be
            // ascending for Arrays.binarySearch to be meaningful.
            for (int k = 0; k < length; k++) {
                float position = merged[k];
                int colorSearch = Arrays.binarySearch(positions, position);
                int opacitySearch = Arrays.binarySearch(opacityPositions, position);
                int[] stopColors = stops.getColors();
                // A position found among the color stops keeps that stop's RGB, and only its alpha
                // is computed from the opacity stops.
                if (colorSearch >= 0 && opacitySearch <= 0) {
                    int color = stopColors[colorSearch];
                    int argb;
                    opacity:
                    {
                        // With fewer than two opacity stops, or a position at or before the first
                        // one, the first opacity is used as is.
                        if (opacityCount >= 2 && !(position <= opacityPositions[0])) {
                            for (int n = 1; n < opacityCount; n++) {
                                float opacityPosition = opacityPositions[n];
                                // The scan stops at the first opacity stop at or past the
                                // position, or at the last stop. Past the last stop, that stop's
                                // opacity is used. Example: opacity 1.0 at 0 and 0.0 at 0.5 give a
                                // color stop at 0.25 an alpha of 0.5, stored as 127.
                                if (opacityPosition < position && n != opacityCount - 1) {
                                    continue;
                                }
                                float alpha;
                                if (opacityPosition <= position) {
                                    alpha = opacities[n];
                                } else {
                                    float previousPosition = opacityPositions[n - 1];
                                    alpha = MathUtils.lerp(opacities[n - 1], opacities[n],
                                            (position - previousPosition) / (opacityPosition - previousPosition));
                                }
                                argb = Color.argb((int) (alpha * 255.0F), Color.red(color), Color.green(color),
                                        Color.blue(color));
                                break opacity;
                            }
                            throw new IllegalArgumentException("Unreachable code.");
                        }
                        argb = Color.argb((int) (opacities[0] * 255.0F), Color.red(color), Color.green(color),
                                Color.blue(color));
                    }
                    mergedColors[k] = argb;
                } else {
                    // A missing position gives binarySearch result -(insertion point) - 1, which
                    // is turned back into the insertion point here.
                    if (opacitySearch < 0) {
                        opacitySearch++;
                        opacitySearch = -opacitySearch;
                    }
                    float alpha = opacities[opacitySearch];
                    int argb;
                    color:
                    {
                        // The scan finds the first color stop at or past the position, or the last
                        // one, and blends each channel between it and the stop before. The
                        // fraction is clamped to 0..1. Example: colors at 0 and 1 with an opacity
                        // stop at 0.5 give a color halfway between them.
                        if (stopColors.length >= 2 && position != positions[0]) {
                            for (int n = 1; n < colorCount; n++) {
                                float colorPosition = positions[n];
                                if (colorPosition < position && n != colorCount - 1) {
                                    continue;
                                }
                                int previous = n - 1;
                                float previousPosition = positions[previous];
                                float fraction = Math.max(0.0F, Math.min(1.0F,
                                        (position - previousPosition) / (colorPosition - previousPosition)));
                                int nextColor = stopColors[n];
                                int previousColor = stopColors[previous];
                                argb = Color.argb((int) (alpha * 255.0F),
                                        MiscHelpers.blendChannel(Color.red(previousColor), fraction, Color.red(nextColor)),
                                        MiscHelpers.blendChannel(Color.green(previousColor), fraction, Color.green(nextColor)),
                                        MiscHelpers.blendChannel(Color.blue(previousColor), fraction, Color.blue(nextColor)));
                                break color;
                            }
                            throw new IllegalArgumentException("Unreachable code.");
                        }
                        // With fewer than two colors, or at the first color position, the first
                        // stop color is taken whole, including its own alpha of 255.
                        argb = stopColors[0];
                    }
                    mergedColors[k] = argb;
                }
            }
            // The merged positions and colors replace the color-only stops built earlier.
            stops = new GradientStops(mergedColors, merged);
        }
        return stops;
    }

    /**
     * Only the first argument is stored; NetworkMonitor compares it with a mobile subtype when
     * scanning NetworkTypes.ALL.
     */
    public GradientParser(int type, String name, int gradientColorPropCount) {
        this.value = type;
    }

    public GradientParser() {
    }
}
