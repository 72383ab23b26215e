/*
 * An immutable pair holding the nickname named by a legacy "@nickname" reply and the text after
 * it; ReplyParser creates it and ChatMessageAdapter caches it per message id. The constructor
 * requires both fields to be non-null.
 */
package app.chat;

import runtime.Intrinsics;

/**
  旧版引用解析器的结果。
 */
public final class LegacyReply {
    public final String nickname;
    public final String content;

    public LegacyReply(String nickname, String content) {
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        Intrinsics.checkNotNullParameter(content, "content");
        this.nickname = nickname;
        this.content = content;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LegacyReply)) {
            return false;
        }
        LegacyReply that = (LegacyReply) other;
        if (!Intrinsics.areEqual(nickname, that.nickname)) {
            return false;
        }
        if (!Intrinsics.areEqual(content, that.content)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines both field hashes with the multiplier 31, consistent with equals, so equal
        // replies hash alike.
        int nicknameHash = nickname.hashCode();
        int contentHash = content.hashCode();
        return (nicknameHash * 31) + contentHash;
    }

    @Override
    public final String toString() {
        return "LegacyReply(nickname=" + nickname + ", content=" + content + ")";
    }
}
