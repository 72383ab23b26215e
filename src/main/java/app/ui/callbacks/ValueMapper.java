/*
 * A one-argument mapper whose kind selects a small conversion, with one shared instance per kind
 * held in the static fields. Kinds 0 and 1 both return a ChatMessage's id. Kinds 2, 6 and 7 test
 * that a number is positive as an int, a finite double or a long. Kind 3 formats a byte as two hex
 * digits, and kind 4 copies a user's nickname, balance and role into the auth preferences. Kind 5
 * returns the title of the Book held in a ThemeChip's first slot.
 */
package app.ui.callbacks;

import com.teltavik.app.NovelApp;
import com.teltavik.app.model.Book;
import com.teltavik.app.model.ChatMessage;
import com.teltavik.app.model.User;

import app.prefs.AppPreferences;
import functions.PortProbe;
import kotlin.jvm.internal.Lambda;
import basics.ThemeChip;
import basics.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class ValueMapper extends Lambda implements PortProbe {
    public final int kind;

    public ValueMapper(int kind) {
        super(1);
        this.kind = kind;
    }

    public static final ValueMapper messageIdFirst = new ValueMapper(0);
    public static final ValueMapper messageIdSecond = new ValueMapper(1);
    public static final ValueMapper positiveIntCheck = new ValueMapper(2);
    public static final ValueMapper hexByteFormatter = new ValueMapper(3);
    public static final ValueMapper userLoginApplier = new ValueMapper(4);
    public static final ValueMapper bookTitleExtractor = new ValueMapper(5);
    public static final ValueMapper finiteDoubleCheck = new ValueMapper(6);
    public static final ValueMapper positiveLongCheck = new ValueMapper(7);

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0: 
                ChatMessage msg1 = (ChatMessage) value;
                Intrinsics.checkNotNullParameter(msg1, "it");
                Integer id1 = msg1.getId();
                return id1;
            case 1: 
                ChatMessage msg2 = (ChatMessage) value;
                Intrinsics.checkNotNullParameter(msg2, "it");
                Integer id2 = msg2.getId();
                return id2;
            case 2:
                // The value is truncated by intValue first, so 0.5 maps to 0 and gives false.
                return ((Number) value).intValue() > 0 ? Boolean.TRUE : Boolean.FALSE;
            case 3:
                // Masking with 255 turns the signed byte into 0..255 before formatting, so -1
                // becomes "ff" and 10 becomes "0a".
                String str = String.format("%02x", Arrays.copyOf(new Object[]{Integer.valueOf(((Number) value).byteValue() & 255)}, 1));
                Intrinsics.checkNotNullExpressionValue(str, "format(...)");
                return str;
            case 4:
                User user = (User) value;
                // A null user leaves the stored nickname, balance and role unchanged.
                if (user != null) {
                    AppPreferences prefs = NovelApp.authPrefs;
                    prefs.setUserNickname(user.getNickname());
                    prefs.setUserBalance(user.getBalance());
                    prefs.setUserRole(user.getRole());
                } else {
                    AppPreferences prefs = NovelApp.authPrefs;
                    prefs.isLoggedIn();
                }
                return Unit.INSTANCE;
            case 5:
                ThemeChip chip = (ThemeChip) value;
                Intrinsics.checkNotNullParameter(chip, "it");
                return ((Book) chip.first).getTitle();
            case 6:
                double d = ((Number) value).doubleValue();
                // NaN and both infinities give false, even though positive infinity is greater
                // than 0.
                return (!Double.isInfinite(d) && !Double.isNaN(d) && d > 0.0);
            default:
                // Any kind of 7 or more uses this long test. A value of 0.9 truncates to 0 and
                // gives false.
                return ((Number) value).longValue() > 0L;
        }
    }
}
