/*
 * Adapts three SecurityCheck steps to Kotlin's one-argument Function1 so they can be passed as
 * filter and map lambdas. Each instance only forwards invoke to its step's j. The three static
 * instances are built once, when the class loads, and every caller shares them.
 */
package guard;

import app.reader2.SecurityCheck;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The steps ReaderActivity.showSecurityWarning chains over the findings: trim is the filter
 * (BLOCKED findings only), normalize the map (the category, lower case, ROOT locale) and blank the
 * filterNot ("network_tamper", a warning only). They are SecurityCheck's lambdas 4, 5 and 6, which
 * nothing else calls.
 */
public final class IssueSteps extends Lambda implements Function1 {
    public static final IssueSteps trim = new IssueSteps(SecurityCheck.BLOCKED_CHECK);
    public static final IssueSteps normalize = new IssueSteps(SecurityCheck.CATEGORY_LOWER);
    public static final IssueSteps blank = new IssueSteps(SecurityCheck.TAMPER_CHECK);
    public final SecurityCheck step;

    public IssueSteps(SecurityCheck step) {
        // Arity 1 tells the Kotlin runtime that this lambda takes one argument.
        super(1);
        this.step = step;
    }

    @Override
    public final Object invoke(Object value) {
        return this.step.j(value);
    }
}
