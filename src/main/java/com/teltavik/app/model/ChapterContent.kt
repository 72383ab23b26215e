package com.teltavik.app.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 章节内容接口返回的数据结构。
 *
 * enc 字段：加密标识，默认 "xor-v1"。
 * security_blocked：安全拦截标志。
 */
@Keep
data class ChapterContent(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("title") val title: String = "",
    @SerializedName("content") val content: String = "",
    @SerializedName("k") val k: String = "",
    @SerializedName("enc") val encryption: String = "xor-v1",
    @SerializedName("iv") val iv: String? = null,
    @SerializedName("tag") val tag: String? = null,
    @SerializedName("aad") val aad: String? = null,
    @SerializedName("fm") val fm: String? = null,
    @SerializedName("fk") val fk: String? = null,
    @SerializedName("dki") val dki: String? = null,
    @SerializedName("chapter_id") val chapterId: Int = 0,
    @SerializedName("book_title") val bookTitle: String = "",
    @SerializedName("next_chapter") val nextChapter: Int? = null,
    @SerializedName("prev_chapter") val prevChapter: Int? = null,
    @SerializedName("need_purchase") val needPurchase: Boolean = false,
    @SerializedName("price") val price: Double = 0.0,
    @SerializedName("message") val message: String? = null,
    @SerializedName("security_blocked") val securityBlocked: Boolean = false,
    @SerializedName("user_logged_in") val userLoggedIn: Boolean = false,
    @SerializedName("word_count") val wordCount: Int = 0,
    @SerializedName("shard_word_count") val shardWordCount: Int = 0,
    @SerializedName("sharded") val sharded: Boolean = false,
    @SerializedName("shard_index") val shardIndex: Int = -1,
    @SerializedName("shard_count") val shardCount: Int = 0,
    @SerializedName("shard_char_limit") val shardCharLimit: Int = 0,
    @SerializedName("shard_revision") val shardRevision: String = "",
    @SerializedName("update_required") val updateRequired: Boolean = false,
    @SerializedName("error_code") val errorCode: String? = null
)
