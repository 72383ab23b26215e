/*
 * A Kotlin facade over NovelSecurityClient's statics. The companion exposes the shared OkHttp
 * client and a chat-page fetch whose default arguments let callers name only the cursors they
 * need. The private constructor prevents instances. Every fetch runs against
 * NovelSecurityClient.instance, so state such as cookies and the session is shared with all other
 * callers.
 */
package com.teltavik.app.network

/**
 * The name ChatFragment.kt uses for NovelSecurityClient (the same statics), with the members it
 * calls under other names. Kotlin, because the fragment calls fetchChatMessages with named
 * arguments.
 */
class ApiClient private constructor() : NovelSecurityClient() {
    /**
     * fetchChatMessages passes null, false and 0 for the parameters this wrapper does not expose,
     * and defaults page to 1. It wraps the callback so that callback receives each response, and
     * it returns the call so the caller can cancel it.
     */
    companion object {
        /** NovelSecurityClient.apiClient: the client with cookies and the session interceptors. */
        @JvmStatic
        val httpClient: okhttp3.OkHttpClient
            get() = NovelSecurityClient.apiClient

        /**
         * NovelSecurityClient.fetchChatMessagesPage: GET /api/chat_messages.php with page and, when
         * given, before_id, after_id and sync_after_id. Returns the call, so it can be cancelled.
         */
        @JvmStatic
        fun fetchChatMessages(
            beforeId: Int? = null,
            afterId: Int? = null,
            syncCursor: Long? = null,
            page: Int = 1,
            callback: Function1<Any?, Any?>,
        ): okhttp3.Call =
            NovelSecurityClient.fetchChatMessagesPage(
                NovelSecurityClient.instance, beforeId, afterId, syncCursor, null, false, page,
                g6.l_2<Any?, Any?> { response -> callback.invoke(response) }, 0,
            )
    }
}
