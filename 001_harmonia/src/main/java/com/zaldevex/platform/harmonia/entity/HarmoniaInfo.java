/*
 * Data holder grouping a SystemInfo, a BuildInfo and a JVMInfo into one object; all three start
 * null and each getter returns whatever its setter last stored.
 */
package com.zaldevex.platform.harmonia.entity;

public class HarmoniaInfo {
    private SystemInfo systemInfo;
    private BuildInfo buildInfo;
    private JVMInfo jvmInfo;

    public SystemInfo getSystemInfo() {
        return systemInfo;
    }

    public void setSystemInfo(SystemInfo systemInfo) {
        this.systemInfo = systemInfo;
    }

    public BuildInfo getBuildInfo() {
        return buildInfo;
    }

    public void setBuildInfo(BuildInfo buildInfo) {
        this.buildInfo = buildInfo;
    }

    public JVMInfo getJvmInfo() {
        return jvmInfo;
    }

    public void setJvmInfo(JVMInfo jvmInfo) {
        this.jvmInfo = jvmInfo;
    }
}
