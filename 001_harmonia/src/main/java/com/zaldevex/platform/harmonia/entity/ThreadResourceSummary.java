/*
 * Mutable data holder summarizing a set of threads: total and active thread counts, summed CPU
 * usage for the interval and since start, the matching percentages, the interval size, the server
 * core count and the per-thread ThreadResourceInfo list. No value is derived inside the class;
 * each stays at its default until set.
 */
package com.zaldevex.platform.harmonia.entity;

import java.util.List;

public class ThreadResourceSummary {
    /**
     * totalThreads is a long while activeThreads is an int, so copying one into the other needs a
     * cast.
     */
    private long totalThreads = 0;
    private int activeThreads = 0;
    private long sumCpuUsage = 0;
    private long sumCpuUsageFromStart = 0;
    /**
     * Both percentages are plain doubles with no range check, and they are not recomputed when the
     * sums change.
     */
    private double cpuUsagePercent = 0;
    private double cpuUsageFromStartPercent = 0;
    private int intervalSize = 0;
    private int serverCoreCount = 0;

    /**
     * Unlike the numeric fields, this list has no initializer and stays null until setThreadsInfo
     * is called.
     */
    private List<ThreadResourceInfo> threadsInfo;

    public List<ThreadResourceInfo> getThreadsInfo() {
        return threadsInfo;
    }

    public void setThreadsInfo(List<ThreadResourceInfo> threadsInfo) {
        this.threadsInfo = threadsInfo;
    }

    public long getTotalThreads() {
        return totalThreads;
    }

    public void setTotalThreads(long totalThreads) {
        this.totalThreads = totalThreads;
    }

    public int getActiveThreads() {
        return activeThreads;
    }

    public void setActiveThreads(int activeThreads) {
        this.activeThreads = activeThreads;
    }

    public long getSumCpuUsage() {
        return sumCpuUsage;
    }

    public void setSumCpuUsage(long sumCpuUsage) {
        this.sumCpuUsage = sumCpuUsage;
    }

    public long getSumCpuUsageFromStart() {
        return sumCpuUsageFromStart;
    }

    public void setSumCpuUsageFromStart(long sumCpuUsageFromStart) {
        this.sumCpuUsageFromStart = sumCpuUsageFromStart;
    }

    public double getCpuUsagePercent() {
        return cpuUsagePercent;
    }

    public void setCpuUsagePercent(double cpuUsagePercent) {
        this.cpuUsagePercent = cpuUsagePercent;
    }

    public double getCpuUsageFromStartPercent() {
        return cpuUsageFromStartPercent;
    }

    public void setCpuUsageFromStartPercent(double cpuUsageFromStartPercent) {
        this.cpuUsageFromStartPercent = cpuUsageFromStartPercent;
    }

    public int getIntervalSize() {
        return intervalSize;
    }

    public void setIntervalSize(int intervalSize) {
        this.intervalSize = intervalSize;
    }

    public int getServerCoreCount() {
        return serverCoreCount;
    }

    public void setServerCoreCount(int serverCoreCount) {
        this.serverCoreCount = serverCoreCount;
    }
}
