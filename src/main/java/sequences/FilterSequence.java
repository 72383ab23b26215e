// Library name: kotlin.sequences.FilteringSequence under an invented name; alias of sequences.FilteringSequence.
package sequences;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/**
 * A filtering sequence under another name; when sendWhen is true it keeps elements that match
 * predicate, and when false it keeps those that do not.
 */
public class FilterSequence extends sequences.FilteringSequence {
    public FilterSequence(Sequence source, boolean sendWhen, Function1 predicate) {
        super(source, sendWhen, predicate);
    }
}
