/*
 * Returns whatever the shared ObjectRef holds at the moment of the call, so changes made to the
 * ref after construction are seen.
 */
package app.ui.callbacks;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Ref;

/**
 * App lambda merged under this name: a Function0 over one captured ObjectRef. Kind 6 (the only
 * kind the code builds, ReaderPaginationAction) hands back the boxed value, the scroll target that
 * runAfterLayout applies after the next layout.
 */
public final class ScrollTargetSupplier extends Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Ref.ObjectRef ref;

    public ScrollTargetSupplier(int kind, Ref.ObjectRef ref) {
        // Arity 0, matching Function0.
        super(0);
        this.kind = kind;
        this.ref = ref;
    }

    @Override
    public final Object invoke() {
        // The element must be an Integer or null; anything else throws ClassCastException.
        return (Integer) this.ref.element;
    }
}
