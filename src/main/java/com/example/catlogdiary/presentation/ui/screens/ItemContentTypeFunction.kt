package com.example.catlogdiary.presentation.ui.screens

/**
 * ItemContentTypeFunction provides the content type
 * for each log item in a lazy list.
 * It takes a contentType function and list of items, returning
 * the content type for the given index.
 *
 * @param contentType Function that maps a log item
 *   to its corresponding content type.
 * @param items List of log items of type LogItem.
 */
class ItemContentTypeFunction(
    private val contentType: (LogItem) -> Any?,
    private val items: List<LogItem>,
) : (Int) -> Any? {
    /**
     * Returns the content type for the log item at the given index.
     *
     * @param index Index of the log item in the list.
     * @return Content type as Any, or null if none.
     */
    override fun invoke(index: Int): Any? {
        // index must lie within items or this throws. A null result means no content type, as with
        // NullContentType. Items that share a type can reuse each other's compositions.
        return contentType(items[index])
    }
}
