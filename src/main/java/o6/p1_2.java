// Library name: kotlinx.coroutines.SupervisorJobImpl under its obfuscated name; holds a real SupervisorJob, q = plus.
package o6;

public class p1_2 {
    public final kotlinx.coroutines.CompletableJob real;

    public p1_2(kotlinx.coroutines.Job parent) {
        this.real = kotlinx.coroutines.SupervisorKt.SupervisorJob(parent);
    }

    /** plus(context) */
    public final kotlin.coroutines.CoroutineContext q(kotlin.coroutines.CoroutineContext context) {
        return real.plus(context);
    }
}
