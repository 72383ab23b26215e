/*
 * Gson model for one chapter, carrying its book link, position, price and access flags.
 */
package com.teltavik.app.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so missing JSON fields stay zero, empty or false.
 */
@Keep
data class Chapter(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("book_id") val bookId: Int = 0,
    @SerializedName("sort_order") val sortOrder: Int = 0,
    @SerializedName("title") val title: String = "",
    @SerializedName("price") val price: Double = 0.0,
    @SerializedName("is_free") val isFree: Boolean = false,
    @SerializedName("is_purchased") val isPurchased: Boolean = false,
    @SerializedName("is_unlocked") val isUnlocked: Boolean = false
)
