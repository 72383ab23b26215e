/*
 * One-argument function object whose behavior is fixed by kind, with a shared instance per kind.
 * Kinds 0 to 2 format a byte as two hex digits, 3 probes a local TCP port, 4 tests a
 * DetectionResult for BLOCKED, 5 lowercases its category, and any other kind checks for the
 * network-tamper category string. Arguments arrive untyped and are cast per kind, so passing the
 * wrong type throws ClassCastException.
 */
package app.reader2;

import com.teltavik.app.security.DetectionResult;
import com.teltavik.app.security.ThreatLevel;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class SecurityCheck extends kotlin.jvm.internal.Lambda implements g6.l_2 {
    public static final SecurityCheck HEX_ENCODER_0     = new SecurityCheck( 0);
    public static final SecurityCheck HEX_ENCODER_1     = new SecurityCheck( 1);
    public static final SecurityCheck HEX_ENCODER_2     = new SecurityCheck( 2);

    public static final SecurityCheck PORT_PROBE        = new SecurityCheck( 3);
    public static final SecurityCheck BLOCKED_CHECK     = new SecurityCheck( 4);
    public static final SecurityCheck CATEGORY_LOWER    = new SecurityCheck( 5);
    public static final SecurityCheck TAMPER_CHECK      = new SecurityCheck( 6);

    /**
     * Selects the branch in j; every kind above 5 falls into the network-tamper comparison.
     */
    public final int kind;

    public SecurityCheck(int kind) {
        super(1);
        this.kind = kind;
    }

    @Override
    public final Object j(Object arg0) {
        switch (kind) {
            case 0 -> {
                return toHex(((Number) arg0).byteValue());
            }

            case 1 -> {
                return toHex(((Number) arg0).byteValue());
            }

            case 2 -> {
                return toHex(((Number) arg0).byteValue());
            }

            case 3 -> {
                // 尝试连接本机端口，连通即返回 true
                int port = ((Number) arg0).intValue();
                List ports = LocalPortScanner.ports;
                boolean result = false;
                try {
                    // Uses a 500 ms timeout. Any Exception, such as a refused connection or a
                    // timeout, yields false, while an Error propagates to the caller.
                    Socket socket = new Socket();
                    try {
                        socket.connect(new InetSocketAddress("127.0.0.1", port), 500);
                    } catch (Throwable cause) {
                        try {
                            throw cause;
                        } catch (Throwable rethrown) {
                            // On failure the socket is handed to u5.b_2.e with the cause before
                            // the same throwable is rethrown; on success it is handed over with
                            // null.
                            u5.b_2.e(socket, cause);
                            throw rethrown;
                        }
                    }
                    u5.b_2.e(socket, null);
                    return true;
                } catch (Exception e) {
                    return result;
                }
            }

            case 4 -> {
                DetectionResult r = (DetectionResult) arg0;
                Intrinsics.checkNotNullParameter(r, "it");
                return r.getThreatLevel() == ThreatLevel.BLOCKED;
            }

            case 5 -> {
                DetectionResult r = (DetectionResult) arg0;
                Intrinsics.checkNotNullParameter(r, "it");
                // Locale.ROOT keeps the result independent of the device locale, so "ROOT" always
                // becomes "root".
                String string = r.getCategory().toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(string, "toLowerCase(...)");
                return string;
            }

            default -> {
                String s = (String) arg0;
                Intrinsics.checkNotNullParameter(s, "it");
                // Exact, case-sensitive match; pair it with kind 5 to compare lowercased
                // categories.
                return Intrinsics.areEqual(s, "network_tamper");
            }
        }
    }

    public final CharSequence toHex(byte b) {
        // For %x, Formatter adds 256 to a negative byte, so 10 yields "0a" and -1 yields "ff"
        // rather than a longer string.
        String s = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1));
        Intrinsics.checkNotNullExpressionValue(s, "format(...)");
        return s;
    }
}
