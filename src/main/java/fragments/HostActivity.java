// Library name: androidx.fragment.app.FragmentActivity (alias of a1.c0_2).
package fragments;

/**
 * Declares nothing, so activities can extend a1.c0_2 under this name.
 */
public class HostActivity extends a1.c0_2 {
}
