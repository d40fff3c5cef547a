/*
 * Turns a text listing of build details, one "key = value" pair per line, into a BuildInfo filled
 * from a fixed set of recognised keys. The stream overload does the parsing and leaves the stream
 * open. The File overload opens the file, delegates to the stream overload and closes the file
 * afterwards. Both overloads report failure by printing the stack trace and returning null instead
 * of throwing, so callers must check for null.
 */
package com.zaldevex.platform.harmonia.utils;

import com.zaldevex.platform.harmonia.entity.BuildInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class BuildInfoParser {
    /**
     * A null stream yields null; fields whose key never appears keep whatever value new
     * BuildInfo() gave them.
     */
    public static BuildInfo parse(InputStream inputStream) {
        if (null == inputStream) {
            return null;
        }
        BuildInfo buildInfo = new BuildInfo();
        try {
            // Decodes with the platform default charset. The reader is not closed here, so the
            // caller keeps ownership of the stream.
            BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = br.readLine()) != null) {
                // The separator is exactly space, equals, space: "project.version = 1.2.0" gives
                // key "project.version" and value "1.2.0", while "project.version=1.2.0" gives one
                // element and is skipped. Only the text before any second " = " becomes the value.
                String[] pars = line.split(" = ");
                // split drops trailing empty pieces, so "project.url = " also has length 1 and
                // leaves the field unset.
                if (pars.length > 1) {
                    String key = pars[0];
                    String value = pars[1];
                    // Keys must match exactly, including case and any leading whitespace.
                    // Unrecognised keys are ignored, and a repeated key overwrites the earlier
                    // value.
                    if (key.equals("project.id")) {
                        buildInfo.setProjectId(value);
                    } else if (key.equals("project.artifactId")) {
                        buildInfo.setArtifactId(value);
                    } else if (key.equals("project.groupId")) {
                        buildInfo.setGroupId(value);
                    } else if (key.equals("project.version")) {
                        buildInfo.setVersion(value);
                    } else if (key.equals("project.name")) {
                        buildInfo.setName(value);
                    } else if (key.equals("project.description")) {
                        buildInfo.setDescription(value);
                    } else if (key.equals("project.modelVersion")) {
                        buildInfo.setModelVersion(value);
                    } else if (key.equals("project.inceptionYear")) {
                        buildInfo.setInceptionYear(value);
                    } else if (key.equals("project.packaging")) {
                        buildInfo.setPackaging(value);
                    } else if (key.equals("project.url")) {
                        buildInfo.setUrl(value);
                    } else if (key.equals("user.name")) {
                        buildInfo.setUserName(value);
                    } else if (key.equals("user.timezone")) {
                        buildInfo.setUserTimeZone(value);
                    } else if (key.equals("java.vm.vendor")) {
                        buildInfo.setVmVendor(value);
                    } else if (key.equals("java.vm.version")) {
                        buildInfo.setVmVersion(value);
                    } else if (key.equals("java.vm.name")) {
                        buildInfo.setVmName(value);
                    }else if (key.equals("java.runtime.version")) {
                        buildInfo.setRuntimeVersion(value);
                    } else if (key.equals("os.version")) {
                        buildInfo.setOsVersion(value);
                    } else if (key.equals("os.name")) {
                        buildInfo.setOsName(value);
                    } else if (key.equals("os.arch")) {
                        buildInfo.setOsArch(value);
                    }else if (key.equals("JAVA_HOME")) {
                        buildInfo.setJavaHome(value);
                    }else if (key.equals("build.time")) {
                        buildInfo.setBuildTime(value);
                    } else if (key.equals("git.url")) {
                        buildInfo.setGitUrl(value);
                    } else if (key.equals("git.commit.id")) {
                        buildInfo.setGitCommitId(value);
                    } else if (key.equals("git.commit.user.email")) {
                        buildInfo.setGitCommitUserEmail(value);
                    } else if (key.equals("git.branch")) {
                        buildInfo.setGitBranch(value);
                    } else if (key.equals("git.tags")) {
                        buildInfo.setGitTag(value);
                    } else if (key.equals("git.commit.message.full")) {
                        buildInfo.setGitCommitMessageFull(value);
                    } else if (key.equals("git.commit.time")) {
                        buildInfo.setGitCommitTime(value);
                    } else if (key.equals("jenkins.hostname")) {
                        buildInfo.setJenkinsHostName(value);
                    }
                }
            }
            return buildInfo;
        } catch (Exception e) {
            // A read failure discards the partly filled object and the method yields null.
            e.printStackTrace();
            return null;
        }
    }

    public static BuildInfo parse(File file) {
        // Declared outside the try so the finally block can close it. It stays null if opening the
        // file fails.
        InputStream is = null;
        try {
            is = new FileInputStream(file);
            return parse(is);
        }catch (Exception ex){
            // Reached mainly when opening fails, for example when the file is missing, because
            // parse(InputStream) catches its own errors.
            ex.printStackTrace();
            return null;
        }finally {
            // Closing here keeps the stream overload from closing streams it does not own.
            if(is != null){
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
