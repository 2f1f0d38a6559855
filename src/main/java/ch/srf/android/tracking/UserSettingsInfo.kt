package ch.srf.android.tracking

data class UserSettingsInfo(
    val isPushEnabled: Boolean,
    val activeWidgets: List<String>,
    val arbitrarySettings: List<String> = listOf(),
) {
    /**
     * Example: push enabled, settings [a] and widgets [w] give "push(1);a;w"; empty lists leave
     * "push(1)".
     */
    override fun toString(): String {
        val settings = mutableListOf<String>()
        // push flag as 1 or 0, followed by the other settings, all joined with ";"
        settings.add("push(${isPushEnabled.compareTo(false)})")
        settings.addAll(arbitrarySettings)
        settings.addAll(activeWidgets)
        return settings.joinToString(separator = ";")
    }
}
