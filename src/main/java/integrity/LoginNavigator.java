/*
 * Holds a process-wide integrity verdict in two volatile static fields, next to unrelated static
 * helpers. getSigningCertHash reads the package's signers through PackageManager and turns the
 * first one into a hex SHA-256 string, or null on any failure. openLogin builds a bottom sheet,
 * wires its two buttons and shows it; showLogin and navigateToLogin only forward to it.
 */
package integrity;

import android.content.Context;
import android.view.View;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.teltavik.app.R;
import com.teltavik.app.security.DetectionResult;

import app.ui.callbacks.BottomSheetShowListener;
import app.ui.callbacks.LoginNavigatorAction;

import java.security.MessageDigest;
import java.util.Locale;

/**
 * The app's integrity verdict (set by NovelApp from the signing certificate, read by the reader
 * and SecurityMonitor), with the helpers R8 merged beside it. The other LoginNavigator names
 * extend this class.
 */
public class LoginNavigator {
    /** True once the signing certificate failed the release check. */
    public static volatile boolean integrityBlocked;
    /**
     * Volatile like the flag above, so a verdict written on one thread is seen by readers on any
     * other; it stays null until something sets it.
     */
    public static volatile DetectionResult integrityResult;

    protected LoginNavigator() {
    }

    /** EnumEntriesKt.enumEntries(values) */
    public static <E extends Enum<E>> b6.a_2<E> entriesOf(E[] values) {
        return new b6.a_2<>(values);
    }

    /** EnumEntriesKt.enumEntries(values) */
    public static <E extends Enum<E>> b6.EnumEntries<E> t(E[] values) {
        // Takes the same input as entriesOf but returns a different wrapper type; both only wrap
        // the given array.
        return new b6.EnumEntries<>(values);
    }

    /**
     * SHA-256 of the first signing certificate, as lower-case hex; null when the package has
     * none or cannot be read.
     */
    public static String getSigningCertHash(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNING_CERTIFICATES);
            // signingInfo is filled in only because GET_SIGNING_CERTIFICATES was requested. A null
            // signingInfo or an empty signer list yields null rather than a hash.
            Signature[] signers = info.signingInfo == null ? null : info.signingInfo.getApkContentsSigners();
            if (signers == null || signers.length == 0) {
                return null;
            }
            // Only the first signer is hashed. The 32-byte digest becomes 64 hex characters, each
            // byte printed as two digits, so -1 becomes ff and 10 becomes 0a.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(signers[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format(Locale.ROOT, "%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The login prompt: a bottom sheet offering email (LoginNavigatorAction 0, LoginActivity) or
     * Google (LoginNavigatorAction 1, the browser). The context must be an Activity's.
     */
    public static void openLogin(Context context) {
        n3.h_2 dialog = new n3.h_2(context);
        dialog.setContentView(R.layout.dialog_login_prompt);
        // The views are looked up after setContentView, because before it the dialog has no
        // content and both lookups would return null.
        View email = dialog.findViewById(R.id.btnLoginEmail);
        View google = dialog.findViewById(R.id.btnLoginGoogle);
        email.setOnClickListener(new LoginNavigatorAction(dialog, context, 0));
        google.setOnClickListener(new LoginNavigatorAction(dialog, context, 1));
        // Set before show() so the listener sees the first showing.
        dialog.setOnShowListener(new BottomSheetShowListener(dialog));
        dialog.show();
    }

    /** openLogin, under the name ChatFragment uses. */
    public static void showLogin(Context context) {
        openLogin(context);
    }

    /** openLogin, under the name SettingsClickListener uses. */
    public static void navigateToLogin(Context context) {
        openLogin(context);
    }
}
