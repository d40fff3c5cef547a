/*
 * Lists the jar files in the web application's WEB-INF/lib directory. For each jar with a
 * build.info entry at its root, it attaches the build details parsed from that entry. The web root
 * comes from ServletContextHolder. When there is no servlet context, or the lib directory cannot
 * be listed, the result is an empty DependencyInfo whose jar list was never set.
 */
package com.zaldevex.platform.harmonia.resource;

import com.zaldevex.platform.harmonia.entity.BuildInfo;
import com.zaldevex.platform.harmonia.entity.DependencyInfo;
import com.zaldevex.platform.harmonia.entity.DependencyJar;
import com.zaldevex.platform.harmonia.utils.BuildInfoParser;
import com.zaldevex.platform.harmonia.utils.ServletContextHolder;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.servlet.ServletContext;

import org.restlet.resource.Get;

/**
 * <P>
 * 依赖jar包声明文件内容抽取
 * </P>
 */
public class DependencyResource extends AbstractResource {

    /**
     * Entry name looked up inside each jar, relative to the jar's root.
     */
    private static final String BUILDINFO_PATH = "build.info";

    /**
     * Restful Get
     * Method 获取依赖信息
     *
     * @return dependencyInfo
     */
    @Get
    public DependencyInfo getDepInfo() {
        DependencyInfo dependencyInfo = new DependencyInfo();
        ServletContext servletContext = ServletContextHolder.getServletContext();
        // Without a servlet context there is no real path to resolve, so an empty result is
        // returned at once.
        if (null == servletContext) {
            return dependencyInfo;
        }
        String warRoot = servletContext.getRealPath("/");

        //依赖jar包的路径
        File libPath = new File(warRoot, "WEB-INF/lib/");

        //过滤jar包
        File[] jarFiles = libPath.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                // Only regular files whose names end in .jar are kept; subdirectories and other
                // files are skipped.
                return pathname.isFile() && pathname.getName().endsWith(".jar");
            }
        });
        // listFiles returns null when the path is not a directory or cannot be read.
        if (null == jarFiles) {
            return dependencyInfo;
        }

        List<DependencyJar> dependencyJarList = new ArrayList<DependencyJar>();
        for (File jar : jarFiles) {
            JarFile jarFile = null;
            try {
                DependencyJar dependencyJar = new DependencyJar();
                dependencyJar.setName(jar.getName());
                jarFile = new JarFile(jar);
                JarEntry jarEntry = jarFile.getJarEntry(BUILDINFO_PATH);
                // A jar without build.info still goes into the list, just with no build info set.
                if (null != jarEntry) {
                    InputStream is = jarFile.getInputStream(jarEntry);
                    BuildInfo buildInfo = BuildInfoParser.parse(is);
                    dependencyJar.setBuildInfo(buildInfo);
                }
                // A jar is added only after opening and parsing succeed. A jar that throws an
                // IOException is logged and left out of the list.
                dependencyJarList.add(dependencyJar);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closing the JarFile in finally releases the file handle whether or not parsing
                // threw. Closing it also closes the entry stream opened from it.
                if (jarFile != null) {
                    try {
                        jarFile.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
        dependencyInfo.setDependencyJarList(dependencyJarList);

        return dependencyInfo;
    }

}
