// Library name: androidx.appcompat.app.AppCompatActivity under its obfuscated name; a subclass of it (through a1.c0_2, the FragmentActivity name, and its aliases, so every app activity is each FragmentActivity name).
package f;

/**
 * Declares nothing; every behaviour comes from host.HostActivity and the FragmentActivity classes
 * above it.
 */
public class p_2 extends host.HostActivity {
}
