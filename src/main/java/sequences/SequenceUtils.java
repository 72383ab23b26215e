// Library name: kotlin.sequences.SequencesKt under an invented name; alias of sequences.SequenceOps.
package sequences;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Adds a helper that turns an Iterable into a lazily mapped sequence.
 */
public class SequenceUtils extends SequenceOps {
    protected SequenceUtils() {
    }

    /**
     * Named "distinctBy" by the decompiler, but the R8-merged class is built here as the map kind:
     * the caller (ChatSyncContinuation) collects the selected ids, i.e. asSequence().map(selector).
     */
    public static DistinctSequence distinctBy(Iterable items, Function1 selector) {
        // Whatever the name says, kind 1 maps each element through selector and keeps any repeats;
        // nothing runs until the sequence is iterated.
        return new DistinctSequence(CollectionsKt.asSequence(items), selector, 1);
    }
}
