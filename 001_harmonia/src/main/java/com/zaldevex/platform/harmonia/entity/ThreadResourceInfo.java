/*
 * Mutable data holder for one thread: the constructor sets its id and CPU time, and the setters
 * fill its name, state, group, stack trace lines, total CPU time, two percentages and a deadlock
 * flag. Nothing here computes the percentages; they stay 0 until set.
 */
package com.zaldevex.platform.harmonia.entity;

import java.util.List;

public class ThreadResourceInfo {

  private long threadId = 0;
  private String calThreadId = null;
  private String calThreadUrl = null;
  private String name = null;
  private String state = null;
  private String group = null;
  private long cpuTime = 0;
  /**
   * Stored by reference as given; null until setStackTrace is called.
   */
  private List<String> stackTrace = null;
  /**
   * Kept separately from cpuTime; no relation between the two is enforced here.
   */
  private long totalCpuTime = 0;
  private double cpuTimePercent = 0;
  private double totalCpuTimePercent = 0;
  private boolean isInDeadLock = false;

  /**
   * Only the id and CPU time are required; every string and the stack trace list start null, and
   * the other numbers and the flag start at zero or false.
   */
  public ThreadResourceInfo(long threadId, long cpuTime) {
    this.threadId = threadId;
    this.cpuTime = cpuTime;
  }

  public long getThreadId() {
    return threadId;
  }

  public void setThreadId(long threadId) {
    this.threadId = threadId;
  }

  public String getCalThreadId() {
    return calThreadId;
  }

  public void setCalThreadId(String calThreadId) {
    this.calThreadId = calThreadId;
  }

  public String getCalThreadUrl() {
    return calThreadUrl;
  }

  public void setCalThreadUrl(String calThreadUrl) {
    this.calThreadUrl = calThreadUrl;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getState() {
    return state;
  }

  public void setState(String state) {
    this.state = state;
  }

  public String getGroup() {
    return group;
  }

  public void setGroup(String group) {
    this.group = group;
  }

  public long getCpuTime() {
    return cpuTime;
  }

  public void setCpuTime(long cpuTime) {
    this.cpuTime = cpuTime;
  }

  public List<String> getStackTrace() {
    return stackTrace;
  }

  public void setStackTrace(List<String> stackTrace) {
    this.stackTrace = stackTrace;
  }

  public long getTotalCpuTime() {
    return totalCpuTime;
  }

  public void setTotalCpuTime(long totalCpuTime) {
    this.totalCpuTime = totalCpuTime;
  }

  public double getCpuTimePercent() {
    return cpuTimePercent;
  }

  public void setCpuTimePercent(double cpuTimePercent) {
    this.cpuTimePercent = cpuTimePercent;
  }

  public double getTotalCpuTimePercent() {
    return totalCpuTimePercent;
  }

  public void setTotalCpuTimePercent(double totalCpuTimePercent) {
    this.totalCpuTimePercent = totalCpuTimePercent;
  }

  public boolean isInDeadLock() {
    return isInDeadLock;
  }

  /**
   * The accessors isInDeadLock and setInDeadLock expose this flag under the bean property name
   * inDeadLock, not isInDeadLock.
   */
  public void setInDeadLock(boolean inDeadLock) {
    isInDeadLock = inDeadLock;
  }
}
