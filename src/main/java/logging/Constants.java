// Library name: androidx.work.impl.workers.ConstraintTrackingWorker's log tag (invented name); made by androidx.work.Logger.
package logging;

import androidx.work.Logger;

public final class Constants {
    /**
     * Built once, when the class loads, by WorkManager's Logger.tagWithPrefix, so every log line
     * shares this one prefixed tag.
     */
    public static final String tag = Logger.tagWithPrefix("ConstraintTrkngWrkr");

    private Constants() {
    }
}
