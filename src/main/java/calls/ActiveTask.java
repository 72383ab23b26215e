// Library name: okhttp3.Call (alias of v6.e_2); implemented by z6.j_2.
package calls;

/**
 * Declares nothing of its own. All members come from v6.e_2.
 */
public interface ActiveTask extends v6.e_2 {
}
