// Library name: kotlinx.coroutines.Job under its obfuscated name; sub-interface.
package o6;

public interface o1_2 extends kotlinx.coroutines.Job {
}
