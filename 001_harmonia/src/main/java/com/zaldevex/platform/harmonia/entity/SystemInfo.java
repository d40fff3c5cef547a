/*
 * Plain holder for details of the host serving the request, returned by /info under systemInfo.
 * Every field is text set by whoever builds it, with no checks.
 */
package com.zaldevex.platform.harmonia.entity;

/**
 * Details of the host: address, operating system, user and times.
 */
public class SystemInfo {
    private String host;
    /**
     * Times are kept as already formatted text, so their format is decided by the code that fills
     * them.
     */
    private String hostTime;
    private String os;
    private String osArch;
    /**
     * The bootstrap test expects userName to equal the user.name system property of the serving
     * JVM.
     */
    private String userName;
    private String userHome;
    private String userDir;
    /**
     * Memory figure kept as text like the others; this class does not compute it.
     */
    private String minUsedStaticVMMemory;
    private String startTime;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getHostTime() {
        return hostTime;
    }

    public void setHostTime(String hostTime) {
        this.hostTime = hostTime;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getOsArch() {
        return osArch;
    }

    public void setOsArch(String osArch) {
        this.osArch = osArch;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHome() {
        return userHome;
    }

    public void setUserHome(String userHome) {
        this.userHome = userHome;
    }

    public String getUserDir() {
        return userDir;
    }

    public void setUserDir(String userDir) {
        this.userDir = userDir;
    }

    public String getMinUsedStaticVMMemory() {
        return minUsedStaticVMMemory;
    }

    public void setMinUsedStaticVMMemory(String minUsedStaticVMMemory) {
        this.minUsedStaticVMMemory = minUsedStaticVMMemory;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
