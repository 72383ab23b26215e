/*
 * Accepts only regular files whose names start with "reader_tts" and whose text after the last dot
 * is exactly "mp3", both case-sensitive. For example, "reader_tts_3.mp3" passes, while
 * "reader_tts.MP3" and "reader_tts" do not.
 */
package app.core;

import kotlin.text.StringsKt;

import java.io.File;
import java.io.FileFilter;

import runtime.Intrinsics;

public final class TtsFileFilter implements FileFilter {

    @Override
    public final boolean accept(File file) {
        if (!file.isFile()) {
            return false;
        }
        String name = file.getName();
        Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
        if (!StringsKt.startsWith(name, "reader_tts", false)) {
            return false;
        }
        String fileName = file.getName();
        Intrinsics.checkNotNullExpressionValue(fileName, "getName(...)");
        return Intrinsics.areEqual(StringsKt.substringAfterLast(fileName, '.', ""), "mp3");
    }
}
