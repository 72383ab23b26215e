/*
 * An immutable user record that is built either by Gson or by hand. Gson calls the private
 * constructor, which sets the defaults, and then overwrites the fields for the keys present in the
 * reply. Hand-built users go through the eight-argument constructor, or through the bitmask
 * constructor, which swaps selected arguments for those same defaults. The getters apply the same
 * defaults to any field that is still null, except getAuthorStatus.
 */
package com.teltavik.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * The user object of login, token-login and profile replies:
 * {id, email, nickname, role, balance, created_at, author_status, is_author}.
 * author_status (none, pending, approved) is what the profile's author entry reads; only the
 * profile reply (Gson) fills it, the hand-parsed login replies leave it null.
 */
public final class User {
    @SerializedName("id")
    private final int id;
    @SerializedName("email")
    private final String email;
    @SerializedName("nickname")
    private final String nickname;
    @SerializedName("role")
    private final String role;
    @SerializedName("balance")
    private final double balance;
    @SerializedName("created_at")
    private final String createdAt;
    @SerializedName("author_status")
    private final String authorStatus;
    @SerializedName("is_author")
    private final boolean isAuthor;

    /** For Gson: absent keys keep these defaults. */
    private User() {
        // These are the same fallbacks that the bitmask constructor and the null-checking getters
        // use. authorStatus stays null here.
        this(0, "", "书友", "user", 0.0, "", null, false);
    }

    public User(int id, String email, String nickname, String role, double balance, String createdAt,
                String authorStatus, boolean isAuthor) {
        this.id = id;
        this.email = email;
        this.nickname = nickname;
        this.role = role;
        this.balance = balance;
        this.createdAt = createdAt;
        this.authorStatus = authorStatus;
        this.isAuthor = isAuthor;
    }

    /** Each set bit of defaults takes that argument's default (bit 0 = id … bit 7 = isAuthor). */
    public User(int id, String email, String nickname, String role, double balance, String createdAt,
                String authorStatus, boolean isAuthor, int defaults, Object marker) {
        // Example: defaults = 4 | 64 = 68 keeps id, email, role, balance, createdAt and isAuthor
        // as passed, but sets nickname to the default nickname and authorStatus to null. isAuthor
        // ends up true only when bit 128 is clear and the argument is true.
        this((defaults & 1) != 0 ? 0 : id,
                (defaults & 2) != 0 ? "" : email,
                (defaults & 4) != 0 ? "书友" : nickname,
                (defaults & 8) != 0 ? "user" : role,
                (defaults & 16) != 0 ? 0.0 : balance,
                (defaults & 32) != 0 ? "" : createdAt,
                (defaults & 64) != 0 ? null : authorStatus,
                (defaults & 128) == 0 && isAuthor);
    }

    public final int getId() {
        return id;
    }

    public final String getEmail() {
        return email == null ? "" : email;
    }

    public final String getNickname() {
        return nickname == null ? "书友" : nickname;
    }

    public final String getRole() {
        return role == null ? "user" : role;
    }

    public final double getBalance() {
        return balance;
    }

    public final String getCreatedAt() {
        return createdAt == null ? "" : createdAt;
    }

    public final String getAuthorStatus() {
        // This is the only getter without a fallback, so it can return null. Compare it
        // constant-first, e.g. "approved".equals(getAuthorStatus()).
        return authorStatus;
    }

    public final boolean isAuthor() {
        return isAuthor;
    }
}
