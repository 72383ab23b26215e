/*
 * Builds a User from the HTML of a user page and delivers it, or null, through the Function1 given
 * at construction. The body is read once. A page that mentions login.php but has no user-name
 * marker counts as signed out. Three regular expressions then pick out the nickname, the balance
 * and the role. Only the nickname is required; a missing or unparsable balance becomes 0.0, and a
 * missing role becomes user. Transport errors, body-read errors, signed-out pages and scraping
 * exceptions all deliver null.
 */
package com.teltavik.app.network;

import com.teltavik.app.model.User;
import connection.ActiveTask;
import kotlin.jvm.functions.Function1;
import http.Callback;
import http.Response;
import http.ResponseBody;
import regex.RegexFinder;
import runtime.Intrinsics;
import kotlin.text.StringsKt;
import text.RegexMatch;
import text.StringHelper;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Callback that scrapes the user page HTML with regular expressions:
 * <ul>
 *   <li>{@code user-name} → nickname</li>
 *   <li>{@code balance-value} → balance (stripped of currency symbols)</li>
 *   <li>Role keywords (管理员 / 普通用户) → admin / user</li>
 * </ul>
 * Delivers {@code null} if the page is the login page or if scraping fails.
 */
public final class UserInfoHtmlCallback implements Callback {

    final Function1 callback;

    public UserInfoHtmlCallback(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(ActiveTask call, IOException e) {
        callback.invoke(null);
    }

    @Override
    public void onResponse(ActiveTask call, Response response) {
        ResponseBody body = response.body;
        String html;
        try {
            // A missing body is treated as an empty page, which then fails the nickname match and
            // delivers null.
            html = (body != null) ? body.string() : "";
        } catch (Exception e) {
            callback.invoke(null);
            return;
        }

        // A login page without a user name means the session is not logged in
        if (StringHelper.contains(html, "login.php", false) && !StringHelper.contains(html, "user-name", false)) {
            callback.invoke(null);
            return;
        }

        try {
            // Each capture takes text up to the next '<', so markup nested inside the element ends
            // the value early.
            Pattern usernamePattern = Pattern.compile("class=\"user-name\">([^<]+)");
            Pattern balancePattern = Pattern.compile("class=\"balance-value\">([^<]+)");
            Pattern rolePattern = Pattern.compile("(管理员|普通用户)");

            Matcher usernameMatcher = usernamePattern.matcher(html);
            // Only the first match in the page is used, searching from index 0.
            RegexMatch usernameMatch = RegexFinder.find(usernameMatcher, 0, html);
            String username = null;
            if (usernameMatch != null) {
                String rawName = usernameMatch.groups().get(1);
                if (rawName != null) {
                    username = StringHelper.trim(rawName).toString();
                }
            }
            // Without a nickname no user is built, even if a balance or role is present.
            if (username == null) {
                callback.invoke(null);
                return;
            }

            Matcher balanceMatcher = balancePattern.matcher(html);
            RegexMatch balanceMatch = RegexFinder.find(balanceMatcher, 0, html);
            double balance = 0.0;
            if (balanceMatch != null) {
                String rawBalance = balanceMatch.groups().get(1);
                if (rawBalance != null) {
                    String trimmed = StringHelper.trim(rawBalance).toString();
                    // Both the half-width and the full-width yen signs are removed after trimming.
                    // For example, "¥12.50" becomes "12.50", which parses to 12.5.
                    String rawlabel = StringHelper.replace(trimmed, "¥", "");
                    String stripped = StringHelper.replace(rawlabel, "￥", "");
                    Double parsed = StringsKt.toDoubleOrNull(stripped);
                    if (parsed != null) balance = parsed;
                }
            }

            Matcher roleMatcher = rolePattern.matcher(html);
            RegexMatch roleMatch = RegexFinder.find(roleMatcher, 0, html);
            String rawRole = (roleMatch != null) ? roleMatch.groups().get(1) : null;
            // The role pattern matches only the two keywords. Any result other than the admin
            // keyword, including no match, maps to user.
            String role = Intrinsics.areEqual(rawRole, "管理员") ? "admin" : "user";

            // The id is 0 because the page provides none.
            callback.invoke(new User(0, null, username, role, balance, null, null, false, 227, null));
        } catch (Exception e) {
            callback.invoke(null);
        }
    }
}
