/*
 * A chat screen that holds the messages in memory, shows them in a RecyclerView stacked from the
 * bottom and keeps them in step with the server. When a view is created it either loads a local
 * cache on a single background executor or, if messages are already held, restores the position
 * and fetches newer ones. Requests capture requestGeneration, and postOnUi and isStale drop
 * replies that belong to an earlier view. The list loaders check loadingLatest and loadingPaged,
 * so only one list request starts at a time. setMessages and trimLongList pass a copy of the list
 * to publishSnapshot for the cache writer, while the mute, pinned, reply and unread panels are
 * driven by their own fields and timers.
 */
package app.ui.callbacks

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.chat.ChatMessageAdapter
import app.prefs.AppPreferences
import auth.LoginNavigator
import com.teltavik.app.NovelApp
import com.teltavik.app.R
import com.teltavik.app.model.ChatMessage
import com.teltavik.app.model.ChatMessagesResponse
import com.teltavik.app.network.ApiClient
import com.teltavik.app.network.ApiConfig
import com.teltavik.app.network.NovelSecurityClient
import com.teltavik.app.network.ChatSendCallback
import com.teltavik.app.network.ChatUnpinCallback
import com.teltavik.app.network.ChatUnreadCallback
import databinding.FragmentChatBinding
import media.ImagePickerCallback
import okhttp3.Call
import okhttp3.FormBody
import okhttp3.Request
import widget.MessageTextWatcher

import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashSet
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

class ChatFragment : Fragment() {
    
    /**
     * Null from onDestroyView until the next onCreateView; most methods dereference it with !!, so
     * they may only run while a view exists, and isStale treats null as stale.
     */
    @JvmField var binding: FragmentChatBinding? = null
    
    /**
     * Created once per fragment, not per view, so the held list is shown again when the view is
     * recreated.
     */
    @JvmField val messageAdapter = ChatMessageAdapter(
        MessageActionListener(0, this),
        MessageActionListener(1, this),
        MessageActionListener(2, this)
    )
    /**
     * Ordered oldest first and newest last: loadOlderPage anchors on the first id, the sync
     * loaders on the last, and trimming keeps the tail. The adapter only ever gets copies of this
     * list.
     */
    @JvmField val messages = ArrayList<ChatMessage>()
    
    var unreadCount = 0
    /**
     * Null or empty means not muted, "permanent" means no end time, otherwise a "yyyy-MM-dd
     * HH:mm:ss" time read in the device time zone.
     */
    @JvmField var mutedUntil: String? = null
    @JvmField var replyToId: Int? = null
    var pinnedMessage: ChatMessage? = null
    
    /**
     * Page of older history last reached; loadOlderPage asks for the page after it.
     */
    @JvmField var currentPage = 1
    /**
     * Only moves forward, in applySyncResponse.
     */
    var syncCursor = 0L
    /**
     * Id of the shown pinned message, or 0 when none is shown.
     */
    @JvmField var pinnedId = 0
    /**
     * Set in onViewCreated from whether messages were already held; older paging and the
     * incremental sync both wait for it.
     */
    @JvmField var initialLoaded = false
    /**
     * Set once the list has been cut to 600 messages; only then can older pages be loaded.
     */
    @JvmField var trimmed = false
    @JvmField var loadingPaged = false
    var pendingScroll = false
    @JvmField var loadingLatest = false
    /**
     * Bumped in onViewCreated and onDestroyView; requests capture the value so a reply meant for a
     * finished view is ignored.
     */
    @JvmField var requestGeneration = 0
    
    /**
     * Kept so onDestroyView can cancel the call.
     */
    @JvmField var olderRequest: Call? = null
    @JvmField var latestRequest: Call? = null
    
    /**
     * A single thread runs cache loads and snapshot writes one after another in submission order.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Holds only the newest snapshot; a later publishSnapshot replaces one the writer has not
     * taken yet.
     */
    @JvmField val pendingSnapshot = AtomicReference<ArrayList<ChatMessage>?>(null)
    /**
     * startSync flips this with compareAndSet, so a second sync task is not queued while one is
     * pending.
     */
    @JvmField val syncRunning = AtomicBoolean(false)
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Posted by scheduleScroll with a 250 ms delay.
     */
    val debouncedScroll = ChatRunnable(3, this)
    @JvmField val muteHandler = Handler(Looper.getMainLooper())
    /**
     * Posted one second after a timed mute is applied; never posted for a permanent mute.
     */
    val muteRunnable = ChatTimerRunnable(1, this)
    @JvmField val readHandler = Handler(Looper.getMainLooper())
    // Read position tracking; last_read_id is only reported while logged in.
    var lastUserId = -1
    @JvmField var lastReadMessageId = 0
    /**
     * Posted 4000 ms after each onResume and removed on pause and view destruction.
     */
    val readRunnable = ChatTimerRunnable(0, this)
    
    
    @JvmField var firstDialog: Dialog? = null
    @JvmField var secondDialog: Dialog? = null
    /**
     * Both dialogs are dismissed and this flag is cleared in onDestroyView.
     */
    @JvmField var dialogShowing = false
    
    /**
     * Created in onAttach; while it is null, publishSnapshot and onDestroy queue no cache work.
     */
    @JvmField var cacheDb: ChatCacheDbHelper? = null

    /**
     * Registered as a field initializer, so registration happens while the fragment is
     * constructed, before it is started.
     */
    @JvmField val activityLauncher = registerForActivityResult(d.b_2(0), ImagePickerCallback(5, this))

    /**
     * Records the first visible message and how far its top sits below the list's top padding,
     * e.g. an item top at 40 px with 16 px padding gives offset 24. Returns null when nothing
     * usable is laid out.
     */
    fun getScrollAnchor(): ScrollAnchor? {
        val lm = binding!!.recyclerMessages.layoutManager as? LinearLayoutManager ?: return null
        val position = lm.findFirstVisibleItemPosition()
        if (position == RecyclerView.NO_POSITION) return null
        val messageId = (messageAdapter.currentList.getOrNull(position) as? ChatMessage)?.id ?: return null
        val itemView = lm.findViewByPosition(position) ?: return null
        val top = lm.getDecoratedTop(itemView)
        return ScrollAnchor(messageId, top - binding!!.recyclerMessages.paddingTop)
    }

    /**
     * Caps only when the last element is the newest: 750 messages become the last 600 and set
     * trimmed, while 750 with lastIsNewest false are returned whole.
     */
    fun capHistory(messages: List<ChatMessage>, lastIsNewest: Boolean): List<ChatMessage> {
        val capped = if (lastIsNewest && messages.size > 600) {
            messages.takeLast(600)
        } else {
            messages
        }
        if (capped.size < messages.size) trimmed = true
        return capped
    }

    /**
     * Fires an older-page load once the first visible position is 6 or less, i.e. within seven
     * rows of the top.
     */
    fun loadOlderIfNearTop() {
        if (!initialLoaded || !trimmed || loadingPaged || loadingLatest) return
        val lm = binding!!.recyclerMessages.layoutManager as? LinearLayoutManager ?: return
        val first = lm.findFirstVisibleItemPosition()
        if (first != RecyclerView.NO_POSITION && first <= 6) loadOlderPage()
    }

    /**
     * With data already shown, this asks for messages after the newest held id, using the sync
     * cursor. Otherwise it does a full latest load.
     */
    fun loadHistory() {
        if (initialLoaded && messages.isNotEmpty()) {
            if (!loadingLatest && !loadingPaged) {
                // Holds the id of the newest held message, because the list ends with the newest.
                val firstId = messages.last().id
                // Captured before the call so ChatMessagesCallback can tell whether the view has
                // changed since.
                val generation = requestGeneration
                loadingLatest = true
                latestRequest = ApiClient.fetchChatMessages(
                    afterId = firstId,
                    syncCursor = syncCursor,
                    page = 1,
                    callback = ChatMessagesCallback(generation, 1, this)
                )
            }
            return
        }
        loadLatest(true)
    }

    /**
     * Scrolls so the anchored message sits at its old offset again. If it was removed, the first
     * message with a larger id takes its place: with anchor 120 and ids 118, 121 the row of 121 is
     * used; with none larger, the last row.
     */
    fun restoreScrollAnchor(anchor: ScrollAnchor?) {
        if (anchor == null || binding == null) return
        var position = messages.indexOfFirst { it.id == anchor.messageId }
        if (position < 0) {
            // Anchor message is gone: use the first newer message, else the last one
            position = messages.indexOfFirst { it.id > anchor.messageId }
            if (position < 0 && messages.isNotEmpty()) position = messages.lastIndex
        }
        // Only reached when the list is empty.
        if (position < 0) return
        val lm = binding!!.recyclerMessages.layoutManager as? LinearLayoutManager ?: return
        lm.scrollToPositionWithOffset(position, anchor.topOffset)
    }

    /**
     * Runs a scroll that fetchSince deferred; the flag stays set until both loads have finished
     * and a view exists.
     */
    fun performPendingScroll() {
        if (pendingScroll && !loadingPaged && !loadingLatest) {
            val b = binding ?: return
            pendingScroll = false
            b.recyclerMessages.post(ChatRunnable(8, this))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Uses the application context, so the helper does not keep the activity alive.
        cacheDb = ChatCacheDbHelper(context.applicationContext.applicationContext, "chat_cache.db", null, 1)
    }

    override fun onPause() {
        // Marks the read position before the fragment leaves the screen, then stops the delayed
        // read timer.
        markVisibleRead()
        super.onPause()
        readHandler.removeCallbacks(readRunnable)
    }

    override fun onResume() {
        super.onResume()
        // Re-tints the image button in case the theme preference changed while paused.
        applyIconTint()
        // Removing before posting keeps just one pending read timer.
        readHandler.removeCallbacks(readRunnable)
        readHandler.postDelayed(readRunnable, 4000)
    }

    override fun onDestroy() {
        // The final cache task is queued before shutdown, which still lets queued tasks run;
        // afterwards startSync and publishSnapshot do nothing.
        if (!executor.isShutdown) {
            if (cacheDb != null) executor.execute(ChatRunnable(2, this))
            executor.shutdown()
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Bumped first, so any callback arriving during or after teardown sees its generation as
        // stale.
        requestGeneration++
        
        firstDialog?.dismiss()
        firstDialog = null
        secondDialog?.dismiss()
        secondDialog = null
        dialogShowing = false
        
        olderRequest?.cancel()
        olderRequest = null
        latestRequest?.cancel()
        latestRequest = null
        // Cancelled calls may never report back, so the flags are cleared here or later loads
        // would never start.
        loadingPaged = false
        loadingLatest = false
        
        readHandler.removeCallbacks(readRunnable)
        muteHandler.removeCallbacks(muteRunnable)
        mainHandler.removeCallbacks(debouncedScroll)
        
        hideUnreadBadge()
        replyToId = null
        // Cleared last, because the steps above still use the views through binding.
        binding = null
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentChatBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Replies to requests made for the previous view now fail the generation check.
        requestGeneration++
        
        val layoutManager = LinearLayoutManager(requireContext()).apply { stackFromEnd = true }
        binding!!.recyclerMessages.layoutManager = layoutManager
        binding!!.recyclerMessages.adapter = messageAdapter
        binding!!.recyclerMessages.itemAnimator = null
        // The RecyclerView does not save or restore its own scroll state.
        binding!!.recyclerMessages.isSaveEnabled = false
        
        binding!!.recyclerMessages.addOnScrollListener(ChatScrollListener(1, this))
        
        // 64 dp and 8 dp in pixels, e.g. 176 and 22 px at density 2.75, handed to the insets
        // listener.
        val fabPx = (64 * resources.displayMetrics.density).toInt()
        val gapPx = (8 * resources.displayMetrics.density).toInt()
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.chatPanel, ChatInsetsListener(this, fabPx, gapPx))
        ViewCompat.requestApplyInsets(binding!!.chatPanel)
        
        // Re-applies the held pinned message and mute state to the new views.
        val pinned = pinnedMessage
        pinnedMessage = null
        showPinned(pinned)
        val muted = mutedUntil
        mutedUntil = null
        setMutedUntil(muted)
        
        binding!!.btnSend.setOnClickListener(ChatClickListener(0, this))
        binding!!.btnImage.setOnClickListener(ChatClickListener(1, this))
        binding!!.etMessage.setOnEditorActionListener(MessageEditorActionListener(this))
        binding!!.etMessage.addTextChangedListener(MessageTextWatcher(3, this))
        binding!!.btnUnpin.setOnClickListener(ChatClickListener(2, this))
        binding!!.btnCancelReply.setOnClickListener(ChatClickListener(3, this))
        binding!!.btnNewMessages.setOnClickListener(ChatClickListener(4, this))
        
        applyIconTint()
        refreshOwnership()
        // Messages still held from an earlier view count as already loaded.
        initialLoaded = messages.isNotEmpty()
        if (messages.isEmpty()) {
            val generation = requestGeneration
            // With nothing held, the cache is read on the executor first, tagged with the current
            // generation.
            executor.execute(CacheLoadTask(generation, this))
        } else {
            // With messages held, the position is restored after layout and only newer messages
            // are requested.
            binding!!.recyclerMessages.post(ChatRunnable(0, this))
            fetchSince()
        }
    }

    /**
     * The cursor never moves back: held 500 and received 480 leaves 500. Pinned and mute views are
     * rebuilt only when the value differs by equals.
     */
    fun applySyncResponse(data: ChatMessagesResponse, updateCursor: Boolean) {
        if (updateCursor && data.syncCursor > syncCursor) syncCursor = data.syncCursor
        if (data.pinnedMessage != pinnedMessage) showPinned(data.pinnedMessage)
        if (data.mutedUntil != mutedUntil) setMutedUntil(data.mutedUntil)
    }

    fun applyIconTint() {
        // Follows the app theme preference, unlike showPinned, which reads the system night mode.
        val isDark = AppPreferences.getAppTheme() == "dark"
        binding!!.btnImage.setBackgroundResource(
            if (isDark) R.drawable.bg_chat_image_button_dark else R.drawable.bg_chat_image_button
        )
        val btnImage = binding!!.btnImage
        val ctx = requireContext()
        btnImage.setColorFilter(
            ContextCompat.getColor(ctx,
                if (isDark) R.color.text_tertiary else R.color.text_secondary)
        )
    }

    fun hideReplyPreview() {
        replyToId = null
        binding!!.layoutReplyPreview.visibility = View.GONE
    }

    /**
     * Skipped while a load is running, since a cut list would no longer match the request's
     * anchor.
     */
    fun trimLongList() {
        if (binding == null || loadingPaged || loadingLatest) return
        // Only drop older messages while the newest one is on screen
        if (messages.size > 600 && isLastItemVisible()) {
            val list = if (messages.size <= 600) messages else messages.takeLast(600)
            messages.clear()
            messages.addAll(list)
            trimmed = true
            publishSnapshot()
            // The commit callback runs after the adapter has applied the shortened list.
            messageAdapter.submitList(ArrayList(messages), ChatRunnable(5, this))
        }
    }

    /**
     * True when the last item's bottom lies inside the padded visible area; false when that item
     * is not laid out. An empty list counts as visible.
     */
    fun isLastItemVisible(): Boolean {
        val adapter = messageAdapter
        if (adapter.itemCount == 0) return true
        val lm = binding!!.recyclerMessages.layoutManager as? LinearLayoutManager ?: return false
        val lastIndex = adapter.itemCount - 1
        val lastView = lm.findViewByPosition(lastIndex) ?: return false
        return lm.getDecoratedBottom(lastView) <= binding!!.recyclerMessages.height - binding!!.recyclerMessages.paddingBottom
    }

    fun hideUnreadBadge() {
        unreadCount = 0
        binding?.btnNewMessages?.visibility = View.GONE
    }

    /**
     * True when the last visible position is one of the final two, e.g. position 48 of 50 items.
     */
    fun isNearEnd(): Boolean {
        val adapter = messageAdapter
        if (adapter.itemCount == 0) return true
        val lm = binding!!.recyclerMessages.layoutManager as? LinearLayoutManager ?: return false
        val last = lm.findLastVisibleItemPosition()
        return last >= adapter.itemCount - 2
    }

    /**
     * Full load without an anchor id or cursor; skipped while any list load runs.
     */
    fun loadLatest(showLoading: Boolean = true) {
        if (loadingLatest || loadingPaged) return
        loadingLatest = true
        if (showLoading) binding!!.progressHistory.visibility = View.VISIBLE
        val generation = requestGeneration
        latestRequest = ApiClient.fetchChatMessages(
            callback = ChatMessagesCallback(generation, 0, this)
        )
    }

    /**
     * Pages further only after a trim. The request is anchored on the id of the oldest held message,
     * and the page number is one past currentPage.
     */
    fun loadOlderPage() {
        if (!initialLoaded || !trimmed || loadingPaged || loadingLatest) return
        // Nothing to page from on an empty list.
        val anchorMessage = messages.firstOrNull() ?: return
        val nextPage = currentPage + 1
        val generation = requestGeneration
        loadingPaged = true
        binding!!.progressHistory.visibility = View.VISIBLE
        olderRequest = ApiClient.fetchChatMessages(
            beforeId = anchorMessage.id,
            page = nextPage,
            callback = OlderMessagesCallback(generation, nextPage, this)
        )
    }

    /**
     * Finds the last message whose bottom is fully on screen, or the newest message when the list
     * cannot scroll further down, and reports it as read.
     */
    fun markVisibleRead() {
        if (binding == null || messages.isEmpty()) return
        val lm = binding!!.recyclerMessages.layoutManager as? LinearLayoutManager ?: return
        val atBottom = !binding!!.recyclerMessages.canScrollVertically(1)
        // canScrollVertically(1) is false once the list is scrolled to its end.
        var position = if (atBottom) messages.lastIndex else lm.findLastVisibleItemPosition()
        if (!atBottom) {
            if (position == RecyclerView.NO_POSITION) return
            val visibleBottom = binding!!.recyclerMessages.height - binding!!.recyclerMessages.paddingBottom
            // Walk up to the last item whose bottom edge is fully on screen
            while (position >= 0) {
                val itemView = lm.findViewByPosition(position)
                if (itemView != null && lm.getDecoratedBottom(itemView) <= visibleBottom) break
                position--
            }
        }
        // When no row is fully visible the walk ends at -1 and getOrNull returns null.
        val message = messages.getOrNull(position) ?: return
        val messageId = message.id
        if (position == messages.lastIndex) hideUnreadBadge()
        val loggedIn = AppPreferences.isLoggedIn()
        val userId = if (loggedIn) AppPreferences.getUserId() else 0
        // A change of account, or logging out (user id 0), resets the reported position so the new
        // account reports again.
        if (userId != lastUserId) {
            lastUserId = userId
            lastReadMessageId = 0
        }
        // The local position is kept even when logged out and only ever rises.
        if (messageId > FileSystemChecker.instance.getLastPosition()) FileSystemChecker.instance.saveLastPosition(messageId)
        if (!loggedIn) return
        // Only a higher id is sent: with 200 already reported, a visible 198 makes no request.
        if (messageId <= lastReadMessageId) return
        lastReadMessageId = messageId
        val body = FormBody.Builder()
            .add("last_read_id", messageId.toString())
            .build()
        val request = Request.Builder()
            .url(ApiConfig.BASE_URL + "/api/chat_unread.php")
            .post(body)
            .build()
        ApiClient.httpClient.newCall(request).enqueue(
            ChatUnreadCallback(ChatActionCallback(messageId, 0, this), messageId)
        )
    }

    /**
     * Recomputes isMine for messages that carry a positive user id against the current login,
     * copying only items that differ, and replaces the list only if one changed.
     */
    fun refreshOwnership() {
        if (messages.isEmpty()) return
        var changed = false
        val updated = ArrayList<ChatMessage>(messages.size)
        for (item in messages) {
            val item2 = if (item.userId > 0) {
                val isMine = AppPreferences.isLoggedIn() && item.userId == AppPreferences.getUserId()
                if (isMine != item.isMine) { changed = true; item.copy(isMine = isMine) } else item
            } else item
            updated.add(item2)
        }
        if (changed) setMessages(updated)
    }

    /**
     * A copy is handed over, so the background writer never sees later UI-thread edits of
     * messages.
     */
    fun publishSnapshot() {
        if (cacheDb != null && !executor.isShutdown) {
            pendingSnapshot.set(ArrayList(messages))
            startSync()
        }
    }

    /**
     * Jumps to the newest row, then schedules the debounced scroll as a follow-up.
     */
    fun scrollToBottom() {
        if (binding == null || messages.isEmpty()) return
        binding!!.recyclerMessages.scrollToPosition(messages.lastIndex)
        hideUnreadBadge()
        scheduleScroll()
    }

    /**
     * Requests messages after the sync cursor, giving the handler the newest id and the set of
     * held ids. If a load is already running, the scroll is deferred through pendingScroll;
     * without loaded data, a full load runs.
     */
    fun fetchSince() {
        if (initialLoaded && messages.isNotEmpty()) {
            if (!loadingLatest && !loadingPaged) {
                val latestMessageId = messages.lastOrNull()?.id
                val existingIds = messages.mapTo(HashSet()) { it.id }
                val generation = requestGeneration
                loadingLatest = true
                latestRequest = ApiClient.fetchChatMessages(
                    syncCursor = syncCursor,
                    callback = ChatMessagesResponseHandler(this, generation, latestMessageId, existingIds)
                )
                return
            }
            pendingScroll = true
            return
        }
        loadLatest()
    }

    /**
     * List equality compares element by element, so an identical list changes nothing and writes
     * no snapshot.
     */
    fun setMessages(newMessages: List<ChatMessage>) {
        if (newMessages == messages) return
        messages.clear()
        messages.addAll(newMessages)
        publishSnapshot()
        messageAdapter.submitList(ArrayList(messages))
    }

    /**
     * Runs the action on the main thread only if no new view or teardown happened since; without
     * an activity it is dropped.
     */
    fun postOnUi(generation: Int, action: () -> Unit) {
        val activity = activity ?: return
        activity.runOnUiThread { if (generation == requestGeneration) action() }
    }

    fun startSync() {
        if (executor.isShutdown) return
        if (syncRunning.compareAndSet(false, true)) {
            try { executor.execute(ChatRunnable(4, this)) }
            catch (e: RejectedExecutionException) { syncRunning.set(false) }
        }
    }

    /**
     * Removing before posting makes several calls within 250 ms run the scroll once.
     */
    fun scheduleScroll() {
        mainHandler.removeCallbacks(debouncedScroll)
        mainHandler.postDelayed(debouncedScroll, 250)
    }

    /**
     * Smooth-scrolls only to a message in the loaded list; otherwise a short toast is shown.
     */
    fun scrollToMessage(targetId: Int) {
        val index = messages.indexOfFirst { it.id == targetId }
        if (index >= 0) {
            binding!!.recyclerMessages.smoothScrollToPosition(index)
        } else {
            Toast.makeText(context, "\u8be5\u6d88\u606f\u4e0d\u5728\u5f53\u524d\u5217\u8868\u4e2d", Toast.LENGTH_SHORT).show()
        }
    }

    fun sendMessage() {
        val auth = NovelApp.authPrefs
        // Not logged in opens the login screen instead of sending.
        if (!AppPreferences.isLoggedIn()) { LoginNavigator.showLogin(requireContext()); return }
        val content = binding!!.etMessage.text?.toString()?.trim() ?: ""
        if (content.isEmpty()) return
        // More than 100 characters after trimming is refused with a toast and the text is kept.
        if (content.length > 100) {
            Toast.makeText(context, "\u6d88\u606f\u4e0d\u80fd\u8d85\u8fc7100\u5b57\uff0c\u8bf7\u7cbe\u7b80\u5185\u5bb9", Toast.LENGTH_SHORT).show()
            return
        }
        // Read before the request is built; replyToId itself is not cleared here.
        val reply = replyToId
        // The send button stays disabled until the send callback handles the reply.
        binding!!.btnSend.isEnabled = false
        binding!!.etMessage.text?.clear()
        (context?.let { ContextCompat.getSystemService(it, InputMethodManager::class.java) })
            ?.hideSoftInputFromWindow(binding!!.etMessage.windowToken, 0)
        val generation = requestGeneration
        val formBuilder = FormBody.Builder().add("content", content)
        // A reply id is sent only when it is positive.
        reply?.takeIf { it > 0 }?.let { formBuilder.add("reply_to_id", it.toString()) }
        val request = Request.Builder()
            .url(ApiConfig.BASE_URL + "/api/chat_messages.php")
            .post(formBuilder.build())
            .build()
        ApiClient.httpClient.newCall(request).enqueue(
            ChatSendCallback(SendMessageCallback(this, generation, content))
        )
    }

    fun postScrollToEnd() {
        val b = binding ?: return
        // Posted so the scroll runs after pending layout.
        b.recyclerMessages.post(ChatRunnable(1, this))
    }

    /**
     * Asks the server to remove the pin; the reply goes to ChatActionCallback with the current
     * generation.
     */
    fun unpinMessage() {
        val generation = requestGeneration
        val body = FormBody.Builder()
            .add("action", "unpin")
            .build()
        val request = Request.Builder()
            .url(ApiConfig.BASE_URL + "/api/chat_messages.php")
            .post(body)
            .build()
        ApiClient.httpClient.newCall(request).enqueue(
            ChatUnpinCallback(ChatActionCallback(generation, 1, this))
        )
    }
    
    /**
     * Shows either the input row or the mute panel. The reply bar returns only if a reply is
     * pending, and the old timer is removed first so one countdown runs.
     */
    fun setMutedUntil(mutedUntilValue: String?) {
        mutedUntil = mutedUntilValue
        muteHandler.removeCallbacks(muteRunnable)
        
        if (mutedUntilValue.isNullOrEmpty()) {
            binding!!.layoutInput.visibility = View.VISIBLE
            binding!!.replyBar.visibility = if (replyToId != null) View.VISIBLE else View.GONE
            binding!!.layoutMuted.visibility = View.GONE
        } else {
            binding!!.layoutInput.visibility = View.GONE
            binding!!.replyBar.visibility = View.GONE
            binding!!.layoutMuted.visibility = View.VISIBLE
            
            updateMuteCountdown()
            if (mutedUntilValue != "permanent") muteHandler.postDelayed(muteRunnable, 1000)
        }
    }

    /**
     * Writes the remaining mute time. 90061000 ms left gives 1 day, 1 h, 1 min and 1 s in the day
     * form; shorter spans drop the leading zero parts.
     */
    fun updateMuteCountdown() {
        val muteUntil = mutedUntil ?: return
        if (muteUntil == "permanent") {
            binding!!.tvMuteInfo.text = "\u4f60\u5df2\u88ab\u6c38\u4e45\u7981\u8a00"
            return
        }
        try {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).apply {
                timeZone = TimeZone.getDefault()
            }
            // A null parse result returns and leaves the old text; a parse error lands in the
            // catch below.
            val endTime = sdf.parse(muteUntil)?.time ?: return
            val now = System.currentTimeMillis()
            val remaining = endTime - now
            // Once the end time passes, the mute is cleared and the input row shown again.
            if (remaining <= 0) {
                mutedUntil = null
                muteHandler.removeCallbacks(muteRunnable)
                binding!!.layoutInput.visibility = View.VISIBLE
                binding!!.replyBar.visibility = if (replyToId != null) View.VISIBLE else View.GONE
                binding!!.layoutMuted.visibility = View.GONE
            } else {
                val days = remaining / (1000 * 60 * 60 * 24)
                val hours = (remaining / (1000 * 60 * 60)) % 24
                val minutes = (remaining / (1000 * 60)) % 60
                val seconds = (remaining / 1000) % 60
                val text = if (days > 0) "\u7981\u8a00\u4e2d\uff1a${days}\u5929${hours}\u65f6${minutes}\u5206${seconds}\u79d2"
                else if (hours > 0) "\u7981\u8a00\u4e2d\uff1a${hours}\u65f6${minutes}\u5206${seconds}\u79d2"
                else if (minutes > 0) "\u7981\u8a00\u4e2d\uff1a${minutes}\u5206${seconds}\u79d2"
                else "\u7981\u8a00\u4e2d\uff1a${seconds}\u79d2"
                binding!!.tvMuteInfo.text = text
            }
        } catch (e: Exception) {
            binding!!.tvMuteInfo.text = "\u4f60\u5df2\u88ab\u7981\u8a00"
        }
    }

    /**
     * Shows the pinned bar with a tap that scrolls to the message, a background chosen by system
     * night mode and an 18 dp corner radius; the unpin button appears only for the "admin" role.
     */
    fun showPinned(message: ChatMessage?) {
        pinnedMessage = message
        if (message != null) {
            pinnedId = message.id
            binding!!.layoutPinned.visibility = View.VISIBLE
            binding!!.tvPinnedContent.text = getString(R.string.chat_pinned_content_format, message.nickname, message.content)
            binding!!.layoutPinned.setOnClickListener {
                scrollToMessage(message.id)
            }
            val isDark = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            binding!!.layoutPinned.background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = resources.displayMetrics.density * 18f
                setColor(if (isDark) Color.parseColor("#3E2723") else Color.parseColor("#FFF8E1"))
            }
            binding!!.tvPinnedContent.setTextColor(
                if (isDark) Color.parseColor("#FFE0B2") else Color.parseColor("#333333")
            )
            val isAdmin = AppPreferences.getUserRole() == "admin"
            binding!!.btnUnpin.visibility = if (isAdmin) View.VISIBLE else View.GONE
        } else {
            pinnedId = 0
            binding!!.layoutPinned.visibility = View.GONE
        }
    }

    /**
     * Adds to the unread count, capped at 999, and labels anything above 99 as "99+": 95 plus 10
     * gives 105, shown as "99+".
     */
    fun showNewMessages(count: Int) {
        if (count <= 0 || binding == null) return
        unreadCount = minOf(unreadCount + count, 999)
        val display = if (unreadCount <= 99) "$unreadCount" else "99+"
        binding!!.btnNewMessages.text = getString(R.string.chat_new_messages_format, display)
        binding!!.btnNewMessages.contentDescription = getString(R.string.chat_new_messages_description, display)
        binding!!.btnNewMessages.visibility = View.VISIBLE
    }

    /** True once the view is gone or a newer view or request started after [generation]. */
    fun isStale(generation: Int): Boolean = generation != requestGeneration || binding == null

    /** Runs when a sync round has been applied: the list is trimmed if it grew too long. */
    fun onSyncFinished() = trimLongList()

    fun onMessageClick(messageId: Int) = scrollToMessage(messageId)

    /**
     * Sends a picked image that was copied to [file]. If the copy failed, [errorText] is shown, the
     * copy is deleted and the buttons come back. Once sent, ChatMessageHandler deletes [localCopy]
     * and SendMessageAction restores the buttons.
     */
    fun uploadImage(mimeType: String, errorText: String?, replyTo: Int?, file: File, localCopy: File) {
        val ctx = context
        if (errorText != null || ctx == null) {
            localCopy.delete()
            if (ctx != null) Toast.makeText(ctx, errorText, Toast.LENGTH_SHORT).show()
            binding?.btnImage?.isEnabled = true
            binding?.btnSend?.isEnabled = true
            return
        }
        // Tags the upload with the generation at this moment, so its reply is ignored if the view
        // changes before it arrives.
        NovelSecurityClient.sendChatImage(file, mimeType, replyTo, ChatMessageHandler(localCopy, this, requestGeneration, ctx))
    }

    companion object {
        // Static names the Java callbacks read: the compiler's stability field, two markers they
        // copy into unused locals, and static forms of members that take the fragment first.
        @JvmField val `$stable` = 0
        @JvmField val UNSET_FLAG = 0
        @JvmField val INIT_MARKER = 0
        @JvmStatic fun getScrollAnchor(fragment: ChatFragment) = fragment.getScrollAnchor()
        @JvmStatic fun restoreScrollAnchor(fragment: ChatFragment, anchor: ScrollAnchor?) = fragment.restoreScrollAnchor(anchor)
        @JvmStatic fun performPendingScroll(fragment: ChatFragment) = fragment.performPendingScroll()
        @JvmStatic fun loadHistory(fragment: ChatFragment) = fragment.loadHistory()
        @JvmStatic fun limitList(fragment: ChatFragment, messages: List<ChatMessage>, lastIsNewest: Boolean) = fragment.capHistory(messages, lastIsNewest)
        @JvmStatic fun showNewMessages(count: Int, fragment: ChatFragment) = fragment.showNewMessages(count)
    }
}
