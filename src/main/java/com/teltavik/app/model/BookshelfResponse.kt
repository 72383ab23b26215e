/*
 * Gson model for bookshelf replies; fields missing from the JSON keep their defaults, so
 * inBookshelf reads false.
 */
package com.teltavik.app.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BookshelfResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("books") val books: List<Book>? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("in_bookshelf") val inBookshelf: Boolean = false
)
