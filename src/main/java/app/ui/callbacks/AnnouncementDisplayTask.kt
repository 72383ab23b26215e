/*
 * A zero-argument callback whose work depends on kind. Kind 0 marks the MainActivity as not
 * stopped and saves the shown announcement's id and today's date in preferences. Every other kind
 * returns a certificate list from collectCertificates. The meaning of target, first and second
 * changes with kind, and each is cast on use, so a mismatched kind and arguments fails with
 * ClassCastException.
 */
package app.ui.callbacks

import com.teltavik.app.model.Announcement
import com.teltavik.app.ui.MainActivity
import app.prefs.AppPreferences
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class AnnouncementDisplayTask(
    private val target: Any,
    private val first: Any,
    private val second: Any,
    private val kind: Int
) : kotlin.jvm.internal.Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                (target as MainActivity).stopped = false
                // The cast only checks the type; its value is never used.
                first as FeedFragment
                val announcement = second as Announcement
                // Today's date is formatted as yyyy-MM-dd using the device's default locale.
                val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(
                    Date()
                )
                // The id and the date are saved by two separate edits, each applied
                // asynchronously.
                AppPreferences.getPrefs().edit().putInt("last_shown_announcement_id", announcement.id).apply()
                AppPreferences.getPrefs().edit().putString("last_shown_announcement_date", today).apply()
            }

            else -> collectCertificates()
        }
    }

    fun collectCertificates(): List<Certificate> {
        return when (kind) {
            1 -> {
                val cache = target as v6.g_2
                val cert = cache.b
                val certs = if (cert != null) {
                    val list = first as List<Certificate>
                    val host = second as String
                    // If g returns null, the unmodified input list is used instead.
                    cert.g(host, list) ?: (first as List<Certificate>)
                } else {
                    first as List<Certificate>
                }
                // Each entry must be an X509Certificate, or the cast throws.
                certs.map { it as X509Certificate }
            }

            else -> {
                val cache = target as v6.g_2
                // This branch requires b to be set; the !! throws NullPointerException when it is
                // null.
                val cert = cache.b!!
                val chain = (first as v6.q_2).a()
                val host = (second as v6.a_2).i.d
                cert.g(host, chain)
            }
        }
    }
}
