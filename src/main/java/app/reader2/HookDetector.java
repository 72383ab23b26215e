/*
 * Scans for signs of runtime hooking with four independent checks and merges every finding into
 * one DetectionResult tagged "hook". The checks cover class names in the current call stack,
 * library names in /proc/self/maps, installed packages, and a probe of one local port. Each of the
 * first three checks stops at its first hit, then runs the match again over the whole source to
 * list every match. Any message at all makes the level BLOCKED, and no messages give SAFE.
 */
package app.reader2;

import com.teltavik.app.security.DetectionResult;
import com.teltavik.app.security.FileChecker;
import com.teltavik.app.security.PackageChecker;
import com.teltavik.app.security.ThreatLevel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.ui.callbacks.FileSystemChecker;
import app.ui.callbacks.SecurityEnvironmentChecker;
import collections.ListFactory;
import functions.MemoryCallback;
import functions.PortProbe;
import runtime.Checks;
import runtime.ListCopier;
import text.StringHelper;

public final class HookDetector {

    /**
     * Substrings searched for in each stack frame's class name.
     */
    public static final List hookClassPrefixes = ListFactory.of(new String[]{"de.robv.android.xposed", "com.saurik.substrate", "org.lsposed"});
    /**
     * Substrings searched for case-insensitively in the text of /proc/self/maps.
     */
    public static final List hookLibraries = ListFactory.of(new String[]{"frida-agent", "frida-gadget", "libsubstrate", "lsposed",
            "libxposed", "zygisk", "riru", "sandhook", "epic"});
    /**
     * Package names queried one by one through packageChecker.
     */
    public static final List hookPackages = ListFactory.of(new String[]{"de.robv.android.xposed.installer",
            "org.meowcat.edxposed.manager", "org.lsposed.manager", "com.topjohnwu.magisk"});

    public final FileChecker fileChecker;

    public final PackageChecker packageChecker;

    /**
     * Returns a freshly captured StackTraceElement array on each invoke.
     */
    public final MemoryCallback stackTraceSource;

    public final g6.l_2 portProbe;

    /**
     * The two checker arguments are stored under their interface types; the stack source and port
     * probe are always the shared static instances.
     */
    public HookDetector(FileSystemChecker fileSystemChecker, SecurityEnvironmentChecker securityEnvironmentChecker) {
        this.fileChecker = fileSystemChecker;
        this.packageChecker = securityEnvironmentChecker;
        this.stackTraceSource = StackTraceProvider.INSTANCE;
        this.portProbe = SecurityCheck.PORT_PROBE;
    }

    public final DetectionResult detect() {
        ArrayList arrayList = new ArrayList();
        MemoryCallback memoryCallback = this.stackTraceSource;
        stackLoop:
        for (StackTraceElement stackTraceElement : (StackTraceElement[]) memoryCallback.invoke()) {
            String className = stackTraceElement.getClassName();
            Iterable iterable = hookClassPrefixes;
            boolean isCollection = iterable instanceof Collection;
            // An empty prefix list can never match, so each frame is skipped.
            if (isCollection && ((Collection) iterable).isEmpty()) {
                continue;
            }
            Iterator it = iterable.iterator();
            String str;
            do {
                if (!it.hasNext()) {
                    continue stackLoop;
                }
                str = (String) it.next();
                Checks.notNull(className);
            } while (!StringHelper.contains(className, str, false));

            // 找到一个匹配后，重新取调用栈并收集所有匹配的类
            StackTraceElement[] stackTraceElementArr = (StackTraceElement[]) memoryCallback.invoke();
            ArrayList arrayList2 = new ArrayList();
            matchLoop:
            for (StackTraceElement stackTraceElement2 : stackTraceElementArr) {
                // One message is added per matching frame, so a frame whose name contains several
                // prefixes still yields a single line.
                if (!isCollection || !((Collection) iterable).isEmpty()) {
                    Iterator it2 = iterable.iterator();
                    String str2;
                    String className2;
                    do {
                        if (!it2.hasNext()) {
                            continue matchLoop;
                        }
                        str2 = (String) it2.next();
                        className2 = stackTraceElement2.getClassName();
                        Checks.valueNotNull(className2, "getClassName(...)");
                    } while (!StringHelper.contains(className2, str2, false));
                    arrayList2.add(stackTraceElement2);
                }
            }
            ArrayList arrayList3 = new ArrayList(ListCopier.sizeOrDefault(arrayList2));
            Iterator it3 = arrayList2.iterator();
            while (it3.hasNext()) {
                arrayList3.add("Xposed/Substrate class in call stack: " + ((StackTraceElement) it3.next()).getClassName());
            }
            arrayList.addAll(arrayList3);
            break;
        }

        FileChecker fileChecker = this.fileChecker;
        // A null from readText means the maps text was unavailable, and the whole library check is
        // skipped.
        String text = fileChecker.readText("/proc/self/maps");
        if (text != null) {
            boolean libraryFound = false;
            for (Object library : hookLibraries) {
                if (StringHelper.contains(text, (String) library, true)) {
                    libraryFound = true;
                    break;
                }
            }
            if (libraryFound) {
                // The file is read a second time to list every matching library; a null second
                // read counts as empty text and adds no messages.
                String text2 = fileChecker.readText("/proc/self/maps");
                if (text2 == null) {
                    text2 = "";
                }

                ArrayList arrayList4 = new ArrayList();
                for (Object str3 : hookLibraries) {
                    if (StringHelper.contains(text2, (String) str3, true)) {
                        arrayList4.add(str3);
                    }
                }

                ArrayList arrayList5 = new ArrayList(ListCopier.sizeOrDefault(arrayList4));
                Iterator it4 = arrayList4.iterator();
                while (it4.hasNext()) {
                    arrayList5.add("Hook library found in /proc/self/maps: " + ((String) it4.next()));
                }
                arrayList.addAll(arrayList5);
            }
        }

        Iterable iterable5 = hookPackages;
        // On the first installed package, every package in the list is queried again so that all
        // installed ones are reported, then the loop stops.
        if (!(iterable5 instanceof Collection) || !((Collection) iterable5).isEmpty()) {
            Iterator it5 = iterable5.iterator();
            while (it5.hasNext()) {
                String str4 = (String) it5.next();
                PackageChecker packageChecker = this.packageChecker;
                if (packageChecker.isPackageInstalled(str4)) {
                    ArrayList arrayList6 = new ArrayList();
                    for (Object str5 : hookPackages) {
                        if (packageChecker.isPackageInstalled((String) str5)) {
                            arrayList6.add(str5);
                        }
                    }

                    ArrayList arrayList7 = new ArrayList(ListCopier.sizeOrDefault(arrayList6));
                    Iterator it6 = arrayList6.iterator();
                    while (it6.hasNext()) {
                        arrayList7.add("Hook framework package installed: " + ((String) it6.next()));
                    }
                    arrayList.addAll(arrayList7);
                    break;
                }
            }
        }

        // The probe result is cast to Boolean; true adds one fixed message for port 27042.
        Integer port = 27042;
        if (((Boolean) this.portProbe.invoke(port)).booleanValue()) {
            arrayList.add("Frida server detected on port 27042");
        }

        // The level depends only on whether any message was collected, not on how many.
        return new DetectionResult("hook", !arrayList.isEmpty() ? ThreatLevel.BLOCKED : ThreatLevel.SAFE, arrayList);
    }
}
