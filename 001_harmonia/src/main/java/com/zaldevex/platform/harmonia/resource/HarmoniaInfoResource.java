/*
 * Builds one HarmoniaInfo snapshot for a GET from three parts: JVM details with memory figures,
 * build details parsed from build.info at the class path root, and host and operating system
 * details. Each part comes from its own private method. The build part is null when the file is
 * missing or fails to parse. A failed local host lookup leaves the host empty, so the response is
 * still returned in both cases.
 */
package com.zaldevex.platform.harmonia.resource;

import com.zaldevex.platform.harmonia.entity.BuildInfo;
import com.zaldevex.platform.harmonia.entity.HarmoniaInfo;
import com.zaldevex.platform.harmonia.entity.JVMInfo;
import com.zaldevex.platform.harmonia.entity.SystemInfo;
import com.zaldevex.platform.harmonia.utils.BuildInfoParser;
import com.zaldevex.platform.harmonia.utils.TimeUtil;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import org.restlet.resource.Get;

public class HarmoniaInfoResource extends AbstractResource {

    @Get
    public HarmoniaInfo getHarmoniaInfo() {
        // The three collectors share no state, so their order does not change the result.
        JVMInfo jvmInfo = getJVMInfo();
        BuildInfo buildInfo = getBuildInfo();
        SystemInfo systemInfo = getSystemInfo();
        HarmoniaInfo info = new HarmoniaInfo();
        info.setSystemInfo(systemInfo);
        info.setBuildInfo(buildInfo);
        info.setJvmInfo(jvmInfo);
        return info;
    }


    /**
     * 获取jvm信息
     *
     * @return JVMInfo
     */
    private JVMInfo getJVMInfo() {

        JVMInfo jvmInfo = new JVMInfo();

        String javaHome = System.getProperty("java.home");
        String javaVersion = System.getProperty("java.version");
        String javaVendor = System.getProperty("java.vendor");
        String javaVendorURL = System.getProperty("java.vendor.url");
        String name = System.getProperty("java.vm.name");
        String vmVendor = System.getProperty("java.vm.vendor");
        String vmversion = System.getProperty("java.vm.version");

        jvmInfo.setJavaHome(javaHome);
        jvmInfo.setVersion(javaVersion);
        jvmInfo.setVendor(javaVendor);
        jvmInfo.setVendorUrl(javaVendorURL);
        jvmInfo.setVmName(name);
        jvmInfo.setVmVendor(vmVendor);
        jvmInfo.setVmVersion(vmversion);

        RuntimeMXBean mxBean = ManagementFactory.getRuntimeMXBean();
        // These are the flags the JVM was launched with, not the arguments passed to the
        // application's main method.
        List<String> inputArguments = mxBean.getInputArguments();
        jvmInfo.setInputArguments(inputArguments);

        Runtime runtime = Runtime.getRuntime();
        // All memory figures are whole megabytes, truncated by integer division. For example,
        // 536870912 bytes gives 512.
        final long maxMemory = runtime.maxMemory() / 1024L / 1024L;
        final long totalMemory = runtime.totalMemory() / 1024L / 1024L;
        final long freeMemory = runtime.freeMemory() / 1024L / 1024L;
        // Used memory is the occupied part of the heap currently allocated.
        final long usedMemory = totalMemory - freeMemory;
        // Usable memory adds the heap not yet allocated to the free part of the allocated heap.
        // For example, max 1024, total 256 and free 56 gives 1024 - 256 + 56 = 824.
        final long usableMemory = maxMemory - totalMemory + freeMemory;

        jvmInfo.setMaxMemory(maxMemory + "MB");
        jvmInfo.setTotalMemory(totalMemory + "MB");
        jvmInfo.setFreeMemory(freeMemory + "MB");
        jvmInfo.setUsedMemory(usedMemory + "MB");
        jvmInfo.setUsableMemory(usableMemory + "MB");

        return jvmInfo;
    }


    /**
     * 获取builid信息
     *
     * @return BuildInfo
     */
    private BuildInfo getBuildInfo() {
        BuildInfo buildInfo;
        try {
            // getResource("") resolves the class path root of this class's loader. If it returns
            // null, the getPath call throws, and the catch below turns that into a null result.
            String path = this.getClass().getClassLoader().getResource("").getPath() + "build.info";
            File file = new File(path);
            if (!file.exists()) {
                getLogger().log(Level.WARNING, "getBuildInfo end failure because build.info does not exist!");
                return null;
            }
            buildInfo = BuildInfoParser.parse(file);
        } catch (Exception e) {
            getLogger().log(Level.WARNING, "getBuildInfo end failed");
            return null;
        }
        return buildInfo;
    }


    /**
     * 获取系统信息
     *
     * @return SystemInfo
     */
    private SystemInfo getSystemInfo() {
        SystemInfo systemInfo = new SystemInfo();
        // Starts empty so that a failed lookup still sends a host field.
        String host = "";
        try {
            InetAddress inetAddress = InetAddress.getLocalHost();
            // getHostAddress gives the textual IP address of the local host, not its name.
            host = inetAddress.getHostAddress();
        } catch (UnknownHostException e) {
            getLogger().log(Level.WARNING, "get host failed");
        }

        RuntimeMXBean bean = ManagementFactory.getRuntimeMXBean();

        String osName = System.getProperty("os.name");
        String osVersion = System.getProperty("os.version");
        String osArch = System.getProperty("os.arch");
        String userName = System.getProperty("user.name");
        String userHome = System.getProperty("user.home");
        String userDir = System.getProperty("user.dir");
        String hostTime = TimeUtil.getDefaultTimeSd();
        // The runtime bean reports the JVM start time in milliseconds since the epoch, and that
        // value is wrapped in a Date for formatting.
        String startTime = TimeUtil.formatDateToString_sd(new Date(bean.getStartTime()));

        systemInfo.setHost(host);
        systemInfo.setHostTime(hostTime);
        systemInfo.setOsArch(osArch);
        systemInfo.setUserDir(userDir);
        systemInfo.setUserName(userName);
        systemInfo.setUserHome(userHome);
        // Name and version are joined with two spaces, for example "Linux  5.4.0".
        systemInfo.setOs(osName + "  " + osVersion);
        // This field is always sent as an empty string.
        systemInfo.setMinUsedStaticVMMemory("");
        systemInfo.setStartTime(startTime);

        return systemInfo;
    }


}
