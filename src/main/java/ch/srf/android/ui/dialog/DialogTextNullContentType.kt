package ch.srf.android.ui.dialog

// Default content type of a dialog text item: none.
object DialogTextNullContentType : (Any?) -> Any? {
    /**
     * Ignores the argument and always returns null; it holds no state, so one shared instance
     * suffices.
     */
    override fun invoke(p1: Any?): Any? {
        return null
    }

}
