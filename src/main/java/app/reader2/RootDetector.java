/*
 * Collects root indicators into a DetectionResult labelled "root". It probes su binary paths and
 * root-framework artifact paths through the FileChecker and queries the PackageChecker for root
 * manager packages. It also reads the SELinux enforce file and this process's mountinfo. Unlike a
 * score, the threat level depends only on whether any finding was recorded.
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
import helpers.StringUtil;

public final class RootDetector {

	public final PackageChecker packageChecker;
	public final FileChecker fileChecker;

	/**
	 * Each group first scans for any hit and then scans again to list every hit, so an indicator
	 * can be checked twice per call.
	 */
	public final DetectionResult detect() {
		List findings = new ArrayList();

		List suPaths = suBinaryPaths;
		FileChecker filechecker = fileChecker;
		boolean isCollection = suPaths instanceof Collection;
		boolean suFound = false;

		if(!isCollection || !suPaths.isEmpty()) {
			Iterator iterator = suPaths.iterator();
			while(true) {
				if(iterator.hasNext()) {
					if(filechecker.exists((String) iterator.next())) {
						suFound = true;
						break;
					}
				} else {
					break;
				}
			}
		}
		if(suFound) {
			List<String> foundSuPaths = new ArrayList();
			Iterator iterator2 = suPaths.iterator();
			while(iterator2.hasNext()) {
				Object next = iterator2.next();
				if(filechecker.exists((String) next)) {
					foundSuPaths.add((String) next);
				}
			}

			for(String path : foundSuPaths) {
				findings.add("su binary found at " + path);
			}
		}

		List packages = rootManagerPackages;
		PackageChecker packagechecker = packageChecker;
		boolean packagesIsCollection = packages instanceof Collection;
		boolean rootManagerFound = false;

		if(!packagesIsCollection || !packages.isEmpty()) {
			Iterator it = packages.iterator();
			while(true) {
				if(it.hasNext()) {
					if(packagechecker.isPackageInstalled((String) it.next())) {
						rootManagerFound = true;
						break;
					}
				} else {
					break;
				}
			}
		}
		// Artifact paths are probed only when no listed package is installed, but either kind of
		// hit sets the same flag, which triggers both the package and artifact listings below.
		if(!rootManagerFound) {
			List artifactPaths = rootArtifactPaths;
			if(!(artifactPaths instanceof Collection) || !artifactPaths.isEmpty()) {
				Iterator it2 = artifactPaths.iterator();
				while(true) {
					if(it2.hasNext()) {
						if(filechecker.exists((String) it2.next())) {
							rootManagerFound = true;
							break;
						}
					} else {
						break;
					}
				}
			}
		}
		// Example: with no package installed and only one artifact path present, installedPackages
		// stays empty and a single artifact finding is added, which is enough for BLOCKED.
		if(rootManagerFound) {
			List<String> installedPackages = new ArrayList();
			Iterator it3 = packages.iterator();
			while(it3.hasNext()) {
				Object next2 = it3.next();
				if(packagechecker.isPackageInstalled((String) next2)) {
					installedPackages.add((String) next2);
				}
			}

			for(String packageName : installedPackages) {
				String message;
				// The first package in rootManagerPackages gets its own fixed message, and every
				// other installed package gets the generic concatenated one.
				if(v5.s_2.b(packageName, "com.topjohnwu.magisk")) {
					message = "Magisk Manager installed";
				} else {
					message = StringUtil.concat("Root manager package installed: ", packageName);
				}
				findings.add(message);
			}

			Iterator it7 = rootArtifactPaths.iterator();
			while(it7.hasNext()) {
				Object next7 = it7.next();
				if(filechecker.exists((String) next7)) {
					findings.add("Root framework artifact found at " + next7);
				}
			}
		}

		String readtext = filechecker.readText("/sys/fs/selinux/enforce");
		// A null read adds nothing; otherwise the content, after n6.n_2.l0, must equal exactly
		// "0".
		if(readtext != null && n6.n_2.l0(readtext).toString().equals("0")) {
			findings.add("SELinux is in permissive mode");
		}

		String mountInfo = filechecker.readText("/proc/self/mountinfo");
		if(mountInfo != null) {
			// The break means at most one mount finding is added, however many markers appear in
			// mountinfo.
			List mountMarkers = o6.x_2.j(new String[]{"magisk", "tmpfs /system", "tmpfs /vendor", "tmpfs /sbin"});
			if(!(mountMarkers instanceof Collection) || !mountMarkers.isEmpty()) {
				Iterator markerIterator = mountMarkers.iterator();
				while(markerIterator.hasNext()) {
					if(n6.n_2.K(mountInfo, (String) markerIterator.next(), true)) {
						findings.add("Suspicious mount namespace detected (possible Magisk DenyList/Zygisk)");
						break;
					}
				}
			}
		}

		// XOR with true negates isEmpty, so any finding from any group gives BLOCKED, and an empty
		// list gives SAFE.
		ThreatLevel threatLevel = findings.isEmpty() ^ true ? ThreatLevel.BLOCKED : ThreatLevel.SAFE;

		return new DetectionResult("root", threatLevel, findings);
	}

	public static final List rootArtifactPaths;
	public static final List rootManagerPackages;
	public static final List suBinaryPaths;

	static {
		String[] suPaths = new String[14];
		suPaths[0] = "/system/bin/su";
		suPaths[1] = "/system/xbin/su";
		suPaths[2] = "/sbin/su";
		suPaths[3] = "/vendor/bin/su";
		suPaths[4] = "/su/bin/su";
		suPaths[5] = "/data/local/su";
		suPaths[6] = "/data/local/bin/su";
		suPaths[7] = "/data/local/xbin/su";
		suPaths[8] = "/system/bin/.ext/.su";
		suPaths[9] = "/system/sd/xbin/su";
		suPaths[10] = "/system/bin/failsafe/su";
		suPaths[11] = "/cache/su";
		suPaths[12] = "/data/su";
		suPaths[13] = "/dev/su";
		suBinaryPaths = o6.x_2.j(suPaths);
		rootManagerPackages = o6.x_2.j(new String[]{
				"com.topjohnwu.magisk",
				"io.github.vvb2060.magisk",
				"me.weishu.kernelsu",
				"me.bmax.apatch"
		});
		rootArtifactPaths = o6.x_2.j(new String[]{
				"/sbin/.magisk",
				"/sbin/magisk",
				"/data/adb/magisk",
				"/data/adb/modules",
				"/debug_ramdisk/.magisk"
		});
	}

	/**
	 * The SecurityEnvironmentChecker is stored in the PackageChecker field, so that one object
	 * answers the package queries.
	 */
	public RootDetector(FileSystemChecker fileSystemChecker, SecurityEnvironmentChecker securityEnvironmentChecker) {
		this.fileChecker = fileSystemChecker;
		this.packageChecker = securityEnvironmentChecker;
	}
}
