// Library name: androidx.fragment.app.FragmentActivity (alias of a1.c0_2, through fragments.HostActivity so one activity is every FragmentActivity name).
package host;

/**
 * Declares nothing; all behaviour comes from fragments.HostActivity and a1.c0_2.
 */
public class HostActivity extends fragments.HostActivity {
}
