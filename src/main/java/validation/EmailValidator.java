/*
 * Checks one email string and returns a ThemeChip pairing whether it may be sent with the message
 * to show. The string is split at its last '@'; the length limits are tested before the format
 * rules, so an address that is both too long and malformed gets only "邮箱地址过长" ("email address too
 * long"). Every other failure gets "请输入有效的邮箱地址" ("please enter a valid email address").
 */
package validation;

import core.ThemeChip;

/**
 * The login screen's second email check, after Patterns.EMAIL_ADDRESS: (true, "") when the
 * address may be sent, else (false, the message to show). Patterns.EMAIL_ADDRESS lets through
 * addresses the server refuses (its pattern needs a letters-only top-level domain of two or more),
 * and dots at the ends of the local part or twice in a row.
 */
public final class EmailValidator {
    private EmailValidator() {
    }

    public static ThemeChip validate(String email) {
        // With no '@', at is -1, so local is empty and the whole string is taken as the domain.
        int at = email.lastIndexOf('@');
        String local = email.substring(0, Math.max(at, 0));
        String domain = email.substring(at + 1);
        // With no dot in the domain, tld is the whole domain, so "user@localhost" still passes the
        // letters-only check.
        String tld = domain.substring(domain.lastIndexOf('.') + 1);
        // The limits are 254 characters overall and 64 for the part before the last '@'.
        if (email.length() > 254 || local.length() > 64) {
            return new ThemeChip(false, "邮箱地址过长");
        }
        if (local.startsWith(".") || local.endsWith(".") || email.contains("..") || !tld.matches("[A-Za-z]{2,}")) {
            return new ThemeChip(false, "请输入有效的邮箱地址");
        }
        return new ThemeChip(true, "");
    }
}
