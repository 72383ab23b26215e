/*
 * Abstracts queries about the installer, signing certificate hash and installed packages.
 */
package com.teltavik.app.security;

public interface PackageChecker {
    String getInstallerPackage();

    String getSigningCertHash();

    boolean isPackageInstalled(String packageName);
}
