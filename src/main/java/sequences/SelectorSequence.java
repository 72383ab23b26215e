// Library name: kotlin.sequences.TransformingSequence + DistinctSequence (one R8-merged class) under an invented name; alias of sequences.MappedSequence.
package sequences;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/**
 * MappedSequence under another name; pass kind 0 to drop repeats by key, or any other kind to
 * transform each element.
 */
public class SelectorSequence extends MappedSequence {
    public SelectorSequence(Sequence source, Function1 function, int kind) {
        super(source, function, kind);
    }
}
