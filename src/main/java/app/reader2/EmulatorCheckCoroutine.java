/*
 * Runs the emulator check as a coroutine-style block. c makes a fresh instance holding the same
 * DetectionState plus the given continuation and scope, h runs c then g, and g calls
 * cache.detect(). A throwable there is passed through f2.f_2.s, and when u5.e_2.a yields one, the
 * result becomes a blocked result labelled "emulator".
 */
package app.reader2;

public final class EmulatorCheckCoroutine extends a6.i_2 implements g6.p_2 {
	public Object scope = null;
	public final DetectionState checks;

	public EmulatorCheckCoroutine(DetectionState checks, y5.e_2 continuation) {
		super(2, continuation);
		this.checks = checks;
	}

	@Override
	public final Object h(Object obj, Object obj2) {
		return ((EmulatorCheckCoroutine) c(obj, (y5.e_2) obj2)).g(u5.i_2.a);
	}

	@Override
	public final y5.e_2 c(Object obj, y5.e_2 continuation) {
		EmulatorCheckCoroutine coroutine = new EmulatorCheckCoroutine(this.checks, continuation);
    	coroutine.scope = obj;
    	return coroutine;
	}

	@Override
	public final Object g(Object obj) {
		f2.f_2.R(obj);
		DetectionState detectionstate = checks;
		Object obj2;
		try {
			obj2 = detectionstate.cache.detect();
		} catch(Throwable th) {
			obj2 = f2.f_2.s(th);
		}
		Throwable th2 = u5.e_2.a(obj2);
		return th2 == null ? obj2 : SecurityChecksCollector.blockedResult("emulator", th2);
	}
}
