/*
 * Wraps one chat-fetch reply: a page of messages plus sync data (changed messages, deleted IDs, a
 * cursor), the pinned message and mute state. Lists default to empty, so missing arrays need no
 * null checks.
 */
package com.teltavik.app.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * hasMoreOlder alone among the paging flags is nullable, so callers can tell an absent key (null)
 * from false.
 */
@Keep
data class ChatMessagesResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("messages")
    val messages: List<ChatMessage> = emptyList(),
    @SerializedName("changed_messages")
    val changedMessages: List<ChatMessage> = emptyList(),
    @SerializedName("deleted_message_ids")
    val deletedMessageIds: List<Int> = emptyList(),
    @SerializedName("sync_cursor")
    val syncCursor: Long = 0L,
    @SerializedName("has_more_events")
    val hasMoreEvents: Boolean = false,
    @SerializedName("sync_reset_required")
    val syncResetRequired: Boolean = false,
    @SerializedName("has_more")
    val hasMore: Boolean = false,
    @SerializedName("has_more_older")
    val hasMoreOlder: Boolean? = null,
    @SerializedName("has_more_newer")
    val hasMoreNewer: Boolean = false,
    @SerializedName("pinned_message")
    val pinnedMessage: ChatMessage? = null,
    @SerializedName("muted_until")
    val mutedUntil: String? = null
)
