/*
 * Builds a table that maps each SettingsEntry ordinal to a fixed case number from 1 to 12, for
 * switch statements over SettingsEntry. Index it by ordinal(); a slot left at 0 means that
 * constant got no number.
 */
package ch.srf.meteo.feature.more;

public abstract class SettingsEntryOrdinalMap {
    public static final int[] $SwitchMap$ch$srf$meteo$feature$more$SettingsEntry;

    static {
        // Sized by the enum as it is at runtime, so any constant without an assignment below keeps
        // the value 0.
        int[] map = new int[SettingsEntry.values().length];
        try {
            // Each assignment has its own try block. A constant missing at runtime then raises
            // NoSuchFieldError only for itself, its slot stays 0, and the remaining slots are
            // still filled.
            map[SettingsEntry.Push.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[SettingsEntry.DarkMode.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[SettingsEntry.Animations.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[SettingsEntry.Favorites.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[SettingsEntry.HomePage.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[SettingsEntry.Upload.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[SettingsEntry.Editorial.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[SettingsEntry.Faq.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[SettingsEntry.Feedback.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            map[SettingsEntry.Imprint.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            map[SettingsEntry.Privacy.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            map[SettingsEntry.AppInfo.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        // The field is set only after every slot has been tried, so readers see the finished
        // table.
        $SwitchMap$ch$srf$meteo$feature$more$SettingsEntry = map;
    }
}
