/*
 * Cookie jar for the HTTP client that keeps cookies in memory, grouped by host, and mirrors the
 * persistent ones into the auth preferences as JSON. The constructor loads that JSON.
 * saveFromResponse and loadForRequest add, replace and expire entries, and both call saveCookies
 * when the map changed. clearCookies wipes the memory copy and the stored copy. Cookies whose name
 * contains PHPSESSID are kept only in memory, so they last for the life of the process but are
 * never written out; getSessionCookies returns just those. All public methods except saveCookies
 * are synchronized on the jar.
 */
package com.teltavik.app.network;

import com.teltavik.app.NovelApp;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import collections.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import app.prefs.AppPreferences;
import kotlin.text.StringsKt;

public final class PersistentCookieJar implements CookieJar {
    /**
     * Maps a host name to a map of cookie name to cookie. Lookups use the exact request host, so a
     * cookie is only found under the host that set it.
     */
    private final Map<String, Map<String, Cookie>> cookies = new LinkedHashMap();
    public PersistentCookieJar() {
        AppPreferences prefs = NovelApp.authPrefs;
        // An absent key yields "{}", an empty JSON object, so a first run loads no cookies.
        String json = AppPreferences.getAuthPrefs().getString(
                "saved_cookies",
                "{}"
        );
        try {
            Type type = new CookieMapTypeToken().getType();
            Map map = (Map) BookRepository.gson.fromJson(json, type);
            // Gson returns null for stored JSON such as "null", and an empty map is used in that
            // case.
            Map source = map == null ? MapsKt.emptyMap() : map;
            for (Map.Entry entry : (Set<Map.Entry>) source.entrySet()) {
                String host = (String) entry.getKey();
                Map hostMap = (Map) entry.getValue();
                Map newMap = new LinkedHashMap();
                for (Map.Entry cookieEntry : (Set<Map.Entry>) hostMap.entrySet()) {
                    String key = (String) cookieEntry.getKey();
                    PersistableCookie persistable = (PersistableCookie) cookieEntry.getValue();

                    // Session cookies are never restored from storage.
                    if (persistable.getPersistent() && !StringsKt.contains(persistable.getName(), "PHPSESSID", false)) {
                        // Cookies that are not persistent are also skipped; kept entries are
                        // rebuilt as Cookie objects with toCookie.
                        newMap.put(
                                key,
                                persistable.toCookie()
                        );
                    }
                }

                // A host whose cookies were all filtered out still gets an empty map entry.
                cookies.put(host, newMap);
            }
        } catch (Exception e) {
            // Any failure while parsing or converting deletes the stored JSON, so the same data is
            // not read again on the next launch; hosts already added before the failure stay in
            // memory.
            AppPreferences prefs2 = NovelApp.authPrefs;
            AppPreferences.getAuthPrefs().edit().remove("saved_cookies").apply();
        }
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        Intrinsics.checkNotNullParameter(url, "url");
        // Entries are filed under the request host, not under the cookie's domain attribute.
        Map hostMap = (Map) cookies.get(url.host());
        if (hostMap == null) {
            hostMap = new LinkedHashMap();
            cookies.put(url.host(), hostMap);
        }

        boolean hasChanged = false;

        Iterator it = list.iterator();
        while (it.hasNext()) {
            Cookie cookie = (Cookie) it.next();
            // An already expired cookie, such as one a server sends to delete itself, removes any
            // stored cookie with the same name; only an actual removal counts as a change.
            if (cookie.expiresAt() <= System.currentTimeMillis()) {
                if (hostMap.remove(cookie.name()) != null) {
                    hasChanged = true;
                }

                continue;
            }

            Cookie existing = (Cookie) hostMap.get(cookie.name());
            // A cookie with the same name, value and expiry is skipped, so repeated identical
            // headers do not rewrite preferences. Entries are keyed by name alone, so two cookies
            // with the same name but different paths replace each other.
            boolean same =
                    existing != null &&
                            Intrinsics.areEqual(
                                    existing.value(),
                                    cookie.value()
                            ) &&
                            existing.expiresAt() == cookie.expiresAt();

            if (!same) {
                hostMap.put(
                        cookie.name(),
                        cookie
                );

                hasChanged = true;
            }
        }

        // A change that only touches session cookies still triggers a save, which writes the same
        // filtered data again.
        if (hasChanged) {
            saveCookies();
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        Intrinsics.checkNotNullParameter(url, "url");
        List<Cookie> validCookies = new ArrayList<>();
        Map<String, Cookie> hostMap = cookies.get(url.host());
        // An unknown host gets an empty list. For a known host, reading also prunes expired
        // entries.
        if (hostMap == null) return CollectionsKt.emptyList();

        Iterator<Map.Entry<String, Cookie>> it2 = hostMap.entrySet().iterator();
        boolean changed = false;
        while (it2.hasNext()) {
            Map.Entry<String, Cookie> entry = it2.next();

            // Expired cookies are removed through the iterator so the map can be changed during
            // the loop, and any removal is saved.
            if (entry.getValue().expiresAt() <= System.currentTimeMillis()) {
                it2.remove();
                changed = true;
            } else if (entry.getValue().matches(url)) {
                validCookies.add(entry.getValue());
            }
        }
        if (changed) saveCookies();
        return validCookies;

    }

    public synchronized void clearCookies() {
        cookies.clear();

        AppPreferences prefs = NovelApp.authPrefs;
        AppPreferences.getAuthPrefs().edit()
                .remove("saved_cookies")
                .apply();
    }

    /**
     * Collects the unexpired cookies across all hosts whose name contains PHPSESSID, which are
     * exactly the ones saveCookies never stores. The match is case-sensitive, so a name such as
     * phpsessid is not included.
     */
    public synchronized ArrayList getSessionCookies() {
        long currentTime = System.currentTimeMillis();

        Collection allCookies = new ArrayList();
        for (Map<String, Cookie> hostMap : cookies.values()) {
            CollectionsKt.addAll(hostMap.values(), allCookies);
        }

        Collection collection = new ArrayList();
        Iterator iterator = allCookies.iterator();
        while (iterator.hasNext()) {
            Object obj = iterator.next();
            Cookie cookie = (Cookie) obj;
            if (cookie.expiresAt() > currentTime &&
                    StringsKt.contains(cookie.name(), "PHPSESSID", false)) {
                collection.add(obj);
            }
        }
        return (ArrayList) collection;

    }

    /**
     * Rebuilds the stored form from scratch. For each host it keeps the persistent cookies whose
     * name lacks PHPSESSID, converts them with PersistableCookie.fromCookie, and writes the whole
     * map as one JSON string that replaces the previous value. A host with no storable cookies is
     * still written, as an empty object.
     */
    public final void saveCookies() {
        Map persistentCookies = new LinkedHashMap(
                Intrinsics.mapCapacity(cookies.size())
        );

        for (Map.Entry<String, Map<String, Cookie>> entry :
                cookies.entrySet()) {

            String host = entry.getKey();
            Map<String, Cookie> hostMap = entry.getValue();

            Map<String, Cookie> filteredHostMap = new LinkedHashMap();

            for (Map.Entry<String, Cookie> cookieEntry :
                    hostMap.entrySet()) {

                Cookie cookie = cookieEntry.getValue();

                if (cookie.persistent() &&
                        !StringsKt.contains(
                                cookie.name(),
                                "PHPSESSID", false
                        )) {

                    filteredHostMap.put(
                            cookieEntry.getKey(),
                            cookieEntry.getValue()
                    );
                }
            }

            Map convertedHostMap = new LinkedHashMap(
                    Intrinsics.mapCapacity(filteredHostMap.size())
            );

            for (Map.Entry<String, Cookie> cookieEntry :
                    filteredHostMap.entrySet()) {

                convertedHostMap.put(
                        cookieEntry.getKey(),
                        PersistableCookie.Companion.fromCookie(
                                cookieEntry.getValue()
                        )
                );
            }

            persistentCookies.put(
                    host,
                    convertedHostMap
            );
        }

        AppPreferences prefs = NovelApp.authPrefs;

        AppPreferences.getAuthPrefs().edit()
                .putString(
                        "saved_cookies",
                        BookRepository.gson.toJson(
                                persistentCookies
                        )
                )
                .apply();

    }
}
