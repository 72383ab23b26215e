/*
 * Gathers device, install and signing signals and packs them into a JSON string inside an Evidence
 * object. probeEnvironment does all of the work in one pass. It reads Build fields, queries the
 * package manager, reads system properties and takes the app's signing-certificate hash. Each raw
 * string is trimmed, lowercased with Locale.ROOT and capped in length before it is matched against
 * the marker lists. getSystemProperty is the shared property reader, and it turns any reflection
 * failure into an empty string.
 */
package app.reader2;

import android.content.Context;
import android.os.Build;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import collections.ListFactory;
import failures.ResultFailures;
import integrity.LoginNavigator;
import results.FailureResult;
import runtime.CollectionJoiner;
import text.StringHelper;
import kotlin.text.StringsKt;

public abstract class EnvironmentProbe {

    /**
     * Package names probed one at a time through getPackageInfo; the first one that is installed
     * becomes containerPackage.
     */
    public static final List CONTAINER_PACKAGES = ListFactory.of(new String[]{"com.zhuoyi.appstore.lite", "com.droi.tong"});
    /**
     * Property keys whose non-blank value sets harmonyPropSignal.
     */
    public static final List HARMONY_PROPERTIES = ListFactory.of(new String[]{"hw_sc.build.platform.version", "ro.build.version.harmony",
            "ro.build.version.emui", "ro.build.version.magic"});
    /**
     * Property keys whose non-blank value sets droiRuntimeSignal directly, before any fingerprint
     * matching is tried.
     */
    public static final List CONTAINER_RUNTIME_PROPERTIES = ListFactory.of(new String[]{"ro.droi.runtime.version", "ro.zhuoyi.runtime.version",
            "ro.droitong.version"});

    /**
     * Returns Evidence holding the JSON payload, the capped installer name, the first installed
     * container package (or an empty string), and a flag that is true only when both compatSignal
     * and harmonySignal hold.
     */
    public static Evidence probeEnvironment(Context context) {
        Context ctx = context.getApplicationContext();
        String brand = StringHelper.trim(Build.BRAND != null ? Build.BRAND : "").toString();
        // Lowercasing with Locale.ROOT keeps matching independent of the device language; take
        // caps the value at 64 characters so the payload stays bounded.
        brand = StringsKt.take(brand.toLowerCase(Locale.ROOT), 64);
        String manufacturer = StringHelper.trim(Build.MANUFACTURER != null ? Build.MANUFACTURER : "").toString();
        manufacturer = StringsKt.take(manufacturer.toLowerCase(Locale.ROOT), 64);
        Object installerValue;
        try {
            // API 30 and above use getInstallSourceInfo; older releases fall back to
            // getInstallerPackageName.
            if (Build.VERSION.SDK_INT >= 30) {
                installerValue = ctx.getPackageManager().getInstallSourceInfo(ctx.getPackageName()).getInstallingPackageName();
            } else {
                installerValue = ctx.getPackageManager().getInstallerPackageName(ctx.getPackageName());
            }
        } catch (Throwable t) {
            // Any failure here is wrapped in a FailureResult. Below it is treated as a null
            // installer, which then becomes an empty string.
            installerValue = ResultFailures.create(t);
        }

        Object objLoad = installerValue;
        if (installerValue instanceof FailureResult) {
            objLoad = null;
        }

        String installer = (String) objLoad;
        String installer2 = StringHelper.trim(installer != null ? installer : "").toString();
        
        Locale locale = Locale.ROOT;
        installer2 = installer2.toLowerCase(locale);
        // The installer name is capped at 160 characters, a looser cap than the 64 used for brand
        // and manufacturer.
        String installer3 = StringsKt.take(installer2, 160);
        String containerPackage = "";
        // getPackageInfo throws when a package is absent, so each throw moves on to the next name
        // and the first success ends the loop.
        for (Object it : CONTAINER_PACKAGES) {
            try {
                ctx.getPackageManager().getPackageInfo((String) it, 0);
                containerPackage = (String) it;
                break;
            } catch (Throwable unused) {
                continue;
            }
        }
        String containerPackage2 = containerPackage;
        boolean harmonyPropSignal = false;
        for (Object key : HARMONY_PROPERTIES) {
            if (!StringHelper.isBlank(getSystemProperty((String) key))) {
                harmonyPropSignal = true;
                break;
            }
        }
        // Joins fingerprint, product, hardware and device with "|" into one lowercase string for
        // the substring search below.
        String buildFingerprint = CollectionJoiner.join(
                ListFactory.of(new String[]{
                        Build.FINGERPRINT,
                        Build.PRODUCT,
                        Build.HARDWARE,
                        Build.DEVICE
                }), "|", null, null, null, 62
        ).toLowerCase(locale);
        boolean droiRuntimeSignal = false;
        for (Object key : CONTAINER_RUNTIME_PROPERTIES) {
            if (!StringHelper.isBlank(getSystemProperty((String) key))) {
                droiRuntimeSignal = true;
                break;
            }
        }
        // Fingerprint markers are checked only when no runtime property was set; either source
        // alone is enough to set the signal.
        if (!droiRuntimeSignal) {
            for (Object marker : ListFactory.of(new String[]{"droi", "zhuoyi", "droitong"})) {
                if (StringHelper.contains(buildFingerprint, (String) marker, false)) {
                    droiRuntimeSignal = true;
                    break;
                }
            }
        }

        boolean harmonySignal = harmonyPropSignal;
        // When no property matched, brand and manufacturer are joined and searched for brand
        // markers; both inputs are already lowercase, so the lowercase markers match however the
        // device cases them.
        if (!harmonySignal) {
            String brandAndManufacturer = (brand + "|" + manufacturer).toLowerCase(locale);
            for (Object marker : ListFactory.of(new String[]{"huawei", "honor", "harmony", "ohos"})) {
                if (StringHelper.contains(brandAndManufacturer, (String) marker, false)) {
                    harmonySignal = true;
                    break;
                }
            }
        }

        // containerSignal starts from droiRuntimeSignal. Otherwise it looks for package markers in
        // the installer name and the found container package, so a matching installer alone is
        // enough.
        boolean containerSignal = droiRuntimeSignal;
        if (!containerSignal) {
            String installerAndContainer = (installer3 + "|" + containerPackage2).toLowerCase(locale);
            for (Object marker : ListFactory.of(new String[]{"com.zhuoyi.appstore.lite", "com.droi.tong", "droitong"})) {
                if (StringHelper.contains(installerAndContainer, (String) marker, false)) {
                    containerSignal = true;
                    break;
                }
            }
        }

        String certificateHash = "";
        // A null hash from the signing lookup is replaced before lowercasing, so toLowerCase is
        // never called on null.
        String signingHash = LoginNavigator.getSigningCertHash(ctx);
        String certificateHash2 = signingHash != null ? signingHash : certificateHash;
        String certificateHash3 = certificateHash2.toLowerCase(locale);

        boolean compatSignal = false;
        // compatSignal stays false while integrityBlocked is set; otherwise it is true only when
        // the lowercase certificate hash equals the fixed digest text.
        if (!LoginNavigator.integrityBlocked && !StringHelper.isBlank("03adb49c4ab37477b7a964ef09b89b9daf2625bbe6296e53bb1ef1146c6ac959")) {
            compatSignal = StringHelper.equalsText(certificateHash3, "03adb49c4ab37477b7a964ef09b89b9daf2625bbe6296e53bb1ef1146c6ac959");
        }

        // trusted needs both the certificate match and harmonySignal; if either is false, trusted
        // is cleared.
        boolean trusted = true;
        if (!compatSignal || !harmonySignal) {
            trusted = false;
        }

        String payload;
        try {
            // Every computed signal and capped string goes into the payload alongside fixed mode,
            // build and version values, so the receiver sees the inputs and not just the trusted
            // flag.
            payload = new JSONObject()
                    .put("mode", "huawei_harmony_compat_v2")
                    .put("build_mode", "release")
                    .put("app_integrity", compatSignal)
                    .put("certificate_sha256", certificateHash3)
                    .put("app_version_code", 91)
                    .put("brand", brand)
                    .put("manufacturer", manufacturer)
                    .put("installer", installer3)
                    .put("container_package", containerPackage2)
                    .put("harmony_property_signal", harmonyPropSignal)
                    .put("container_runtime_signal", droiRuntimeSignal)
                    .put("harmony_signal", harmonySignal)
                    .put("container_signal", containerSignal)
                    .toString();
        } catch (JSONException e) {
            // JSONObject.put declares JSONException; the throw statement ends this path, so
            // payload is definitely assigned after the try.
            throw rethrow(e);
        }

        return new Evidence(payload, installer3, containerPackage2, trusted);
    }

    // 通过反射读取系统属性，读取失败或结果不是字符串时返回空字符串
    public static String getSystemProperty(String key) {
        String value = "";
        Object objLoad;
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method getMethod = clazz.getMethod("get", String.class, String.class);
            // The empty default makes an unset property return an empty string; a non-string
            // result is treated as null and also ends up empty.
            Object result = getMethod.invoke(null, key, "");
            objLoad = result instanceof String ? (String) result : null;
        } catch (Throwable t) {
            objLoad = ResultFailures.create(t);
        }
        Object defaultVal = objLoad;
        if (objLoad instanceof FailureResult) {
            defaultVal = null;
        }

        String retVal = (String) defaultVal;
        return retVal != null ? retVal : value;
    }

    // 不经包装地抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception leave a method whose callers see no checked
        // type; the RuntimeException return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }

}
