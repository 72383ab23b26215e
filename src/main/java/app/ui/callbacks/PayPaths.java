/*
 * Holds two payment page paths in one shared constant set.
 */
package app.ui.callbacks;

import java.util.Set;

import core.PageMath;

public abstract class PayPaths {

    public static final Set<String> paymentPaths = PageMath.setOf(new String[]{"/pay.php", "/usdt_pay.php"});
}
