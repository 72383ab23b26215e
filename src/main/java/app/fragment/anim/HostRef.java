/*
 * Holds a single FragmentHost, fixed at construction.
 */
package app.fragment.anim;

public final class HostRef {
    public final FragmentHost host;

    public HostRef(FragmentHost host) {
        this.host = host;
    }
}
