/*
 * Maps PlayContentType ordinals to switch labels: VIDEO to 1, AUDIO to 2, any other constant to 0.
 */
package ch.srf.android.network;

public  abstract class PlayContentTypeSwitchMap {
    public static final int[] $SwitchMap$ch$srf$android$network$PlayContentType;

    static {
        int[] mapping = new int[PlayContentType.values().length];
        // A constant missing at run time throws NoSuchFieldError; catching it leaves that slot at
        // 0.
        try {
            mapping[PlayContentType.VIDEO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PlayContentType.AUDIO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ch$srf$android$network$PlayContentType = mapping;
    }
}
