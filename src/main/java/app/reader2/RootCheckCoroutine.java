/*
 * Runs the root check as a coroutine-style block: c builds a fresh instance with the same
 * DetectionState, continuation and scope, h runs c then g, and g calls settings.detect(). A
 * throwable goes through f2.f_2.s, and when u5.e_2.a yields one the caller receives a "root"
 * blocked result.
 */
package app.reader2;

public final class RootCheckCoroutine extends a6.i_2 implements g6.p_2 {
	public Object scope = null;
	public final DetectionState checks;

	@Override
	public final Object h(Object obj, Object obj2) {
		return ((RootCheckCoroutine) c(obj, (y5.e_2) obj2)).g(u5.i_2.a);
	}

	@Override
	public final y5.e_2 c(Object obj, y5.e_2 continuation) {
		RootCheckCoroutine coroutine = new RootCheckCoroutine(this.checks, continuation);
    	coroutine.scope = obj;
    	return coroutine;
	}

	public RootCheckCoroutine(DetectionState checks, y5.e_2 continuation) {
		super(2, continuation);
		this.checks = checks;
	}

	@Override
	public final Object g(Object obj) {
		f2.f_2.R(obj);
		DetectionState detectionstate = checks;
		Object obj2;
		try {
			obj2 = detectionstate.settings.detect();
		} catch(Throwable th) {
			obj2 = f2.f_2.s(th);
		}
		Throwable th2 = u5.e_2.a(obj2);
		return th2 == null ? obj2 : SecurityChecksCollector.blockedResult("root", th2);
	}
}
