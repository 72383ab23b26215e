/*
 * Gson model for a book-detail reply, pairing a success flag with a nullable book and its chapter
 * list.
 */
package com.teltavik.app.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BookDetailApiResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("book") val book: Book? = null,
    @SerializedName("chapters") val chapters: List<Chapter>? = null
)
