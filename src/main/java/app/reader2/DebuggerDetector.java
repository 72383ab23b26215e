/*
 * Gathers evidence of debugging from three independent sources and returns one DetectionResult in
 * category "debugger". The sources are a debugger-connected flag from the system info provider, a
 * nonzero TracerPid in the process status file read through the file checker, and bit 2 of the
 * application flags. Each source that fires adds a text reason; any reason makes the level
 * BLOCKED, and none makes it SAFE.
 */
package app.reader2;

import com.teltavik.app.security.DetectionResult;
import com.teltavik.app.security.FileChecker;
import com.teltavik.app.security.SystemInfoProvider;
import com.teltavik.app.security.ThreatLevel;

import java.util.ArrayList;
import java.util.Iterator;

import app.ui.callbacks.FileSystemChecker;
import app.ui.callbacks.SecurityEnvironmentChecker;

public final class DebuggerDetector {

    public final SystemInfoProvider systemInfo;
    public final FileChecker fileChecker;

    public DebuggerDetector(SecurityEnvironmentChecker systemInfo, FileSystemChecker fileChecker) {
        this.systemInfo = systemInfo;
        this.fileChecker = fileChecker;
    }

    /**
     * Builds a fresh reason list on each call; the fields are only read, so calls do not affect
     * each other.
     */
    public final DetectionResult detectDebugger() {
        ThreatLevel threatLevel;
        ArrayList arrayList = new ArrayList();
        SystemInfoProvider systemInfoProvider = this.systemInfo;
        if (systemInfoProvider.isDebuggerConnected()) {
            arrayList.add("JDWP debugger connected");
        }
        FileChecker fileChecker = this.fileChecker;
        Object next = null;
        // A null read skips the TracerPid check entirely rather than counting as a finding.
        String fileContent = fileChecker.readText("/proc/self/status");
        if (fileContent != null) {
            Iterator it = n6.n_2.W(fileContent).iterator();
            while (true) {
                // Leaves next as the first status line accepted by n6.n_2.h0 with the "TracerPid:"
                // prefix, or null when no line matches.
                if (!it.hasNext()) {
                    next = null;
                    break;
                }
                next = it.next();
                if (n6.n_2.h0((String) next, "TracerPid:", false)) {
                    break;
                }
            }
            String tracerLine = (String) next;
            if (tracerLine != null) {
                String tracerValue = n6.n_2.l0(n6.n_2.j0(tracerLine, "TracerPid:", tracerLine)).toString();
                // A null parse result adds no reason, and neither does a value of 0; any other
                // value, such as 1234, does.
                Integer tracerPid = n6.m_2.I(tracerValue);
                // TracerPid 非 0 表示有进程正在跟踪本进程
                if (tracerPid != null && tracerPid.intValue() != 0) {
                    // The file is read and searched a second time to get the text shown in the
                    // reason; the parsed number is not reused.
                    String fileContent2 = fileChecker.readText("/proc/self/status");
                    String tracerPidText = null;
                    if (fileContent2 != null) {
                        Iterator it2 = n6.n_2.W(fileContent2).iterator();
                        while (true) {
                            if (!it2.hasNext()) {
                                next = null;
                                break;
                            }
                            next = it2.next();
                            if (n6.n_2.h0((String) next, "TracerPid:", false)) {
                                break;
                            }
                        }
                        String tracerLine2 = (String) next;
                        if (tracerLine2 != null) {
                            tracerPidText = n6.n_2.l0(n6.n_2.j0(tracerLine2, "TracerPid:", tracerLine2)).toString();
                        }
                    }
                    arrayList.add("Native debugger attached (TracerPid: " + tracerPidText + ")");
                }
            }
        }
        // 2 is the FLAG_DEBUGGABLE bit of the Android application flags, matching the reason text.
        if ((systemInfoProvider.getApplicationFlags() & 2) != 0) {
            arrayList.add("Application has FLAG_DEBUGGABLE set");
        }
        if (arrayList.isEmpty()) {
            threatLevel = ThreatLevel.SAFE;
        } else {
            threatLevel = ThreatLevel.BLOCKED;
        }
        return new DetectionResult("debugger", threatLevel, arrayList);
    }
}
