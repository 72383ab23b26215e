// Library name: an R8-merged app lambda class filed under androidx.fragment (invented name). Kind 4 with a FeedFragment is the book click handler, whose body is SyncCallback's kind 4; this hands on to it.
package app.fragment.anim;

import app.function.PortProbe;

public final class FragmentTask implements PortProbe {
    private final SyncCallback delegate;

    public FragmentTask(int kind, Object target) {
        this.delegate = new SyncCallback(kind, target);
    }

    @Override
    public Object invoke(Object item) {
        return delegate.invoke(item);
    }
}
