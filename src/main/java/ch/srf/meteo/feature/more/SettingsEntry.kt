package ch.srf.meteo.feature.more

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ch.srf.meteo.R

/**
 * The entries of the More screen, in the order of SettingsEntryOrdinalMap, each with its category,
 * label and icon (ConfigurationItemContent).
 */
enum class SettingsEntry(
    val category: SettingsCategory,
    @StringRes private val label: Int,
    @DrawableRes val iconRes: Int,
) {
    Push(SettingsCategory.Configuration, R.string.more_entry_push, R.drawable.ic_more_entry_push),
    DarkMode(SettingsCategory.Configuration, R.string.more_entry_dark_mode, R.drawable.ic_more_entry_dark_mode),
    Animations(SettingsCategory.Configuration, R.string.more_entry_animations, R.drawable.ic_more_entry_animations),
    Favorites(SettingsCategory.Configuration, R.string.more_entry_favorites, R.drawable.ic_more_entry_favorites),
    HomePage(SettingsCategory.Configuration, R.string.more_entry_home_page, R.drawable.ic_more_entry_home_page),
    Upload(SettingsCategory.About, R.string.more_entry_upload, R.drawable.ic_more_entry_upload),
    Editorial(SettingsCategory.About, R.string.more_entry_editorial, R.drawable.ic_more_entry_editorial),
    Faq(SettingsCategory.About, R.string.more_entry_faq, R.drawable.ic_more_entry_faq),
    Feedback(SettingsCategory.About, R.string.more_entry_feedback, R.drawable.ic_more_entry_feedback),
    Imprint(SettingsCategory.About, R.string.more_entry_imprint, R.drawable.ic_more_entry_imprint),
    Privacy(SettingsCategory.About, R.string.more_entry_privacy, R.drawable.ic_more_entry_privacy),
    AppInfo(SettingsCategory.AppInfo, R.string.more_entry_app_info, R.drawable.ic_more_entry_app_info);

    @StringRes
    fun labelRes(): Int = label
}
