/*
 * Routes each draw to the java.util.Random returned by getRandom.
 */
package random;

import java.util.Random;

public abstract class JavaRandomBase extends AbstractRandom {
    public JavaRandomBase() {
        super(0);
    }

    public abstract Random getRandom();

    @Override
    public final int nextBits(int bitCount) {
        // Keeps the top bitCount bits; for bitCount 0 the mask is 0, so the result is 0.
        return (getRandom().nextInt() >>> (32 - bitCount)) & (-bitCount >> 31);
    }

    @Override
    public final int nextInt() {
        return getRandom().nextInt();
    }

    @Override
    public final int nextInt(int bound) {
        return getRandom().nextInt(bound);
    }
}
