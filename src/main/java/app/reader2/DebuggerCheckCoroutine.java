/*
 * Runs the debugger check as a coroutine-style block. c copies the shared DetectionState into a
 * new instance bound to the given continuation and scope, h chains c and then g, and g calls
 * renderer.detectDebugger(), so every run works on a fresh instance.
 */
package app.reader2;

public final class DebuggerCheckCoroutine extends a6.i_2 implements g6.p_2 {
	public Object scope = null;
	public final DetectionState checks;

	@Override
	public final y5.e_2 c(Object obj, y5.e_2 continuation) {
		DebuggerCheckCoroutine coroutine = new DebuggerCheckCoroutine(this.checks, continuation);
    	coroutine.scope = obj;
    	return coroutine;
	}

	public DebuggerCheckCoroutine(DetectionState checks, y5.e_2 continuation) {
		super(2 , continuation);
		this.checks = checks;
	}

	@Override
	public final Object g(Object obj) {
		f2.f_2.R(obj);
		DetectionState detectionstate = checks;
		Object obj2;
		try {
	    	obj2 = detectionstate.renderer.detectDebugger();
	    } catch(Throwable th) {
	    	// A throwable from the check is passed through f2.f_2.s instead of propagating out of
	    	// g.
	    	obj2 = f2.f_2.s(th);
	    }
	    Throwable th2 = u5.e_2.a(obj2);
	    // When u5.e_2.a yields a throwable, the caller gets a "debugger" blocked result built from
	    // it; otherwise the check's own result is returned.
	    return th2 == null ? obj2 : SecurityChecksCollector.blockedResult("debugger", th2);
	}

	@Override
	public final Object h(Object obj, Object obj2) {
		return ((DebuggerCheckCoroutine) c(obj, (y5.e_2) obj2)).g(u5.i_2.a);
	}
}
