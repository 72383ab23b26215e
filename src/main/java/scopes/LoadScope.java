// Library name: kotlinx.coroutines.CoroutineScope (alias of o6.v_2).
package scopes;

/**
 * A coroutine scope type that adds nothing, so h() and the context both come from v_2.
 */
public interface LoadScope extends o6.v_2 {
}
