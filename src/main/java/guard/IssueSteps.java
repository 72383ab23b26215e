package guard;

import com.teltavik.app.security.DetectionResult;

import java.util.Locale;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The steps ReaderActivity.showSecurityWarning applies to the reported findings: trim (a finding,
 * or its category, as trimmed text), normalize (lower case, ROOT locale) and blank (true for an
 * empty reason, which is dropped).
 */
public final class IssueSteps extends Lambda implements Function1 {
    public static final IssueSteps trim = new IssueSteps(0);
    public static final IssueSteps normalize = new IssueSteps(1);
    public static final IssueSteps blank = new IssueSteps(2);
    public final int kind;

    public IssueSteps(int kind) {
        super(1);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        String text = value instanceof DetectionResult ? ((DetectionResult) value).getCategory() : String.valueOf(value);
        switch (this.kind) {
            case 0:
                return text.trim();
            case 1:
                return text.toLowerCase(Locale.ROOT);
            default:
                return text.trim().isEmpty();
        }
    }
}
