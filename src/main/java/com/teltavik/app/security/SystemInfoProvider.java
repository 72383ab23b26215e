/*
 * Declares device and process queries, such as VPN, debugger, tracer, sensor and ADB state, behind
 * one interface.
 */
package com.teltavik.app.security;

public interface SystemInfoProvider {
       boolean hasActiveVpn();

    boolean isDebuggerConnected();

    int getTracerPid();

    int getApplicationFlags();

    boolean hasSensor(int sensorType);

    String getRadioVersion();

    boolean isAdbEnabled();
}
