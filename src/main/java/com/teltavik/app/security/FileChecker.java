/*
 * Abstracts two filesystem probes: whether a path exists, and its text.
 */
package com.teltavik.app.security;

public interface FileChecker {
    boolean exists(String path);

    String readText(String path);
}
