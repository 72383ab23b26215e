// Library name: androidx.fragment.app.FragmentActivity under its obfuscated name. It extends AppCompatActivity (itself a FragmentActivity) so that f.p_2, the AppCompatActivity name, can sit under it as in the original hierarchy and every app activity is a c0_2.
package a1;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Adds no members. z_2.f casts the host activity to this class, so that cast only succeeds for
 * activities that extend it.
 */
public class c0_2 extends AppCompatActivity {
}
