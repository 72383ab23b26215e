// Library name: a suspend function as kotlin.jvm.functions.Function1<Continuation, Object>; call = invoke.
package coroutines;

public interface SuspendFunction extends kotlin.jvm.functions.Function1<Object, Object> {
    default Object call(SuspendArgument<?> continuation) {
        return invoke(continuation);
    }
}
