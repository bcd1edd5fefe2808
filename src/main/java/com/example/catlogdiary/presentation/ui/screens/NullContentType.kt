package com.example.catlogdiary.presentation.ui.screens

/**
 * NullContentType function provides no specific content type.
 * Used as the default contentType of lazy list items.
 *
 * @return null as there's no content type specifier needed.
 */
val NullContentType: (Any?) -> Nothing? = { null }
