/*
 * Scores a device against emulator indicators and returns a DetectionResult labelled "emulator".
 * Build properties from buildPropsProvider are matched against signature strings, a fixed list of
 * file paths is probed through the FileChecker, and sensor presence and the radio version come
 * from the SystemInfoProvider. Each indicator adds to one score and a readable finding, and any
 * nonzero score yields BLOCKED.
 */
package app.reader2;

import com.teltavik.app.security.DetectionResult;
import com.teltavik.app.security.FileChecker;
import com.teltavik.app.security.SystemInfoProvider;
import com.teltavik.app.security.ThreatLevel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.ui.callbacks.FileSystemChecker;
import app.ui.callbacks.SecurityEnvironmentChecker;
import helpers.DelegatingFunction;

public final class EmulatorDetector {
	public final FileChecker fileChecker;
	public final SystemInfoProvider systemInfo;
	public final g6.a_2 buildPropsProvider;

	public final DetectionResult detect() {
		List findings = new ArrayList();
		int fileCount;
		int score = 0;
		int missing;
		g6.a_2 propsProvider = this.buildPropsProvider;
		Map buildProps = (Map) propsProvider.b();
		// Each property adds at most 1 to the score because the inner loop breaks on its first
		// matching signature. Properties missing from the map are skipped.
		for(String key : (List<String>) buildPropertyKeys) {
			String value = (String) buildProps.get(key);
			if(value == null) {
				continue;
			}
			for(String signature : (List<String>) emulatorSignatures) {
				if(n6.n_2.K(value, signature, true)) {
					score++;
					break;
				}
			}
		}
		if(score > 0) {
			// Second pass reports every signature matched by each property
			Map props = (Map) propsProvider.b();
			for(String key : (List<String>) buildPropertyKeys) {
				String value = (String) props.get(key);
				if(value == null) {
					continue;
				}
				List matched = new ArrayList();
				for(String signature : (List<String>) emulatorSignatures) {
					if(n6.n_2.K(value, signature, true)) {
						matched.add(signature);
					}
				}
				if(!matched.isEmpty()) {
					findings.add("Build." + key + " contains emulator signature: " + value + " (matched: "
							+ v5.m_2.A(matched, null, null, null, null, 63) + ")");
				}
			}
		}
		List files = emulatorFiles;
		FileChecker fileChecker = this.fileChecker;
		boolean isCollection = files instanceof Collection;
		// The instanceof guard only skips iteration for an empty Collection; fileCount ends up 0
		// either way.
		if(!isCollection || !files.isEmpty()) {
			fileCount = 0;
			Iterator fileIterator = files.iterator();
			while(fileIterator.hasNext()) {
				// The negative check catches int wraparound, though with the three fixed paths
				// fileCount can never exceed 3.
				if(fileChecker.exists((String) fileIterator.next()) && (fileCount = fileCount + 1) < 0) {
					throw new ArithmeticException("Count overflow has happened.");
				}
			}
		} else {
			fileCount = 0;
		}
		if(fileCount > 0) {
			score += fileCount;
			List<String> foundFiles = new ArrayList();
			Iterator iterator = files.iterator();
			// Existence is checked a second time per path, so the listed files can differ from
			// fileCount if the file system changes between passes.
			while(iterator.hasNext()) {
				Object next = iterator.next();
				if(fileChecker.exists((String) next)) {
					foundFiles.add((String) next);
				}
			}
			for(String path : foundFiles) {
				findings.add("Emulator file found: " + path);
			}
		}
		SystemInfoProvider systemInfoProvider = this.systemInfo;
		boolean hasSensor = systemInfoProvider.hasSensor(1);
		boolean hasSensor2 = systemInfoProvider.hasSensor(4);
		// The sensor indicator counts only when hasSensor(1) and hasSensor(4) both return false;
		// either one present keeps missing at 0.
		if(hasSensor || hasSensor2) {
			missing = 0;
		} else {
			missing = 1;
		}
		if(missing > 0) {
			score += missing;
			findings.add("Both accelerometer and gyroscope sensors absent");
		}
		String radioVersion = systemInfoProvider.getRadioVersion();
		// A null or zero-length radio version adds 1 to the score.
		if(radioVersion == null || radioVersion.length() == 0) {
			missing = 1;
		} else {
			missing = 0;
		}
		if(missing > 0) {
			score += missing;
			StringBuilder sb2 = new StringBuilder("Radio version is ");
			// The version is read again only to word the finding as "null" or "empty".
			String radioVersion2 = systemInfoProvider.getRadioVersion();
			String state;
			if(radioVersion2 == null) {
				state = "null";
			} else {
				state = "empty";
			}
			sb2.append(state);
			findings.add(sb2.toString());
		}
		// A single indicator is enough to block
		ThreatLevel threatLevel;
		// Example: two matching properties plus one emulator file plus absent sensors give a score
		// of 4, which is BLOCKED; only a score of 0 gives SAFE.
		if(score >= 1) {
			threatLevel = ThreatLevel.BLOCKED;
		} else {
			threatLevel = ThreatLevel.SAFE;
		}
		return new DetectionResult("emulator", threatLevel, findings);
	}

	public EmulatorDetector(SecurityEnvironmentChecker securityEnvironmentChecker, FileSystemChecker fileSystemChecker) {
		// Build properties are obtained by calling b() on a DelegatingFunction built around the
		// shared static BuildPropsLoader, on every detect call.
		DelegatingFunction propsFunction = new DelegatingFunction(2, dispatcher);
		this.systemInfo = securityEnvironmentChecker;
		this.fileChecker = fileSystemChecker;
		this.buildPropsProvider = propsFunction;
	}

	public static final BuildPropsLoader dispatcher = new BuildPropsLoader();
	public static final List emulatorFiles = o6.x_2.j(
			new String[]{"/dev/qemu_pipe", "/dev/goldfish_pipe", "/system/lib/libc_malloc_debug_qemu.so"}
	);
	public static final List emulatorSignatures = o6.x_2.j(
			new String[]{"generic", "sdk", "google_sdk", "Emulator", "Android SDK", "Genymotion"}
	);
	public static final List buildPropertyKeys = o6.x_2.j(
			new String[]{"FINGERPRINT", "MODEL", "MANUFACTURER", "BRAND", "DEVICE", "PRODUCT", "HARDWARE"}
	);
}
