// Library name: the identity key selector of kotlin.sequences.SequencesKt.distinct under an invented name; alias of sequences.DistinctKey.
package sequences;

/**
 * The identity key selector under another name, with its own shared INSTANCE separate from
 * DistinctKey.INSTANCE.
 */
public class IdentitySelector extends DistinctKey {
    public static final IdentitySelector INSTANCE = new IdentitySelector();

    protected IdentitySelector() {
    }
}
