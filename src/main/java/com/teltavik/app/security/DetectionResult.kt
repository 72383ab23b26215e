/*
 * The constructor's type parameter is kept only as category. threatLevel and evidence are exposed
 * under their own names.
 */
package com.teltavik.app.security

/**
 * The result of one environment check: what was checked (its category), how severe the finding
 * is, and the evidence behind it.
 */
class DetectionResult(type: String, val threatLevel: ThreatLevel, val evidence: List<String>) {
    val category: String = type
}
