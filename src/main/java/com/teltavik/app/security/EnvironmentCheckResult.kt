package com.teltavik.app.security

/**
 * The outcome of one environment check pass: the overall level (BLOCKED when any check blocked),
 * every check's result, and how long the pass took.
 */
class EnvironmentCheckResult(
    val overallThreatLevel: ThreatLevel,
    val results: List<DetectionResult>,
    val checkDurationMs: Long,
)
