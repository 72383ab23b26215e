// Library name: kotlin.io.FilesKt under its obfuscated name; hands on to it.
package f6;

import java.io.File;

import kotlin.io.FilesKt;

public class c_2 {
    protected c_2() {
    }

    /** copyTo(target) with the library's defaults: no overwrite, 8 KiB buffer */
    public static File Q(File source, File target) {
        return FilesKt.copyTo(source, target, false, 8 * 1024);
    }
}
