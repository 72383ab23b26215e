/*
 * Prepares the reader before a chapter loads: device attestation and a handshake on the IO
 * dispatcher, then an environment check. The chapter loads only if both pass. A failed handshake
 * shows the ERROR state with `lastError`, and a BLOCKED check shows RESTRICTED with a warning.
 */
package app.ui.callbacks

import android.view.View
import app.reader2.SecurityMonitor
import com.teltavik.app.network.NovelSecurityClient
import com.teltavik.app.security.ThreatLevel
import com.teltavik.app.ui.ReaderActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 建立安全会话并完成环境检测后加载当前章节；检测结果为阻断时显示警告。
 */
internal suspend fun ReaderActivity.environmentCheckContinuation2() {
        // `&&` short-circuits, so the handshake runs only after attestation succeeds.
        if (!withContext(Dispatchers.IO) { NovelSecurityClient.instance.let { it.ensureDeviceAttested() && it.performHandshake() } }) {
            ReaderActivity.resetLoadingAndShowState(this, ReaderState.ERROR)
            binding.tvContent.setSecureText(
                "安全会话建立失败：" + NovelSecurityClient.lastError + "\n\n" +
                        "请根据上述原因处理后重新进入阅读页"
            )
            binding.tvVpnTip.visibility = View.VISIBLE
            return
        }

        val securityResult = EnvironmentCheckJob(this@environmentCheckContinuation2).run()
        SecurityMonitor.refresh(this, securityResult)
        // Only BLOCKED stops the load; any lower overall level continues.
        if (securityResult.overallThreatLevel == ThreatLevel.BLOCKED) {
            ReaderActivity.resetLoadingAndShowState(this, ReaderState.RESTRICTED)
            // The warning lists only the individual results that are themselves BLOCKED.
            ReaderActivity.showSecurityWarning(this, 
                securityResult.results.filter { it.threatLevel == ThreatLevel.BLOCKED }
            )
            return
        }

        // `loggedIn` is set from the detector's flag just before the chapter load starts.
        NovelSecurityClient.loggedIn = environmentChecker.detected
        loadChapter(chapterNum)
}
