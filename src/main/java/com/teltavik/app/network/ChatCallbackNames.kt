package com.teltavik.app.network

// Names ChatFragment.kt uses for the chat response callbacks of this package.
/** POST /api/chat_messages.php (send text): (success, message, error). */
typealias ChatSendCallback = SendChatMessageCallback
/** POST /api/chat_messages.php action=unpin: (success, message). */
typealias ChatUnpinCallback = SendChatMessageCallback2
/** POST /api/chat_unread.php: (success, last_read_id). */
typealias ChatUnreadCallback = ReadStatusCallback
