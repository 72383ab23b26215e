/*
 * A two-argument callback whose kind selects one of four jobs. Kind 0 takes a ban reason and time
 * and posts a BanNotifyRunnable for a ProfileFragment to its UI thread, passing the boolean field
 * through. Kinds 1 and 2 take a text and a start index and return what findIndex gives. Any other
 * kind applies the Function1 in the first argument to the second. The captured field holds a
 * fragment, a char array or a list of delimiter strings depending on kind, and its cast only holds
 * for the matching kind.
 */
package app.ui.callbacks;

import android.app.Activity;

import fragments.BanNotifyRunnable;

import kotlin.jvm.internal.Lambda;
import functions.PairProbe;
import ranges.IntProgressionBase;
import ranges.LineRange;
import text.StringHelper;
import basics.ThemeChip;
import basics.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import coroutines.SuspendArgument;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class DelimiterSearch extends Lambda implements PairProbe {
    public final int kind;
    public final Object captured;
    public final boolean ignoreCase;

    public DelimiterSearch(Object captured, boolean ignoreCase, int kind) {
        super(2);
        this.kind = kind;
        this.captured = captured;
        this.ignoreCase = ignoreCase;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.kind) {
            case 0: {
                String reason = (String) arg1;
                String time = (String) arg2;
                Intrinsics.checkNotNullParameter(reason, "reason");
                Intrinsics.checkNotNullParameter(time, "time");
                ProfileFragment fragment = (ProfileFragment) this.captured;
                Activity activity = fragment.hostActivity();
                // hostActivity can return null, in which case the notice is skipped.
                if (activity != null) activity.runOnUiThread(new BanNotifyRunnable(fragment, this.ignoreCase, reason, time));
                return Unit.INSTANCE;
            }
            case 1: {
                CharSequence sequence = (CharSequence) arg1;
                return findIndex(((Number) arg2).intValue(), sequence);
            }
            case 2: {
                CharSequence sequence = (CharSequence) arg1;
                return findIndex(((Number) arg2).intValue(), sequence);
            }
            default:
                return ((Function1) arg1).invoke((SuspendArgument) arg2);
        }
    }

    // Returns (index, matched length) of the first delimiter found at or after startIndex, or null.
    public final ThemeChip findIndex(int startIndex, CharSequence sequence) {
        // Kind 1 searches for any single char from the captured array, honoring ignoreCase, and
        // always reports a match length of 1. Every other kind takes the string-list branch.
        switch (this.kind) {
            case 1: {
                Intrinsics.checkNotNullParameter(sequence, "$this$$receiver");
                char[] chars = (char[]) this.captured;
                int index = StringHelper.indexOfAny(startIndex, sequence, this.ignoreCase, chars);
                return index >= 0 ? new ThemeChip(Integer.valueOf(index), Integer.valueOf(1)) : null;
            }
            default: {
                Intrinsics.checkNotNullParameter(sequence, "$this$$receiver");
                List<String> delimiters = (List<String>) this.captured;
                boolean ignoreCase = this.ignoreCase;
                ThemeChip chip = null;
                // Fast path: a single case-sensitive delimiter is found with one indexOf call
                // instead of the position-by-position scan.
                if (!ignoreCase && delimiters.size() == 1) {
                    String single = (String) CollectionsKt.single(delimiters);
                    int index = StringHelper.indexOf(sequence, single, startIndex, false, 4);
                    if (index >= 0) chip = new ThemeChip(Integer.valueOf(index), single);
                } else {
                    // A negative start is clamped to 0 before the scan range is built. Positions
                    // are visited in order, and at each position the delimiters are tried in list
                    // order. So the earliest position wins, and at a tie the earlier list entry
                    // wins even if a later one is longer.
                    if (startIndex < 0) startIndex = 0;
                    List<String> delims = delimiters;
                    IntProgressionBase range = new LineRange(startIndex, sequence.length(), 1);
                    // The String branch and the general CharSequence branch differ only in which
                    // region-matching helper they call.
                    if ((sequence instanceof String)) {
                        int step = range.step;
                        int last = range.last;
                        // Guards against an empty range. The loop stops after checking position
                        // last rather than stepping past it.
                        if ((step > 0 && startIndex <= last) || (step < 0 && last <= startIndex)) {
                            while (true) {
                                Iterator<String> iterator = delims.iterator();
                                Object found;
                                while (true) {
                                    if (!iterator.hasNext()) { found = null; break; }
                                    Object next = iterator.next();
                                    String str = (String) next;
                                    if (StringHelper.regionMatches(0, startIndex, str.length(), str, (String) sequence, ignoreCase)) { found = next; break; }
                                }
                                if (found != null) { chip = new ThemeChip(Integer.valueOf(startIndex), (String) found); break; }
                                if (startIndex == last) break;
                                startIndex += step;
                            }
                        }
                    } else {
                        int step = range.step;
                        int last = range.last;
                        if ((step > 0 && startIndex <= last) || (step < 0 && last <= startIndex)) {
                            while (true) {
                                Iterator<String> iterator = delims.iterator();
                                Object found;
                                while (true) {
                                    if (!iterator.hasNext()) { found = null; break; }
                                    Object next = iterator.next();
                                    String str = (String) next;
                                    if (StringHelper.regionMatchesOther(str, 0, sequence, startIndex, str.length(), ignoreCase)) { found = next; break; }
                                }
                                if (found != null) { chip = new ThemeChip(Integer.valueOf(startIndex), (String) found); break; }
                                if (startIndex == last) break;
                                startIndex += step;
                            }
                        }
                    }
                }
                // The matched delimiter string is turned into its length. With delimiters [",",
                // ";"], text "x,y;z" and start 2, position 2 fails and position 3 matches ";", so
                // the result holds 3 and 1.
                return chip != null ? new ThemeChip(chip.first, Integer.valueOf(((String)chip.second).length())) : null;
            }
        }
    }
}
