/*
 * Describes one chat message as Gson reads it from JSON, binding each property to a snake_case key
 * via @SerializedName. Every constructor parameter has a default, so Kotlin also emits a
 * no-argument constructor, and keys absent from the JSON keep these defaults instead of JVM zero
 * values.
 */
package com.teltavik.app.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChatMessage(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("user_id")
    val userId: Int = 0,
    @SerializedName("nickname")
    val nickname: String = "书友",
    @SerializedName("content")
    val content: String = "",
    @SerializedName("image_url")
    val imageUrl: String? = null,
    @SerializedName("image_expired")
    val imageExpired: Boolean = false,
    @SerializedName("reply_to_id")
    val replyToId: Int? = null,
    @SerializedName("reply_to_user_id")
    val replyToUserId: Int? = null,
    @SerializedName("reply_nickname")
    val replyNickname: String? = null,
    @SerializedName("reply_content")
    val replyContent: String? = null,
    @SerializedName("message_type")
    val messageType: String = "user",
    @SerializedName("updated_at")
    val updatedAt: String? = null,
    @SerializedName("created_at")
    val createdAt: String = "",
    @SerializedName("is_mine")
    val isMine: Boolean = false,
    @SerializedName("is_admin")
    val isAdmin: Boolean = false,
    @SerializedName("is_author")
    val isAuthor: Boolean = false
)
