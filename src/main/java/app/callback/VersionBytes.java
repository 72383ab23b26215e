// Library name: androidx.profileinstaller.ProfileVersion (package-private; invented name): the profile version tags, copied because they cannot be reached.
package app.callback;

/**
 * Each tag is three ASCII digit characters and a trailing zero byte, four bytes in all.
 */
public final class VersionBytes {
    /** V005_O */
    public static final byte[] API_26 = {'0', '0', '5', '\0'};
    /** V009_O_MR1 */
    public static final byte[] API_27 = {'0', '0', '9', '\0'};
    /** V010_P */
    public static final byte[] API_28 = {'0', '1', '0', '\0'};
    /** V015_S */
    public static final byte[] API_31 = {'0', '1', '5', '\0'};

    /**
     * Private, so the class holds statics only.
     */
    private VersionBytes() {
    }
}
