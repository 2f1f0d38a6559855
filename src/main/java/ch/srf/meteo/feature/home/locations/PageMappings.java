/*
 * Builds two lookup tables, filled once when the class loads, that turn PageType and
 * DaysPreviewSetting ordinals into small case numbers starting at 1 for switches over those enums.
 */
package ch.srf.meteo.feature.home.locations;

import ch.srf.meteo.data.preferences.DaysPreviewSetting;

public abstract class PageMappings {
	public static final int[] $SwitchMap$ch$srf$meteo$feature$home$locations$PageType;
	public static final int[] $SwitchMap$ch$srf$meteo$data$preferences$DaysPreviewSetting;

	static {
		// The array is sized to the current number of constants, so every ordinal has a slot;
		// constants not listed here keep 0.
		int[] pageTypes = new int[PageType.values().length];
		try {
			pageTypes[PageType.Current.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			pageTypes[PageType.Normal.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			pageTypes[PageType.Last.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$ch$srf$meteo$feature$home$locations$PageType = pageTypes;
		int[] previewSettings = new int[DaysPreviewSetting.values().length];
		try {
			previewSettings[DaysPreviewSetting.THREE_DAYS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			previewSettings[DaysPreviewSetting.FOUR_DAYS.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			previewSettings[DaysPreviewSetting.FIVE_DAYS.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			previewSettings[DaysPreviewSetting.SIX_DAYS.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			previewSettings[DaysPreviewSetting.SEVEN_DAYS.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$ch$srf$meteo$data$preferences$DaysPreviewSetting = previewSettings;
	}
}
