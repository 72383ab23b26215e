// Library name: kotlinx.coroutines.CoroutineScope (alias of o6.v_2).
package o6;

/**
 * Marker type that names a coroutine scope in this package; h() and the context both come from
 * v_2.
 */
public interface CoroutineScope extends v_2 {
}
