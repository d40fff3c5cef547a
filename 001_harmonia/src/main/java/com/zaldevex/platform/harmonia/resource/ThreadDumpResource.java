/*
 * Serves a thread report over HTTP GET. It snapshots the CPU time of every live JVM thread and of
 * HotSpot's internal threads, sleeps for a sampling interval, snapshots again and turns the
 * differences into per-thread and total CPU percentages. getThreadResourceSummary drives the
 * sampling, then passes the list to populateThreadDetails, which adds name, group, state and a
 * trimmed stack trace and drops threads that have exited. The list is then sorted by sampled CPU
 * time, highest first. The static MXBeans are shared by every request, and the HotSpot proxy
 * depends on an MBean answering to its name whenever one of its methods is called.
 */
package com.zaldevex.platform.harmonia.resource;

import com.zaldevex.platform.harmonia.entity.ThreadResourceInfo;
import com.zaldevex.platform.harmonia.entity.ThreadResourceSummary;
import com.zaldevex.platform.harmonia.utils.StringUtils;

import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.lang.management.ThreadInfo;
import java.lang.management.ThreadMXBean;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.management.JMX;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

import org.restlet.data.Form;
import org.restlet.resource.Get;

import sun.management.HotspotInternal;
import sun.management.HotspotThreadMBean;

/**
 * <p>线程信息</p>
 * <p>Thread dump，对应以下命令（不能完全等效）：</p>
 * <pre>jstack -l [pid] > thread_dump.txt</pre>
 */
public class ThreadDumpResource extends AbstractResource {
    private static ThreadMXBean THREAD_MX_BEAN = ManagementFactory.getThreadMXBean();
    private static RuntimeMXBean RUNTIME_BEAN = ManagementFactory.getRuntimeMXBean();
    private static MBeanServer BEAN_SERVER = ManagementFactory.getPlatformMBeanServer();
    /**
     * A JMX proxy looks up its target only when a method is invoked, so building it here, before
     * the static block below registers the internal MBean, does not fail at class load.
     */
    private static HotspotThreadMBean HOTSPOT_THREAD_M_BEAN = JMX.newMBeanProxy(
            BEAN_SERVER, objectName("sun.management:type=HotspotThreading"), HotspotThreadMBean.class);

    static {
        try {
            // A failed registration, such as the name already being registered, is printed and
            // swallowed, so class loading continues; if nothing answers to the proxy's name, calls
            // through HOTSPOT_THREAD_M_BEAN will throw.
            BEAN_SERVER.registerMBean(
                    new HotspotInternal(),
                    objectName("sun.management:type=HotspotInternal"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the checked MalformedObjectNameException into an unchecked one so the helper can be
     * used in static field initializers; thrown there, it stops class initialization.
     */
    private static ObjectName objectName(String name) {
        try {
            return new ObjectName(name);
        } catch (MalformedObjectNameException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 获取线程的统计信息，包括 HotSpot 内部线程
     *
     * @return 线程统计信息
     */
    @Get
    public ThreadResourceSummary getThreadResourceSummary() {
        // Both query values are optional; a value that is present but not numeric makes
        // Integer.parseInt throw NumberFormatException, which escapes this method.
        Form form = getRequest().getResourceRef().getQueryAsForm();
        String intervalQuery = form.getFirstValue("interval");
        String stackTraceQuery = form.getFirstValue("stackTrace");
        // CPU占比采样时长：默认为1秒
        int interval = 1000;
        // 堆栈的深度：默认为5层，0为无限制
        int stackTrace = 5;
        if (StringUtils.isNotBlank(intervalQuery)) {
            interval = Integer.parseInt(intervalQuery);
        }
        if (StringUtils.isNotBlank(stackTraceQuery)) {
            stackTrace = Integer.parseInt(stackTraceQuery);
        }

        ThreadResourceSummary threadResourceSummary = new ThreadResourceSummary();

        // 获取进程中的所有线程
        long[] threadIds = THREAD_MX_BEAN.getAllThreadIds();
        // Counted before any thread is dropped, so the totals reported at the end can include
        // threads that populateThreadDetails later removes.
        int threadCount = threadIds.length;
        // CPU 核数
        int processorCount = Runtime.getRuntime().availableProcessors();
        // 获取 HotSpot 内部线程的数目（结果未使用）
        HOTSPOT_THREAD_M_BEAN.getInternalThreadCount();
        // 获取内部线程CPU时间，HOTSPOT 线程，如 VMThread
        Map<String, Long> hotSpotThreads = HOTSPOT_THREAD_M_BEAN.getInternalThreadCpuTimes();

        boolean canCPUTimeBeMeasured;
        try {
            // 判断系统对线程CPU的支持性，如果支持，可用于监测CPU使用率
            canCPUTimeBeMeasured = THREAD_MX_BEAN.isThreadCpuTimeSupported()
                    && THREAD_MX_BEAN.isThreadCpuTimeEnabled();
        } catch (UnsupportedOperationException e) {
            // When CPU time cannot be measured, every cpuTime stays 0 and the sleep, sums and
            // percentages are all skipped, leaving those summary fields unset.
            canCPUTimeBeMeasured = false;
        }

        List<ThreadResourceInfo> infoList = new ArrayList<ThreadResourceInfo>();
        // 用于比较的上下文，时间单位为：ms
        long cpuTime = 0L;

        for (long threadId : threadIds) {
            if (canCPUTimeBeMeasured) {
                // Converts nanoseconds to milliseconds. cpuTime is not reset per thread; a thread
                // that has already ended reports -1, and -1 / 1000000 is 0 in integer division, so
                // its start value is 0.
                cpuTime = THREAD_MX_BEAN.getThreadCpuTime(threadId) / 1000000;
            }
            // 创建线程信息
            ThreadResourceInfo resourceInfo = new ThreadResourceInfo(threadId, cpuTime);
            infoList.add(resourceInfo);
        }

        // 检测死锁
        long[] deadlockedThreadsId = THREAD_MX_BEAN.findDeadlockedThreads();
        // 系统总运行时间
        long totalServerRunTime = System.currentTimeMillis() - RUNTIME_BEAN.getStartTime();

        // 采样间隔内的CPU时间总和（ms）
        long sumCpuUsage = 0;
        // 启动至今的CPU时间总和（ms）
        long sumCpuUsageFromStart = 0;
        double cpuUsagePercent = 0D;
        double cpuUsageFromStartPercent = 0D;

        if (canCPUTimeBeMeasured) {
            if (interval > 0) {
                try {
                    // The sleep is the sampling window. An interrupt ends it early, but the
                    // percentages still divide by the full interval. A zero or negative interval
                    // skips both the sleep and the per-interval percentages.
                    Thread.sleep(interval);
                } catch (InterruptedException ignore) {
                }
            }
            for (ThreadResourceInfo info : infoList) {
                // 统计线程系统CPU时间
                cpuTime = THREAD_MX_BEAN.getThreadCpuTime(info.getThreadId()) / 1000000;
                // The second reading minus the first is the CPU used in the window. A non-positive
                // reading, for example from an ended thread, gives a delta of 0 rather than a
                // negative value.
                if (cpuTime > 0) {
                    info.setCpuTime(cpuTime - info.getCpuTime());
                } else {
                    info.setCpuTime(0L);
                }
                // 设置采样间隔内的CPU占用百分率
                if (interval > 0) {
                    // This is the share of all cores over the window: with interval 1000, 4 cores
                    // and a 500 ms delta, 500 * 100 / 4000 = 12.5 percent. Each share is added
                    // into cpuUsagePercent.
                    info.setCpuTimePercent(info.getCpuTime() * 100D / (interval * processorCount));
                    cpuUsagePercent += info.getCpuTimePercent();
                }

                // 统计系统开始到现在的CPU时间
                info.setTotalCpuTime(cpuTime);
                // 启动至今的CPU占用百分率
                if (totalServerRunTime > 0) {
                    // The second reading serves as lifetime CPU time, measured against wall time
                    // since JVM start multiplied by the core count: 2000 ms over 10000 ms on 4
                    // cores gives 2000 * 100 / 40000 = 5 percent.
                    info.setTotalCpuTimePercent(info.getTotalCpuTime() * 100D / (totalServerRunTime * processorCount));
                    cpuUsageFromStartPercent += info.getTotalCpuTimePercent();
                }

                sumCpuUsage += info.getCpuTime();
                sumCpuUsageFromStart += info.getTotalCpuTime();

                // 标记死锁线程
                if (deadlockedThreadsId != null) {
                    // findDeadlockedThreads returns null when no thread is deadlocked. Marking
                    // happens only inside this CPU-measurable branch.
                    for (long id : deadlockedThreadsId) {
                        if (info.getThreadId() == id) {
                            info.setInDeadLock(true);
                        }
                    }
                }
            }

            // Internal threads have no Java thread id, so each gets a new entry with id 0 and its
            // map key as its name; having a name already keeps populateThreadDetails from looking
            // it up.
            if (!hotSpotThreads.isEmpty()) {
                // 获取采样间隔后的内部线程CPU时间
                Map<String, Long> currentHotSpotThreads = HOTSPOT_THREAD_M_BEAN.getInternalThreadCpuTimes();

                // 初始化HotSpotThreads信息
                for (Map.Entry<String, Long> entry : hotSpotThreads.entrySet()) {
                    // 采样开始时的CPU时间
                    ThreadResourceInfo info = new ThreadResourceInfo(0L, entry.getValue() / 1000000);
                    // 统计线程系统CPU时间
                    cpuTime = currentHotSpotThreads.getOrDefault(entry.getKey(), 0L) / 1000000;
                    // A name missing from the second map reads as 0, and like any non-positive
                    // reading it yields a delta of 0.
                    if (cpuTime > 0) {
                        info.setCpuTime(cpuTime - info.getCpuTime());
                    } else {
                        info.setCpuTime(0L);
                    }
                    // 设置采样间隔内的CPU占用百分率
                    if (interval > 0) {
                        info.setCpuTimePercent(info.getCpuTime() * 100D / (interval * processorCount));
                        cpuUsagePercent += info.getCpuTimePercent();
                    }

                    // 统计系统开始到现在的CPU时间
                    info.setTotalCpuTime(cpuTime);
                    // 启动至今的CPU占用百分率
                    if (totalServerRunTime > 0) {
                        info.setTotalCpuTimePercent(info.getTotalCpuTime() * 100D / (totalServerRunTime * processorCount));
                        cpuUsageFromStartPercent += info.getTotalCpuTimePercent();
                    }

                    info.setName(entry.getKey());
                    infoList.add(info);

                    sumCpuUsage += info.getCpuTime();
                    sumCpuUsageFromStart += info.getTotalCpuTime();
                }
            }

            threadResourceSummary.setSumCpuUsage(sumCpuUsage);
            threadResourceSummary.setSumCpuUsageFromStart(sumCpuUsageFromStart);
            threadResourceSummary.setCpuUsagePercent(cpuUsagePercent);
            threadResourceSummary.setCpuUsageFromStartPercent(cpuUsageFromStartPercent);
        }

        // 填充线程的详细信息
        populateThreadDetails(infoList, stackTrace);

        threadResourceSummary.setIntervalSize(interval);
        threadResourceSummary.setTotalThreads(threadCount);
        // Active and total threads are both set to the initial id count.
        threadResourceSummary.setActiveThreads(threadCount);
        // CPU核数
        threadResourceSummary.setServerCoreCount(processorCount);

        // 按照CPU耗时降序排序
        Collections.sort(infoList, new ThreadResourceComparator("cpuUsage"));
        // The list was sorted just above by sampled delta, largest first, with internal threads
        // mixed in. Without CPU measurement all deltas are 0, and since Collections.sort is
        // stable, insertion order is kept.
        threadResourceSummary.setThreadsInfo(infoList);

        return threadResourceSummary;
    }

    /**
     * 创建线程详细的线程信息
     * <p>不获取对象引用的栈信息</p>
     *
     * @param resourceInfoList 待填充的线程信息，已结束的线程会从中移除
     * @param stackTraceLen    堆栈深度，0为无限制
     */
    private void populateThreadDetails(List<ThreadResourceInfo> resourceInfoList, int stackTraceLen) {
        // Enumerating from the root group reaches every thread in the group tree, not only those
        // in the caller's group.
        ThreadGroup topGroup = getTopThreadGroup();

        // activeCount is only an estimate, and threads can exit before enumerate runs, so some
        // array slots may stay null; hence the null check below.
        int threadCount = topGroup.activeCount();
        Thread[] threads = new Thread[threadCount];
        topGroup.enumerate(threads);

        // 已经离去的线程
        Collection<ThreadResourceInfo> goneThreads = null;
        // Each entry is matched by id against every enumerated thread. Thread ids are positive, so
        // the id 0 given to HotSpot internal entries never matches.
        for (ThreadResourceInfo resourceInfo : resourceInfoList) {
            for (int i = 0; i < threadCount; i++) {
                Thread thread = threads[i];
                if (thread != null
                        && resourceInfo.getThreadId() == thread.getId()) {
                    resourceInfo.setName(thread.getName());
                    // 线程组
                    resourceInfo.setGroup(thread.getThreadGroup().getName());
                    // 线程状态
                    resourceInfo.setState(thread.getState().name());

                    StackTraceElement[] stackTraceElements = thread.getStackTrace();

                    // A limit of 0 keeps the whole trace; otherwise the smaller of trace length
                    // and limit is kept. A 12-frame trace with limit 5 keeps 5 frames, and a
                    // 3-frame trace keeps 3.
                    int length = stackTraceLen == 0 ? stackTraceElements.length :
                            (stackTraceElements.length < stackTraceLen ? stackTraceElements.length : stackTraceLen);
                    List<String> list = new ArrayList<String>();
                    for(int e = 0; e < length; e++) {
                        list.add(stackTraceElements[e].toString());
                    }

                    resourceInfo.setStackTrace(list);
                }
            }
            // 线程组中未找到的线程，通过 ThreadMXBean 获取
            if (resourceInfo.getName() == null) {
                // Threads the enumeration did not yield fall back to the MXBean, which sets no
                // group. A depth of 0 becomes Integer.MAX_VALUE to mean unlimited.
                ThreadInfo info = THREAD_MX_BEAN.getThreadInfo(resourceInfo.getThreadId(), stackTraceLen == 0 ? Integer.MAX_VALUE : stackTraceLen);
                // getThreadInfo returns null for a thread that is no longer alive; such entries
                // are collected here and removed after the loop.
                if (info != null) {
                    // 线程名称
                    resourceInfo.setName(info.getThreadName());
                    // 线程状态
                    resourceInfo.setState(info.getThreadState().name());

                    List<String> list = new ArrayList<String>();
                    for(StackTraceElement element : info.getStackTrace()) {
                        list.add(element.toString());
                    }
                    resourceInfo.setStackTrace(list);
                } else {
                    // 已离线的线程
                    if (goneThreads == null) {
                        goneThreads = new ArrayList<ThreadResourceInfo>();
                    }
                    goneThreads.add(resourceInfo);
                }
            }
        }

        // Removal waits until after the loop, because removing from the list while a for-each
        // iterates it would throw ConcurrentModificationException.
        if (goneThreads != null) {
            for (ThreadResourceInfo info : goneThreads) {
                resourceInfoList.remove(info);
            }
        }
    }

    /**
     * Get the top level ThreadGroup.
     *
     * @return the root thread group
     */
    private ThreadGroup getTopThreadGroup() {
        ThreadGroup topGroup;
        ThreadGroup group = Thread.currentThread().getThreadGroup();

        // Walks parent links until a group has no parent; that group is the root of the tree.
        while ((topGroup = group.getParent()) != null) {
            group = topGroup;
        }
        return group;
    }

}
