/*
 * Immutable pairing of a game card adapter with a game selection view holder, so the two can be
 * passed around as one value.
 */
package app.boba.callbacks;

public final class HolderPair {
    public final GameCardAdapter first;
    public final GameSelectViewHolder second;
    
    // constructor
    public HolderPair(final GameCardAdapter first, final GameSelectViewHolder second) {
        this.first = first;
        this.second = second;
    }
}
