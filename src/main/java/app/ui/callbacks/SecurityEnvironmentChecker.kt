/*
 * Supplies the device and app facts that PackageChecker and SystemInfoProvider ask for. It reads
 * them through the activity from the package manager, /proc, the sensor and connectivity services,
 * global settings and the Debug API. Several probes catch exceptions and return false, null or 0
 * instead of failing the check run. hasSensor, getApplicationFlags, isDebuggerConnected,
 * getSigningCertHash and getRadioVersion have no catch.
 */
package app.ui.callbacks

import android.content.Context
import android.hardware.SensorManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Debug
import android.provider.Settings
import com.teltavik.app.security.PackageChecker
import com.teltavik.app.security.SystemInfoProvider
import com.teltavik.app.ui.ReaderActivity
import integrity.LoginNavigator
import java.io.File

class SecurityEnvironmentChecker(private val activity: ReaderActivity) :
    PackageChecker, SystemInfoProvider {

    /**
     * getPackageInfo throws when the package is absent, and any exception is reported as not
     * installed.
     */
    override fun isPackageInstalled(packageName: String): Boolean = try {
        activity.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: Exception) {
        false
    }

    override fun getInstallerPackage(): String? {
        return try {
            // API 30 and later use getInstallSourceInfo, while older releases use the deprecated
            // getInstallerPackageName. The result is null when the installer is unknown or the
            // call fails.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activity.packageManager.getInstallSourceInfo(activity.packageName).installingPackageName
            } else {
                @Suppress("DEPRECATION")
                activity.packageManager.getInstallerPackageName(activity.packageName)
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Parses the TracerPid line of /proc/self/status. For example, "TracerPid:\t1234" gives 1234.
     * A missing line, an unparsable value or a read error gives 0.
     */
    override fun getTracerPid(): Int = try {
        val raw = run {
            val lines = File("/proc/self/status").readText().lines()
            lines.firstOrNull { it.startsWith("TracerPid:") }?.substringAfter("TracerPid:")?.trim()
        }
        raw?.toIntOrNull() ?: 0
    } catch (e: Exception) {
        0
    }

    override fun getApplicationFlags(): Int = activity.applicationInfo.flags

    override fun hasSensor(type: Int): Boolean {
        val manager = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Reports only whether a default sensor of the given type exists.
        return manager.getDefaultSensor(type) != null
    }

    override fun hasActiveVpn(): Boolean = try {
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities for it, counts as no VPN.
        val network = cm.activeNetwork ?: return false
        val caps = cm.getNetworkCapabilities(network) ?: return false
        caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
    } catch (e: Exception) {
        false
    }

    override fun isAdbEnabled(): Boolean = try {
        // A missing ADB_ENABLED setting defaults to 0, and only the value 1 counts as enabled.
        Settings.Global.getInt(activity.contentResolver, Settings.Global.ADB_ENABLED, 0) == 1
    } catch (e: Exception) {
        false
    }

    override fun isDebuggerConnected(): Boolean = Debug.isDebuggerConnected()

    override fun getSigningCertHash(): String? = LoginNavigator.getSigningCertHash(activity)

    override fun getRadioVersion(): String? = Build.getRadioVersion()
}
