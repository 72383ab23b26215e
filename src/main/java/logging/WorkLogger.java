// Library name: androidx.work.Logger (invented name); hands on to it.
package logging;

import androidx.work.Logger;

public final class WorkLogger {
    private WorkLogger() {
    }

    public static Logger get() {
        return Logger.get();
    }
}
