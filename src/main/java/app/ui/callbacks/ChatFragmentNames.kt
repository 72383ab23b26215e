/*
 * Declares type aliases, so each name on the left is the same type as the class on its right.
 * Values pass between them without conversion, and no new class exists at run time.
 */
package app.ui.callbacks

// Names that ChatFragment.kt and ChatMessageMenuClickListener.kt use for the chat callbacks of
// this package: each stands for the class of the same constructor shape and kind.
typealias MessageActionListener = ChatMessageActions
typealias ChatRunnable = ChatTaskRunnable
typealias ChatTimerRunnable = RepeatingTask
typealias ChatCacheDbHelper = ChatMessageCacheHelper
typealias ChatInsetsListener = ChatPanelInsetsListener
typealias MessageEditorActionListener = EditorActionListener
typealias CacheLoadTask = ChatScrollTask
typealias OlderMessagesCallback = ChatMessagesHandler2
typealias ChatActionCallback = ScrollPairHandler
typealias ChatMenuChoiceClick = MuteConfirmAction
typealias ChatPinCallback = ChatMessageOptionHandler
