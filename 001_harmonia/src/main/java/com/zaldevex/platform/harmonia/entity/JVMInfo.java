/*
 * Plain holder for details of the JVM serving the request, filled field by field and returned by
 * the /info resource under jvmInfo. Every value except inputArguments is text, including the
 * memory figures. Callers therefore get them exactly as formatted when set and cannot do
 * arithmetic on them directly.
 */
package com.zaldevex.platform.harmonia.entity;

import java.util.List;

/**
 * Details of the running JVM: vendor, version, arguments and memory in MB.
 */
public class JVMInfo {
    private String javaHome;
    /**
     * The bootstrap test expects version to equal the java.version system property of the running
     * JVM.
     */
    private String version;
    private String vendor;
    private String vendorUrl;
    private String vmName;
    private String vmVendor;
    private String vmVersion;
    /**
     * Arguments the JVM was started with; the bootstrap test expects one of them to contain
     * sun.management. The setter keeps the given list itself, so later changes to that list show
     * here.
     */
    private List<String> inputArguments;
    /**
     * Memory figures are preformatted strings; nothing here checks that they add up.
     */
    private String maxMemory;
    private String totalMemory;
    private String freeMemory;
    private String usedMemory;
    private String usableMemory;

    public String getJavaHome() {
        return javaHome;
    }

    public void setJavaHome(String javaHome) {
        this.javaHome = javaHome;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getVendorUrl() {
        return vendorUrl;
    }

    public void setVendorUrl(String vendorUrl) {
        this.vendorUrl = vendorUrl;
    }

    public String getVmName() {
        return vmName;
    }

    public void setVmName(String vmName) {
        this.vmName = vmName;
    }

    public String getVmVendor() {
        return vmVendor;
    }

    public void setVmVendor(String vmVendor) {
        this.vmVendor = vmVendor;
    }

    public String getVmVersion() {
        return vmVersion;
    }

    public void setVmVersion(String vmVersion) {
        this.vmVersion = vmVersion;
    }

    public List<String> getInputArguments() {
        return inputArguments;
    }

    public void setInputArguments(List<String> inputArguments) {
        this.inputArguments = inputArguments;
    }

    public String getMaxMemory() {
        return maxMemory;
    }

    public void setMaxMemory(String maxMemory) {
        this.maxMemory = maxMemory;
    }

    public String getTotalMemory() {
        return totalMemory;
    }

    public void setTotalMemory(String totalMemory) {
        this.totalMemory = totalMemory;
    }

    public String getFreeMemory() {
        return freeMemory;
    }

    public void setFreeMemory(String freeMemory) {
        this.freeMemory = freeMemory;
    }

    public String getUsedMemory() {
        return usedMemory;
    }

    public void setUsedMemory(String usedMemory) {
        this.usedMemory = usedMemory;
    }

    public String getUsableMemory() {
        return usableMemory;
    }

    public void setUsableMemory(String usableMemory) {
        this.usableMemory = usableMemory;
    }
}
