/*
 * Writes a heap dump of the running JVM through the HotSpot diagnostic MXBean and reports the
 * outcome. Success gives code 0 with the dump file path; failure gives code 1 with the exception
 * message. The "live" query parameter chooses whether only reachable objects are dumped. The file
 * goes into the directory named by the zaldevex.log.home system property, or /tmp if that is
 * unusable.
 */
package com.zaldevex.platform.harmonia.resource;

import com.sun.management.HotSpotDiagnosticMXBean;
import com.zaldevex.platform.harmonia.entity.HeapDumpStatus;
import com.zaldevex.platform.harmonia.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;

import javax.management.MBeanServer;

import org.restlet.data.Form;
import org.restlet.resource.Get;

public class HeapDumpResource extends AbstractResource {

    @Get
    public HeapDumpStatus heapDump() {

        Form form = getRequest().getResourceRef().getQueryAsForm();
        String liveQuery = form.getFirstValue("live");

        // Defaults to dumping only live objects. Any non-blank value other than "true" (in any
        // letter case) turns this off, so live=no dumps every object.
        boolean live = true;

        if (StringUtils.isNotBlank(liveQuery)) {

            live = Boolean.parseBoolean(liveQuery);
        }

        HeapDumpStatus result = new HeapDumpStatus();
        MBeanServer server = ManagementFactory.getPlatformMBeanServer();

        String logPath = System.getProperty("zaldevex.log.home");
        if (StringUtils.isNotBlank(logPath)) {
            File logDir = new File(logPath);
            // A path that names a file, or that does not exist at all, fails isDirectory and also
            // falls back to /tmp.
            if (!logDir.isDirectory()) {
                getLogger().log(Level.WARNING, "配置的 zaldevex.log.home 是文件, 不是目录");
                logPath = "/tmp";
            }
        } else {
            getLogger().log(Level.WARNING, "获取日志地址失败, 请配置-Dzaldevex.log.home");
            logPath = "/tmp";
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSSS");
        // The timestamp separates successive dump names. The SSSS field pads milliseconds to four
        // digits.
        String filename = logPath + "/harmonia_dump_" + sdf.format(new Date()) + ".hprof";
        getLogger().log(Level.ALL, "读取log路径失败！");

        try {
            HotSpotDiagnosticMXBean bean = ManagementFactory
                    .newPlatformMXBeanProxy(server,
                            "com.sun.management:type=HotSpotDiagnostic", HotSpotDiagnosticMXBean.class);
            // dumpHeap throws IOException when the target file already exists or cannot be
            // written. That case gives code 1.
            bean.dumpHeap(filename, live);
            result.setCode(0);
            result.setMsg(filename);

        } catch (IOException e) {
            result.setCode(1);
            result.setMsg(e.getMessage());
            getLogger().log(Level.SEVERE, "操作 heapdump 失败, ", e);


        }

        return result;
    }
}
