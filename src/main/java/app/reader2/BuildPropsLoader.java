/*
 * Copies seven android.os.Build fields into a new map, keyed by field name, on every load call.
 * The LinkedHashMap keeps insertion order, so iteration runs from FINGERPRINT to HARDWARE, and a
 * field that is null is stored as null.
 */
package app.reader2;

import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Default source of EmulatorDetector's build properties: the android.os.Build values under the
 * names the detector looks up (EmulatorDetector.buildPropertyKeys).
 */
public final class BuildPropsLoader {

    public final Map<String, String> load() {
        Map<String, String> props = new LinkedHashMap<>();
        props.put("FINGERPRINT", Build.FINGERPRINT);
        props.put("MODEL", Build.MODEL);
        props.put("MANUFACTURER", Build.MANUFACTURER);
        props.put("BRAND", Build.BRAND);
        props.put("DEVICE", Build.DEVICE);
        props.put("PRODUCT", Build.PRODUCT);
        props.put("HARDWARE", Build.HARDWARE);
        return props;
    }
}
