/*
 * Holds only a static port list; Arrays.asList makes it fixed-size, so add and remove throw.
 */
package app.reader2;

import java.util.Arrays;
import java.util.List;

/**
 * Local ports probed by SecurityCheck.PORT_PROBE: 27042 is the Frida server's default port.
 */
public final class LocalPortScanner {
    public static final List ports = Arrays.asList(27042);

    private LocalPortScanner() {
    }
}
