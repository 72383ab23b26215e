/*
 * Binds chat messages into a RecyclerView. Each row shows either the current user's bubble or
 * another user's bubble, with a role-based nickname label, colours and background, plus an
 * optional quote block for a reply. Every list submission first runs indexMessages, which rebuilds
 * three maps that binding reads: messages by id, legacy reply targets by id, and parsed legacy
 * "@nickname" replies by id. onBindViewHolder reads those maps directly and through
 * findReplyTarget to decide what the quote shows, and explicit server reply fields take priority
 * over text parsed by ReplyParser. onCreateViewHolder inflates the row layout and checks that
 * every required child view exists before building the binding.
 */
package app.chat;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.app.R;
import com.teltavik.app.model.ChatMessage;
import com.teltavik.app.ui.AccessibleImageView;

import callbacks.MessageAction;

import layouts.ItemChatMessageBinding;

import recycler.ResultAdapter;
import recycler.ViewHolder;

import runtime.EmptyCollection;
import runtime.EmptyMap;
import runtime.Intrinsics;
import runtime.ListCopier;

import kotlin.text.StringsKt;

import app.ui.callbacks.ChatMessageActions;
import app.ui.callbacks.FileSystemChecker;

import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天消息列表适配器
 */
public final class ChatMessageAdapter extends ResultAdapter {

    public final MessageAction source;
    public final MessageAction lookupA;
    public final MessageAction lookupB;

    /**
     * Stores the three action callbacks and hands the shared DIFF_CALLBACK to the superclass.
     */
    public ChatMessageAdapter(ChatMessageActions source, ChatMessageActions lookupA, ChatMessageActions lookupB) {
        super(DIFF_CALLBACK);
        this.source = source;
        this.lookupA = lookupA;
        this.lookupB = lookupB;
        // Stable IDs can only be switched on while no observer is registered, so this throws
        // IllegalStateException if one already is.
        if (observable.hasObservers()) {
            throw new IllegalStateException("Cannot change whether this adapter has stable IDs while the adapter has registered observers.");
        } else {
            hasStableIds = true;
            // The maps start empty, so a bind or findReplyTarget call before the first submission
            // finds no targets, and legacy replies then come only from parsing at bind time.
            this.messagesById = EmptyMap.INSTANCE;
            this.replyTargetsById = EmptyMap.INSTANCE;
            this.legacyRepliesById = EmptyMap.INSTANCE;
        }
    }

    @Override
    public final long getItemId(int position) {
        // With stable IDs on, the message id is the row id, so ids must be distinct within a
        // submitted list; indexMessages also keys by id, and a later duplicate wins there.
        ChatMessage item = (ChatMessage) getItem(position);
        return item.getId();
    }

    /** Public, because the click listeners read the item at the clicked position. */
    @Override
    public final Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        // This runs for every bind, including recycled holders, so each branch below sets every
        // visibility, text, colour, background and click listener it touches; otherwise state left
        // from a previous message would show.
        ChatMessageViewHolder holder = (ChatMessageViewHolder) viewHolder;
        Object item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        ChatMessage message = (ChatMessage) item;
        ItemChatMessageBinding binding = holder.binding;

        // Night mode is read from the row's current configuration on each bind, so colours follow
        // a theme change once rows rebind.
        int uiMode = binding.root.getContext().getResources().getConfiguration().uiMode;
        boolean isNightMode = (uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK)
                == android.content.res.Configuration.UI_MODE_NIGHT_YES;

        // Role colours are chosen per mode as hex strings; the admin colour is parsed once here
        // because both branches use the same int.
        String adminColorStr = isNightMode ? "#FFD700" : "#FF9800";
        int adminColor = Color.parseColor(adminColorStr);

        String authorColorStr = isNightMode ? "#FFB74D" : "#F57C00";
        String readerColorStr = isNightMode ? "#64B5F6" : "#1976D2";

        // 解析引用
        ChatMessageAdapter adapterOwner = holder.owner;
        // The reply parsed during indexing is used first. Messages missing from that map, such as
        // those with an explicit reply id or reply nickname, are parsed again here with no known
        // nicknames, so only the regex fallback of parseTagged2 can match.
        LegacyReply legacyReply = adapterOwner.legacyRepliesById.get(message.getId());
        if (legacyReply == null) {
            legacyReply = ReplyParser.parseTagged2(message.getContent(), EmptyCollection.INSTANCE);
        }
        String replyNickname = legacyReply != null ? legacyReply.nickname : null;
        // displayContent defaults to the full text and is replaced by the text after the
        // "@nickname" when a legacy reply exists; for example "@Bob see above" parsed as
        // LegacyReply("Bob", "see above") shows "see above" with Bob as the quoted nickname.
        String displayContent = message.getContent();

        if (legacyReply != null) {
            displayContent = legacyReply.content;
        }

        // A non-blank server reply nickname overrides any parsed nickname and puts the full
        // message text back as the bubble content.
        if (message.getReplyNickname() != null) {
            String replyContent = message.getReplyNickname();
            if (!(replyContent == null || StringsKt.isBlank(replyContent))) {
                replyNickname = message.getReplyNickname();
                displayContent = message.getContent();
            }
        }

        // quoteContent stays null when there is no reply nickname, and the quote block below is
        // then hidden.
        String quoteContent = null;
        if (replyNickname != null) {
            // Sources are tried in this order: non-blank server reply content; otherwise the
            // target from findReplyTarget, shown as "[图片]" if it has an image, else its parsed
            // legacy content, else its own content preview; with no target, "@" plus the nickname.
            if (message.getReplyContent() == null || StringsKt.isBlank(message.getReplyContent())) {
                // 没有服务器引用内容时，查找被回复的消息
                ChatMessage replyTarget = adapterOwner.findReplyTarget(message);

                if (replyTarget == null) {
                    // 未找到目标，显示 "@昵称"
                    quoteContent = "@" + replyNickname;
                } else {
                    // 找到目标消息
                    if (replyTarget.getImageUrl() != null && replyTarget.getImageUrl().length() != 0) {
                        // 目标有图片，显示 "[图片]"
                        quoteContent = "[图片]";
                    } else {
                        // 目标无图片，优先使用旧版引用解析出的内容
                        LegacyReply targetReply = adapterOwner.legacyRepliesById.get(replyTarget.getId());
                        // Because the target's parsed content is used, a quoted message that
                        // itself began with "@name" is shown without that prefix.
                        if (targetReply != null) {
                            quoteContent = targetReply.content;
                        } else {
                            // 无 legacy 引用，使用目标消息内容
                            quoteContent = FileSystemChecker.previewOf(replyTarget.getContent()).second;
                        }
                    }
                }
            } else {
                // 直接使用服务器返回的引用内容
                String replyContentText = message.getReplyContent();
                quoteContent = replyContentText;
            }
        }

        // The mine and other branches mirror each other on separate views, and only one of the two
        // layouts is visible in a row.
        if (message.isMine()) {
            binding.layoutMine.setVisibility(View.VISIBLE);
            binding.layoutOther.setVisibility(View.GONE);
            binding.tvContentMine.setText(displayContent);
            binding.tvTimeMine.setText(ChatMessageViewHolder.formatEditedTime(message.getCreatedAt(), message.getUpdatedAt()));
            holder.bindImage(message, true);

            int textPrimary = binding.root.getContext().getColor(R.color.text_primary);
            int textSecondary = binding.root.getContext().getColor(R.color.text_secondary);
            String imageExpiredAltColor = isNightMode ? "#AAAAAA" : "#666666";
            binding.tvImageExpiredMine.setTextColor(Color.parseColor(imageExpiredAltColor));

            int bubbleDrawableRes;
            // Role checks run admin first, then author, then reader, so a message flagged as both
            // admin and author is styled as admin.
            if (message.isAdmin()) {
                binding.tvNicknameMine.setText(FileSystemChecker.roleLabel("管理员", message.getNickname()));
                binding.tvNicknameMine.setTextColor(adminColor);
                bubbleDrawableRes = R.drawable.bg_chat_bubble_admin_mine;
                binding.tvContentMine.setTextColor(textPrimary);
                binding.tvTimeMine.setTextColor(textSecondary);
            } else if (message.isAuthor()) {
                binding.tvNicknameMine.setText(FileSystemChecker.roleLabel("作者", message.getNickname()));
                binding.tvNicknameMine.setTextColor(Color.parseColor(authorColorStr));
                binding.tvNicknameMine.setTypeface(null, Typeface.BOLD);
                bubbleDrawableRes = R.drawable.bg_chat_bubble_author_mine;
                binding.tvContentMine.setTextColor(textPrimary);
                binding.tvTimeMine.setTextColor(textSecondary);
            } else {
                binding.tvNicknameMine.setText(FileSystemChecker.roleLabel("读者", message.getNickname()));
                binding.tvNicknameMine.setTextColor(Color.parseColor(readerColorStr));
                binding.tvNicknameMine.setTypeface(null, Typeface.BOLD);
                bubbleDrawableRes = R.drawable.bg_chat_bubble_mine;
                binding.tvContentMine.setTextColor(textPrimary);
                binding.tvTimeMine.setTextColor(textSecondary);
            }
            // The background drawable depends on both role and side: three drawables for mine here
            // and three for other below.
            binding.layoutBubbleMine.setBackgroundResource(bubbleDrawableRes);

            // The quote block needs both a nickname and quote text; one colour value tints both
            // the quote bar and the quoted nickname.
            if (replyNickname != null && quoteContent != null) {
                binding.layoutQuoteMine.setVisibility(View.VISIBLE);
                binding.tvQuoteNicknameMine.setText(replyNickname);
                binding.tvQuoteContentMine.setText(quoteContent);
                int nickColorInt = FileSystemChecker.colorFor(replyNickname);
                binding.quoteBarMine.setBackgroundColor(nickColorInt);
                binding.tvQuoteNicknameMine.setTextColor(nickColorInt);
                String quoteContentColor = isNightMode ? "#AAAAAA" : "#555555";
                binding.tvQuoteContentMine.setTextColor(Color.parseColor(quoteContentColor));
                // The target is looked up again for the click listener and may be null when the
                // replied-to message is not in the current list, since server reply content can
                // show without any target; the listener's last argument is 0 here and 1 in the
                // other-side branch.
                ChatMessage replyTarget = adapterOwner.findReplyTarget(message);
                final ChatMessage finalReplyTarget = replyTarget;
                binding.layoutQuoteMine.setOnClickListener(new ChatMessageClickListener(finalReplyTarget, adapterOwner, 0));
            } else {
                binding.layoutQuoteMine.setVisibility(View.GONE);
                // Clearing the listener stops a recycled row from keeping the previous message's
                // quote click.
                binding.layoutQuoteMine.setOnClickListener(null);
            }
        } else {
            binding.layoutMine.setVisibility(View.GONE);
            binding.layoutOther.setVisibility(View.VISIBLE);
            binding.tvContentOther.setText(displayContent);
            binding.tvTimeOther.setText(ChatMessageViewHolder.formatEditedTime(message.getCreatedAt(), message.getUpdatedAt()));
            holder.bindImage(message, false);

            int textPrimary = binding.root.getContext().getColor(R.color.text_primary);
            int textSecondary = binding.root.getContext().getColor(R.color.text_secondary);

            int bubbleDrawableRes;
            // Admin messages from others get a time colour whose hex carries an alpha channel,
            // instead of text_secondary.
            if (message.isAdmin()) {
                binding.tvNicknameOther.setText(FileSystemChecker.roleLabel("管理员", message.getNickname()));
                binding.tvNicknameOther.setTextColor(adminColor);
                binding.tvNicknameOther.setTypeface(null, Typeface.BOLD);
                bubbleDrawableRes = R.drawable.bg_chat_bubble_admin;
                binding.tvContentOther.setTextColor(textPrimary);
                String adminOtherTimeColor = isNightMode ? "#B3FFFFFF" : "#99000000";
                binding.tvTimeOther.setTextColor(Color.parseColor(adminOtherTimeColor));
            } else if (message.isAuthor()) {
                binding.tvNicknameOther.setText(FileSystemChecker.roleLabel("作者", message.getNickname()));
                binding.tvNicknameOther.setTextColor(Color.parseColor(authorColorStr));
                binding.tvNicknameOther.setTypeface(null, Typeface.BOLD);
                bubbleDrawableRes = R.drawable.bg_chat_bubble_author;
                binding.tvContentOther.setTextColor(textPrimary);
                binding.tvTimeOther.setTextColor(textSecondary);
            } else {
                binding.tvNicknameOther.setText(FileSystemChecker.roleLabel("读者", message.getNickname()));
                binding.tvNicknameOther.setTextColor(Color.parseColor(readerColorStr));
                binding.tvNicknameOther.setTypeface(null, Typeface.BOLD);
                bubbleDrawableRes = R.drawable.bg_chat_bubble_other;
                binding.tvContentOther.setTextColor(textPrimary);
                binding.tvTimeOther.setTextColor(textSecondary);
            }
            binding.layoutBubbleOther.setBackgroundResource(bubbleDrawableRes);

            if (replyNickname != null && quoteContent != null) {
                binding.layoutQuoteOther.setVisibility(View.VISIBLE);
                binding.tvQuoteNicknameOther.setText(replyNickname);
                binding.tvQuoteContentOther.setText(quoteContent);
                int nickColorInt = FileSystemChecker.colorFor(replyNickname);
                binding.quoteBarOther.setBackgroundColor(nickColorInt);
                binding.tvQuoteNicknameOther.setTextColor(nickColorInt);
                String quoteContentColor = isNightMode ? "#AAAAAA" : "#555555";
                binding.tvQuoteContentOther.setTextColor(Color.parseColor(quoteContentColor));
                ChatMessage replyTarget = adapterOwner.findReplyTarget(message);
                final ChatMessage finalReplyTarget = replyTarget;
                binding.layoutQuoteOther.setOnClickListener(new ChatMessageClickListener(finalReplyTarget, adapterOwner, 1));
            } else {
                binding.layoutQuoteOther.setVisibility(View.GONE);
                binding.layoutQuoteOther.setOnClickListener(null);
            }
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(RecyclerView parent) {
        // The row is inflated without attaching to the parent, and its children are then resolved
        // in a fixed order. `id` always holds the id currently being checked, so when a lookup
        // returns null the nesting falls through to the throw with that id.
        Intrinsics.checkNotNullParameter(parent, "parent");
        ViewGroup viewGroup = parent;
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_chat_message, viewGroup, false);
        int id = R.id.ivImageMine;
        AccessibleImageView imageMine = (AccessibleImageView) ViewBindings.findChildViewById(itemView, id);
        if (imageMine != null) {
            id = R.id.ivImageOther;
            AccessibleImageView imageOther = (AccessibleImageView) ViewBindings.findChildViewById(itemView, id);
            if (imageOther != null) {
                id = R.id.layoutBubbleMine;
                LinearLayout bubbleMine = (LinearLayout) ViewBindings.findChildViewById(itemView, id);
                if (bubbleMine != null) {
                    id = R.id.layoutBubbleOther;
                    LinearLayout bubbleOther = (LinearLayout) ViewBindings.findChildViewById(itemView, id);
                    if (bubbleOther != null) {
                        id = R.id.layoutMine;
                        LinearLayout layoutMine = (LinearLayout) ViewBindings.findChildViewById(itemView, id);
                        if (layoutMine != null) {
                            id = R.id.layoutOther;
                            LinearLayout layoutOther = (LinearLayout) ViewBindings.findChildViewById(itemView, id);
                            if (layoutOther != null) {
                                id = R.id.layoutQuoteMine;
                                LinearLayout quoteMine = (LinearLayout) ViewBindings.findChildViewById(itemView, id);
                                if (quoteMine != null) {
                                    id = R.id.layoutQuoteOther;
                                    LinearLayout quoteOther = (LinearLayout) ViewBindings.findChildViewById(itemView, id);
                                    if (quoteOther != null) {
                                        id = R.id.quoteBarMine;
                                        View quoteBarMine = ViewBindings.findChildViewById(itemView, id);
                                        if (quoteBarMine != null) {
                                            id = R.id.quoteBarOther;
                                            View quoteBarOther = ViewBindings.findChildViewById(itemView, id);
                                            if (quoteBarOther != null) {
                                                id = R.id.tvContentMine;
                                                TextView contentMine = (TextView) ViewBindings.findChildViewById(itemView, id);
                                                if (contentMine != null) {
                                                    id = R.id.tvContentOther;
                                                    TextView contentOther = (TextView) ViewBindings.findChildViewById(itemView, id);
                                                    if (contentOther != null) {
                                                        id = R.id.tvImageExpiredMine;
                                                        TextView imageExpiredMine = (TextView) ViewBindings.findChildViewById(itemView, id);
                                                        if (imageExpiredMine != null) {
                                                            id = R.id.tvImageExpiredOther;
                                                            TextView imageExpiredOther = (TextView) ViewBindings.findChildViewById(itemView, id);
                                                            if (imageExpiredOther != null) {
                                                                id = R.id.tvNicknameMine;
                                                                TextView nicknameMine = (TextView) ViewBindings.findChildViewById(itemView, id);
                                                                if (nicknameMine != null) {
                                                                    id = R.id.tvNicknameOther;
                                                                    TextView nicknameOther = (TextView) ViewBindings.findChildViewById(itemView, id);
                                                                    if (nicknameOther != null) {
                                                                        id = R.id.tvQuoteContentMine;
                                                                        TextView quoteContentMine = (TextView) ViewBindings.findChildViewById(itemView, id);
                                                                        if (quoteContentMine != null) {
                                                                            id = R.id.tvQuoteContentOther;
                                                                            TextView quoteContentOther = (TextView) ViewBindings.findChildViewById(itemView, id);
                                                                            if (quoteContentOther != null) {
                                                                                id = R.id.tvQuoteNicknameMine;
                                                                                TextView quoteNicknameMine = (TextView) ViewBindings.findChildViewById(itemView, id);
                                                                                if (quoteNicknameMine != null) {
                                                                                    id = R.id.tvQuoteNicknameOther;
                                                                                    TextView quoteNicknameOther = (TextView) ViewBindings.findChildViewById(itemView, id);
                                                                                    if (quoteNicknameOther != null) {
                                                                                        id = R.id.tvTimeMine;
                                                                                        TextView timeMine = (TextView) ViewBindings.findChildViewById(itemView, id);
                                                                                        if (timeMine != null) {
                                                                                            id = R.id.tvTimeOther;
                                                                                            TextView timeOther = (TextView) ViewBindings.findChildViewById(itemView, id);
                                                                                            if (timeOther != null) {
                                                                                                // The root view is cast to FrameLayout, so the row
                                                                                                // layout's root must be one.
                                                                                                ItemChatMessageBinding binding = new ItemChatMessageBinding((FrameLayout) itemView, imageMine, imageOther, bubbleMine, bubbleOther, layoutMine, layoutOther, quoteMine, quoteOther, quoteBarMine, quoteBarOther, contentMine, contentOther, imageExpiredMine, imageExpiredOther, nicknameMine, nicknameOther, quoteContentMine, quoteContentOther, quoteNicknameMine, quoteNicknameOther, timeMine, timeOther);
                                                                                                // The holder keeps this adapter as its owner, and
                                                                                                // onBindViewHolder uses that owner to reach the
                                                                                                // index maps.
                                                                                                return new ChatMessageViewHolder(this, binding);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message names the first view that was not
        // found.
        String missingId = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void submitList(List messages) {
        // The index is rebuilt before the list reaches the superclass, so the maps already
        // describe the new list when its rows are bound.
        indexMessages(messages);
        super.submitList(messages);
    }

    /** The same with a commit callback, so every submit rebuilds the reply index first. */
    @Override
    public final void submitList(List messages, Runnable commitCallback) {
        indexMessages(messages);
        super.submitList(messages, commitCallback);
    }

    public final ChatMessage findReplyTarget(ChatMessage message) {
        Number replyToId = message.getReplyToId();
        if (replyToId != null) {
            int id = replyToId.intValue();
            return messagesById.get(id);
        } else {
            return replyTargetsById.get(message.getId());
        }
    }

    /**
     * Replaced as a whole by each indexMessages call; each key is a message id.
     */
    public Map<Integer, ChatMessage> messagesById;
    /**
     * Only messages with no explicit reply id and a blank reply nickname can have entries here;
     * each points to the latest earlier message by the nickname that the message's text names.
     */
    public Map<Integer, ChatMessage> replyTargetsById;
    /**
     * Follows the same key rule as replyTargetsById, but an entry is kept even when no earlier
     * message has the nickname, for example when the regex fallback names someone who does not
     * appear earlier.
     */
    public Map<Integer, LegacyReply> legacyRepliesById;

    public final void indexMessages(List<ChatMessage> messages) {
        // Capacity is derived from the list size and raised to at least 16; the LinkedHashMap
        // keeps list order.
        int capacity = Intrinsics.mapCapacity(ListCopier.sizeOrDefault(messages));
        int threshold = capacity < 16 ? 16 : capacity;
        Map<Integer, ChatMessage> byId = new LinkedHashMap<>(threshold);
        // A later message with the same id replaces an earlier one.
        for (Object element : messages) {
            byId.put(((ChatMessage) element).getId(), (ChatMessage) element);
        }
        this.messagesById = byId;

        Map<String, ChatMessage> byNickname = new HashMap<>();
        Map<Integer, ChatMessage> replyTargets = new HashMap<>();
        Map<Integer, LegacyReply> legacyReplies = new HashMap<>();

        // Messages are handled in list order, so byNickname holds only messages before the current
        // one, and each nickname maps to the latest of those.
        for (ChatMessage msg : messages) {
            // 仅对没有显式回复信息的消息解析旧版 "@昵称" 引用，匹配此前出现过的昵称
            if (msg.getReplyToId() == null && (msg.getReplyNickname() == null || StringsKt.isBlank(msg.getReplyNickname()))) {
                // Only nicknames seen earlier are offered. Example: for [A by Bob "hi", B by Ann
                // "@Bob ok"], the known set at B is {Bob}; if the parse yields Bob, B maps to A in
                // replyTargets, and its legacy reply is stored either way.
                LegacyReply legacy = ReplyParser.parseTagged2(msg.getContent(), byNickname.keySet());
                if (legacy != null) {
                    legacyReplies.put(msg.getId(), legacy);
                    ChatMessage target = byNickname.get(legacy.nickname);
                    if (target != null) {
                        replyTargets.put(msg.getId(), target);
                    }
                }
            }
            // Adding after parsing keeps the current message out of its own candidate set.
            byNickname.put(msg.getNickname(), msg);
        }
        this.replyTargetsById = replyTargets;
        this.legacyRepliesById = legacyReplies;
    }

    /**
     * Indexing is the same as in submitList, but the list goes straight to the differ instead of
     * through submitList.
     */
    public final void submitMessages(ArrayList<ChatMessage> allMessages, Runnable r) {
        indexMessages(allMessages);
        differ.submitList(allMessages, r);
    }

    /**
     * One item-comparison callback shared by all instances and passed to the superclass.
     */
    public static final BookDiffCallback DIFF_CALLBACK = new BookDiffCallback(1);

    /**
     * Eight colours parsed once, when the class loads.
     */
    public static final int[] AVATAR_COLORS = {
            Color.parseColor("#E17076"),
            Color.parseColor("#7BC862"),
            Color.parseColor("#E5C441"),
            Color.parseColor("#65AADD"),
            Color.parseColor("#A695E7"),
            Color.parseColor("#EE7AE9"),
            Color.parseColor("#6EC9CB"),
            Color.parseColor("#FAA774")
    };
}
