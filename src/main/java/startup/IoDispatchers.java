// Library name: kotlinx.coroutines Dispatchers.IO scope initializer (R8 lambda: { CoroutineScope(SupervisorJob() + Dispatchers.IO) }).
package startup;

import kotlin.jvm.functions.Function0;

public class IoDispatchers {
    public static final Function0<kotlinx.coroutines.CoroutineScope> IO = () -> kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(
            kotlinx.coroutines.SupervisorKt.SupervisorJob(null).plus(kotlinx.coroutines.Dispatchers.getIO()));

    protected IoDispatchers() {
    }
}
