/*
 * Pairs a start colour int with an end colour int for a gradient; both are set only in the
 * constructor and there are no setters.
 */
package ch.srf.meteo.data;

public final class GradientColor {
    private int mStart;
    private int mEnd;

    public GradientColor(int _start, int _end) {
        mStart = _start;
        mEnd = _end;
    }

    public int getStart() {
        return mStart;
    }

    public int getEnd() {
        return mEnd;
    }
}
