/*
 * NONE comes first with ordinal 0, and the two settings pages follow as 1 and 2.
 */
package app.reader2;

/**
 * The system settings page a security notice can open; NONE shows a plain notice.
 */
public enum SettingsTarget {
    NONE,
    DEVELOPER_OPTIONS,
    ACCESSIBILITY
}
