/*
 * Supplies a reader configuration value when invoked, chosen by kind. Kind 0 reports whether the
 * security client's active level is HARMONY_COMPAT, and kind 1 returns the empty result. Any other
 * kind returns a new set holding the trusted hosts plus one extra host. The three static instances
 * cover these kinds.
 */
package app.ui.callbacks;

import kotlin.jvm.internal.Lambda;
import functions.MemoryCallback;
import com.teltavik.app.network.EndpointRouter;
import com.teltavik.app.network.NovelSecurityClient;
import com.teltavik.app.network.PlatformKind;
import com.teltavik.app.network.UrlRouter;
import core.EmptyResult;
import runtime.RuntimeChecks;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ReaderConfigSupplier extends Lambda implements MemoryCallback {
    public static final ReaderConfigSupplier harmonyCheck;
    public static final ReaderConfigSupplier unitValue;
    public static final ReaderConfigSupplier trustedDomains;
    public final int kind;

    static {
        harmonyCheck = new ReaderConfigSupplier(0);
        unitValue = new ReaderConfigSupplier(1);
        trustedDomains = new ReaderConfigSupplier(2);
    }

    public ReaderConfigSupplier(int kind) {
        super(0);
        this.kind = kind;
    }

    @Override // functions.MemoryCallback
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                NovelSecurityClient novelSecurityClient = NovelSecurityClient.instance;
                return Boolean.valueOf(NovelSecurityClient.activeLevel == PlatformKind.HARMONY_COMPAT);
            case 1:
                return EmptyResult.INSTANCE;
            default:
                NovelSecurityClient novelSecurityClient2 = NovelSecurityClient.instance;
                Object obj = EndpointRouter.lock;
                Set trustedHosts = UrlRouter.trustedHosts;
                RuntimeChecks.checkParameter(trustedHosts, "<this>");
                // A new LinkedHashSet sized for every trusted host plus one keeps their iteration
                // order and adds to a copy, not to UrlRouter.trustedHosts. An extra host that is
                // already present is not added twice.
                LinkedHashSet linkedHashSet = new LinkedHashSet(RuntimeChecks.capacityFor(trustedHosts.size() + 1));
                linkedHashSet.addAll(trustedHosts);
                linkedHashSet.add("books-mirror.example");
                return linkedHashSet;
        }
    }
}
