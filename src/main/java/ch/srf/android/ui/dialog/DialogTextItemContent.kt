package ch.srf.android.ui.dialog

// Resolves the content type of the item at the given index.
class DialogTextItemContent<T>(
        private val contentType: (Any?) -> Any?,
        private val items: List<T>,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        // p1 must be a Number in the index range of items, or this throws; fractions are
        // truncated.
        return contentType(items[(p1 as Number).toInt()])
    }
}
