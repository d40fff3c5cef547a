/*
 * Returns the names of the regular files directly inside the directory named by the
 * zaldevex.log.home system property. A blank property, or a path that is not an existing
 * directory, gives an empty list and logs a warning.
 */
package com.zaldevex.platform.harmonia.resource;

import com.zaldevex.platform.harmonia.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.restlet.resource.Get;

/**
 * <P>
 * 获取应用的日志文件列表的Resource
 * </P>
 */
public class LogPathResource extends AbstractResource {

    @Get
    public List<String> getLog() {

        List<String> logs = new ArrayList<String>();
        String logPath = System.getProperty("zaldevex.log.home");
        if (StringUtils.isBlank(logPath)) {
            getLogger().log(Level.WARNING, "zaldevex.log.home is not set");
            return logs;
        }

        try {

            File logFile = new File(logPath);
            if (logFile.exists() && logFile.isDirectory()) {
                File[] files = logFile.listFiles();
                // listFiles can return null on an I/O error. The loop would then throw, and the
                // catch below returns the list still empty.
                assert files != null;
                for (File file : files) {

                    // Only bare file names are returned, not full paths; subdirectories are
                    // skipped.
                    if (file.exists() && !file.isDirectory()) {
                        logs.add(file.getName());
                    }

                }

            } else {
                getLogger().log(Level.WARNING, "zaldevex.log.home is not configured or wrong value: " + logPath);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return logs;
    }


}
