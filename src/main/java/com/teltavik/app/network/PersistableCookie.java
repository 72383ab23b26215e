/*
 * Gson-serialisable snapshot of an okhttp Cookie that can be stored and turned back into a Cookie.
 * The companion's fromCookie copies all nine attributes from a Cookie. toCookie rebuilds one,
 * checking name, value, path and domain and throwing IllegalArgumentException when any of them is
 * malformed. equals, hashCode and toString all cover the same nine fields.
 */
package com.teltavik.app.network;

import a.HttpUtils;
import com.google.gson.annotations.SerializedName;
import kotlin.text.StringsKt;
import v5.Intrinsics;
import okhttp3.Cookie;
import okhttp3.internal.HostnamesKt;

public final class PersistableCookie {

    /**
     * Holds fromCookie, which builds a snapshot from a Cookie; toCookie goes the other way.
     */
    public static final PersistableCookieCompanion Companion = new PersistableCookieCompanion(null);
    /**
     * Each SerializedName pins the JSON key, so renaming a field keeps stored data readable, while
     * changing a key string stops data already saved from being read.
     */
    @SerializedName("name")
    private final String name;
    @SerializedName("value")
    private final String value;
    /**
     * Milliseconds since the epoch, as okhttp reports it; toCookie treats 0 or less as already
     * expired.
     */
    @SerializedName("expiresAt")
    private final long expiresAt;
    @SerializedName("domain")
    private final String domain;
    @SerializedName("path")
    private final String path;
    @SerializedName("secure")
    private final boolean secure;
    @SerializedName("httpOnly")
    private final boolean httpOnly;
    @SerializedName("persistent")
    private final boolean persistent;
    @SerializedName("hostOnly")
    private final boolean hostOnly;

    public PersistableCookie(String name, String value, long expiresAt, String domain, String path, boolean secure, boolean httpOnly, boolean persistent, boolean hostOnly) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(domain, "domain");
        Intrinsics.checkNotNullParameter(path, "path");
        this.name = name;
        this.value = value;
        this.expiresAt = expiresAt;
        this.domain = domain;
        this.path = path;
        this.secure = secure;
        this.httpOnly = httpOnly;
        this.persistent = persistent;
        this.hostOnly = hostOnly;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean getPersistent() {
        return this.persistent;
    }

    /**
     * Checks run in the order name, value, path, domain, and the first failure throws, so a caller
     * restoring saved cookies must expect IllegalArgumentException for a bad entry.
     */
    public final Cookie toCookie() {
        long clampedExpiresAt;
        boolean isHostOnly;
        String canonicalDomain;
        String name = this.name;
        Intrinsics.checkNotNullParameter(name, "name");
        // Trimming must change nothing: ' sid' or 'sid ' is rejected rather than quietly fixed.
        if (!Intrinsics.areEqual(StringsKt.trim(name).toString(), name)) {
            throw new IllegalArgumentException("name is not trimmed".toString());
        }
        String value = this.value;
        Intrinsics.checkNotNullParameter(value, "value");
        if (!Intrinsics.areEqual(StringsKt.trim(value).toString(), value)) {
            throw new IllegalArgumentException("value is not trimmed".toString());
        }
        long expiresAt = this.expiresAt;
        // A non-positive expiry becomes Long.MIN_VALUE, a time long past, so a stored 0 yields a
        // cookie that is already expired.
        if (expiresAt <= 0) {
            expiresAt = Long.MIN_VALUE;
        }
        // Caps the expiry: Long.MAX_VALUE becomes 253402300799999, while 1000 passes unchanged.
        if (expiresAt > 253402300799999L) {
            clampedExpiresAt = 253402300799999L;
        } else {
            clampedExpiresAt = expiresAt;
        }
        String path = this.path;
        Intrinsics.checkNotNullParameter(path, "path");
        // The path check wraps everything after it, so a path such as 'docs' throws before the
        // domain is looked at.
        if (StringsKt.startsWith(path, "/", false)) {
            if (this.hostOnly) {
                String domain = this.domain;
                Intrinsics.checkNotNullParameter(domain, "domain");
                // toCookie reports a domain that toCanonicalHost can't parse as unexpected domain.
                // Both branches canonicalise the same way and differ only in the host-only flag.
                String canonicalHost = HostnamesKt.toCanonicalHost(domain);
                if (canonicalHost == null) {
                    throw new IllegalArgumentException("unexpected domain: ".concat(domain));
                }
                canonicalDomain = canonicalHost;
                isHostOnly = true;
            } else {
                String domain = this.domain;
                Intrinsics.checkNotNullParameter(domain, "domain");
                String canonicalHost = HostnamesKt.toCanonicalHost(domain);
                if (canonicalHost == null) {
                    throw new IllegalArgumentException("unexpected domain: ".concat(domain));
                }
                canonicalDomain = canonicalHost;
                isHostOnly = false;
            }
            boolean secure = this.secure;
            boolean httpOnly = this.httpOnly;
            // The persistent argument is always true here, whatever the stored flag says.
            // Cookie.Builder is okhttp's public way to build a cookie; setting an expiry makes it
            // persistent.
            Cookie.Builder builder = new Cookie.Builder().name(name).value(value).expiresAt(clampedExpiresAt).path(path);
            // A host-only cookie matches just the exact host, while a domain cookie also matches
            // its subdomains.
            if (isHostOnly) builder.hostOnlyDomain(canonicalDomain); else builder.domain(canonicalDomain);
            if (secure) builder.secure();
            if (httpOnly) builder.httpOnly();
            return builder.build();
        }
        throw new IllegalArgumentException("path must start with '/'".toString());
    }

    @Override
    public final boolean equals(Object other) {
        // Compares every field in declaration order and stops at the first difference.
        if (this == other) {
            return true;
        }
        if (!(other instanceof PersistableCookie)) {
            return false;
        }
        PersistableCookie persistableCookie = (PersistableCookie) other;
        if (!Intrinsics.areEqual(this.name, persistableCookie.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.value, persistableCookie.value)) {
            return false;
        }
        if (this.expiresAt != persistableCookie.expiresAt) {
            return false;
        }
        if (!Intrinsics.areEqual(this.domain, persistableCookie.domain)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.path, persistableCookie.path)) {
            return false;
        }
        if (this.secure != persistableCookie.secure) {
            return false;
        }
        if (this.httpOnly != persistableCookie.httpOnly) {
            return false;
        }
        if (this.persistent != persistableCookie.persistent) {
            return false;
        }
        if (this.hostOnly != persistableCookie.hostOnly) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds in the same nine fields that equals compares, in the same order, multiplying by 31
        // between steps.
        int hash = this.name.hashCode() * 31;
        hash = HttpUtils.combineHash(this.value, hash, 31);
        hash = (Long.hashCode(this.expiresAt) + hash) * 31;
        hash = HttpUtils.combineHash(this.domain, hash, 31);
        hash = HttpUtils.combineHash(this.path, hash, 31);
        hash = HttpUtils.combineBooleanHash(this.secure, hash, 31);
        hash = HttpUtils.combineBooleanHash(this.httpOnly, hash, 31);
        hash = HttpUtils.combineBooleanHash(this.persistent, hash, 31);
        return Boolean.hashCode(this.hostOnly) + hash;
    }

    @Override
    public final String toString() {
        return "PersistableCookie(name=" + this.name + ", value=" + this.value + ", expiresAt=" + this.expiresAt + ", domain=" + this.domain + ", path=" + this.path + ", secure=" + this.secure + ", httpOnly=" + this.httpOnly + ", persistent=" + this.persistent + ", hostOnly=" + this.hostOnly + ')';
    }
}
