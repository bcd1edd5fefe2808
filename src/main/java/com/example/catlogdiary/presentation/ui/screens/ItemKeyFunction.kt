package com.example.catlogdiary.presentation.ui.screens

/**
 * ItemKeyFunction provides the key for each log item
 * in a lazy list. It takes a key function
 * and list of items, returning the key for the given index.
 *
 * @param key Function that maps a log item to a unique key.
 * @param items List of log items of type LogItem.
 */
class ItemKeyFunction(
    private val key: (LogItem) -> Any,
    private val items: List<LogItem>,
) : (Int) -> Any {
    /**
     * Returns the unique key for the log item at the given index.
     *
     * @param index Index of the log item in the list.
     * @return Unique key as Any.
     */
    override fun invoke(index: Int): Any {
        // index must lie within items or this throws. Keys must be unique across items, because
        // lazy lists reject duplicate keys.
        return key(items[index])
    }
}
