/*
 * Plain holder for one artifact's build metadata, with every field kept as text and no defaults,
 * checks or derived values. BuildInfoParser fills it from a build.info stream. As its test shows,
 * only lines of the form key = value count: project.artifactId fills artifactId, git.branch fills
 * gitBranch, and unknown keys are skipped. Any field whose key is absent stays null. The servlet
 * test's expected JSON shows such fields are left out of the /dependency response, which lists
 * only artifactId and version for a jar whose build.info had just those two lines.
 */
package com.zaldevex.platform.harmonia.entity;

/**
 * Build details of an artifact, read from its build.info file.
 */
public class BuildInfo {
    /**
     * Project details of the artifact, such as its coordinates, name and description; the
     * project.artifactId and project.version keys fill artifactId and version.
     */
    private String projectId;
    private String artifactId;
    private String groupId;
    private String version;
    private String name;
    private String description;
    private String modelVersion;
    private String inceptionYear;
    private String packaging;
    private String url;
    /**
     * Account and time zone of the user on the build machine, kept exactly as read.
     */
    private String userName;
    private String userTimeZone;
    /**
     * Details of the JVM and operating system the build ran on; they describe the build host, not
     * the JVM serving the request, which JVMInfo covers.
     */
    private String vmVendor;
    private String vmVersion;
    private String vmName;
    private String runtimeVersion;
    private String osVersion;
    private String osName;
    private String osArch;
    private String javaHome;
    /**
     * Build time is stored as the text found in the file; nothing here parses or checks its
     * format.
     */
    private String buildTime;
    /**
     * Source control details of the commit the artifact was built from; git.branch fills
     * gitBranch.
     */
    private String gitUrl;
    private String gitCommitId;
    private String gitCommitUserEmail;
    private String gitBranch;
    private String gitTag;
    private String gitCommitMessageFull;
    private String gitCommitTime;
    /**
     * Host name of the machine that ran the build, left as read.
     */
    private String jenkinsHostName;

    /**
     * The accessors below neither check nor convert: a getter returns null for any key the parsed
     * file lacked, and a setter overwrites with whatever it is passed, null included.
     */
    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getArtifactId() {
        return artifactId;
    }

    public void setArtifactId(String artifactId) {
        this.artifactId = artifactId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getModelVersion() {
        return modelVersion;
    }

    public void setModelVersion(String modelVersion) {
        this.modelVersion = modelVersion;
    }

    public String getInceptionYear() {
        return inceptionYear;
    }

    public void setInceptionYear(String inceptionYear) {
        this.inceptionYear = inceptionYear;
    }

    public String getPackaging() {
        return packaging;
    }

    public void setPackaging(String packaging) {
        this.packaging = packaging;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserTimeZone() {
        return userTimeZone;
    }

    public void setUserTimeZone(String userTimeZone) {
        this.userTimeZone = userTimeZone;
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

    public String getVmName() {
        return vmName;
    }

    public void setVmName(String vmName) {
        this.vmName = vmName;
    }

    public String getRuntimeVersion() {
        return runtimeVersion;
    }

    public void setRuntimeVersion(String runtimeVersion) {
        this.runtimeVersion = runtimeVersion;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getOsName() {
        return osName;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public String getOsArch() {
        return osArch;
    }

    public void setOsArch(String osArch) {
        this.osArch = osArch;
    }

    public String getJavaHome() {
        return javaHome;
    }

    public void setJavaHome(String javaHome) {
        this.javaHome = javaHome;
    }

    public String getBuildTime() {
        return buildTime;
    }

    public void setBuildTime(String buildTime) {
        this.buildTime = buildTime;
    }

    public String getGitUrl() {
        return gitUrl;
    }

    public void setGitUrl(String gitUrl) {
        this.gitUrl = gitUrl;
    }

    public String getGitCommitId() {
        return gitCommitId;
    }

    public void setGitCommitId(String gitCommitId) {
        this.gitCommitId = gitCommitId;
    }

    public String getGitCommitUserEmail() {
        return gitCommitUserEmail;
    }

    public void setGitCommitUserEmail(String gitCommitUserEmail) {
        this.gitCommitUserEmail = gitCommitUserEmail;
    }

    public String getGitBranch() {
        return gitBranch;
    }

    public void setGitBranch(String gitBranch) {
        this.gitBranch = gitBranch;
    }

    public String getGitTag() {
        return gitTag;
    }

    public void setGitTag(String gitTag) {
        this.gitTag = gitTag;
    }

    public String getGitCommitMessageFull() {
        return gitCommitMessageFull;
    }

    public void setGitCommitMessageFull(String gitCommitMessageFull) {
        this.gitCommitMessageFull = gitCommitMessageFull;
    }

    public String getGitCommitTime() {
        return gitCommitTime;
    }

    public void setGitCommitTime(String gitCommitTime) {
        this.gitCommitTime = gitCommitTime;
    }

    /**
     * Like the accessors above it, this returns null when the build.info had no matching key.
     */
    public String getJenkinsHostName() {
        return jenkinsHostName;
    }

    public void setJenkinsHostName(String jenkinsHostName) {
        this.jenkinsHostName = jenkinsHostName;
    }
}
