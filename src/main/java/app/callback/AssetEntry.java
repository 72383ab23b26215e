// Library name: androidx.profileinstaller.DexProfileData (package-private; invented name). AssetLoader only declares an array of it.
package app.callback;

public final class AssetEntry {
    /**
     * The constructor is private and there are no members, so the type can be named but never
     * built.
     */
    private AssetEntry() {
    }
}
