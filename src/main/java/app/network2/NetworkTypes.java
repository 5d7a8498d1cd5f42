/*
 * Lookup table of mobile subtype codes, each wrapped in a GradientParser whose value field holds
 * the code.
 */
package app.network2;

public abstract class NetworkTypes {
    /**
     * NetworkMonitor scans this array until an entry's value equals the active network's subtype.
     * The codes run 0 to 15 and then 20, and the scan index stops at the array length when no
     * entry matches.
     */
    public static final GradientParser[] ALL = new GradientParser[]{
            new GradientParser(0, "Unknown", 4),
            new GradientParser(1, "0 ~ 100 kbps", 22),
            new GradientParser(2, "0 ~ 50-100 kbps", 22),
            new GradientParser(3, "0 ~ 400-7000 kbps", 32),
            new GradientParser(4, "0 ~ 14-64 kbps", 22),
            new GradientParser(5, "0 ~ 400-1000 kbps", 32),
            new GradientParser(6, "0 ~ 600-1400 kbps", 32),
            new GradientParser(7, "0 ~ 50 - 100 kbps", 22),
            new GradientParser(8, "0 ~ 2-14 Mbps", 32),
            new GradientParser(9, "0 ~ 1-23 Mbps", 32),
            new GradientParser(10, "0 ~ 700-1700 kbps", 32),
            new GradientParser(11, "0 ~ 25 kbps", 22),
            new GradientParser(12, "0 ~ 5 Mbps", 32),
            new GradientParser(13, "0 ~ 10+ Mbps", 42),
            new GradientParser(14, "0 ~ 1-2 Mbps", 32),
            new GradientParser(15, "0 ~ 10-20 Mbps", 32),
            new GradientParser(20, "0 ~ 10-20 Gbps", 52)
    };
}
