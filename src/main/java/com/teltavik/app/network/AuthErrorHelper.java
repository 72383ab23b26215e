/*
 * Decides whether a server error means the login session is no longer valid, and picks the message
 * shown to the user. A non-blank code decides on its own; only when the code is null or blank are
 * the Chinese message phrases tested.
 */
package com.teltavik.app.network;

import java.util.Set;

public abstract class AuthErrorHelper {
    public static final Set authErrorCodes = kotlin.collections.SetsKt.setOf(new String[]{"missing_token", "invalid_token", "session_replaced", "banned"});

    public static boolean isAuthError(String code, String message) {
        if (code != null && !n6.n_2.U(code)) {
            return authErrorCodes.contains(code);
        }
        if (message == null) {
            message = "";
        }
        return n6.n_2.K(message, "token 已过期或无效", false) || n6.n_2.K(message, "token 验证失败", false) || n6.n_2.K(message, "无效的 token 格式", false) || n6.n_2.K(message, "缺少 token", false) || n6.n_2.K(message, "另一台设备登录", false) || n6.n_2.K(message, "账号已被封禁", false);
    }

    /**
     * Checked in priority order: session replaced, missing token, banned, then the generic expired
     * text. For missing and banned, the message phrases are tested even when a code is present.
     */
    public static String authErrorMessage(String code, String message) {
        boolean equal;
        if (code == null || n6.n_2.U(code)) {
            if (message == null) {
                message = "";
            }
            equal = n6.n_2.K(message, "另一台设备登录", false);
        } else {
            equal = v5.s_2.b(code, "session_replaced");
        }
        return equal ? "该账号已在另一台安卓设备登录，当前设备已退出，需要重新登录账号。如非本人操作，请重新验证邮箱并联系管理员。" : (v5.s_2.b(code, "missing_token") || n6.n_2.K(message == null ? "" : message, "缺少 token", false)) ? "本机的登录凭据已丢失或被系统清理，请重新登录。" : (v5.s_2.b(code, "banned") || n6.n_2.K(message == null ? "" : message, "账号已被封禁", false)) ? "账号已被封禁，当前登录已终止。" : "登录凭据已过期或失效，请重新登录。";
    }
}
