/*
 * Base for random sources: subclasses supply raw draws, and nextInt(from, until) turns them into a
 * value in [from, until). The static block picks the shared implementation once, at class load.
 */
package random;

import sdk.SdkVersion;

import platform.FallbackRandom;

import kotlin.random.Random$Default;

public abstract class AbstractRandom {

    public static final JavaRandomBase implementation;

    public static final Random$Default defaultRandom =
            new Random$Default(0);

    public AbstractRandom() {
    }

    public AbstractRandom(int marker) {
    }

    public abstract int nextBits(int bitCount);

    public abstract int nextInt();

    public abstract int nextInt(int bound);

    public int nextInt(int from, int until) {
        Integer num;
        if (until <= from) {
            num = from;
            throw new IllegalArgumentException(("Random range is empty: [" + num + ", " + Integer.valueOf(until) + ").").toString());
        }
        int size = until - from;
        // A non-positive size means the range overflowed int; draw until a value falls inside it.
        if ((size <= 0) && (size != Integer.MIN_VALUE)) {
            int rnd;
            do {
                rnd = nextInt();
            } while (from > rnd || rnd >= until);
            return rnd;
        } else if (((-size) & size) == size) {
            return from + nextBits(31 - Integer.numberOfLeadingZeros(size));
        } else {
            int rnd, n;
            do {
                rnd = nextInt() >>> 1;
                n = rnd % size;
            } while (rnd - n + (size - 1) < 0);
            return from + n;
        }
    }

    static {
        // The implementation depends on the reported SDK version.
        Integer num = SdkVersion.value;
        // A null version, or a version of 34 and above, yields FallbackRandom.
        implementation = (num != null && num.intValue() < 34) ? new PlatformRandom() : new FallbackRandom();
    }
}
