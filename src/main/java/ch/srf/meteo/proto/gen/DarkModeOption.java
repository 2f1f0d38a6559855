/*
 * Maps the wire numbers 0, 1 and 2 to three dark-mode constants for protobuf lite, with
 * UNRECOGNIZED covering every other number. forNumber does the lookup, and both the value map and
 * the verifier delegate to it, so they always agree on which numbers are known.
 */
package ch.srf.meteo.proto.gen;

import com.google.protobuf.Internal;

public enum DarkModeOption implements Internal.EnumLite {
    SYSTEM(0),
    ON(1),
    OFF(2),
    UNRECOGNIZED(-1),
    ;

    public static final int SYSTEM_VALUE = 0;

    public static final int ON_VALUE = 1;

    public static final int OFF_VALUE = 2;

    @Override
    public final int getNumber() {
        // UNRECOGNIZED is built with -1, but getNumber throws for it instead of returning that
        // value.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return value;
    }

    @Deprecated
    public static DarkModeOption valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Any number outside 0 to 2 gives null, not UNRECOGNIZED: forNumber(3) returns null.
     */
    public static DarkModeOption forNumber(int value) {
        switch (value) {
            case 0:
                return SYSTEM;
            case 1:
                return ON;
            case 2:
                return OFF;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<DarkModeOption>
    internalGetValueMap() {
        return internalValueMap;
    }

    private static final Internal.EnumLiteMap<DarkModeOption>
            internalValueMap =
            new Internal.EnumLiteMap<DarkModeOption>() {
                @Override
                public DarkModeOption findValueByNumber(int number) {
                    return DarkModeOption.forNumber(number);
                }
            };

    public static Internal.EnumVerifier internalGetVerifier() {
        return DarkModeOptionVerifier.INSTANCE;
    }

    public static final class DarkModeOptionVerifier implements
            Internal.EnumVerifier {
        static final Internal.EnumVerifier INSTANCE = new DarkModeOptionVerifier();

        private DarkModeOptionVerifier() {}

        @Override
        public boolean isInRange(int number) {
            // True only for 0, 1 and 2; forNumber(-1) is null, so -1 counts as out of range.
            return DarkModeOption.forNumber(number) != null;
        }
    };

    private final int value;

    private DarkModeOption(int value) {
        this.value = value;
    }

}
