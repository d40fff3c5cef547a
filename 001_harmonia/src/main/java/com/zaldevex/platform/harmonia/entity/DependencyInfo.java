/*
 * Plain data holder pairing one BuildInfo with a list of DependencyJar entries; both fields start
 * null and the setter keeps the given list reference.
 */
package com.zaldevex.platform.harmonia.entity;

import java.util.List;

public class DependencyInfo {
    private BuildInfo buildInfo;
    private List<DependencyJar> dependencyJarList;

    public BuildInfo getBuildInfo() {
        return buildInfo;
    }

    public void setBuildInfo(BuildInfo buildInfo) {
        this.buildInfo = buildInfo;
    }

    public List<DependencyJar> getDependencyJarList() {
        return dependencyJarList;
    }

    public void setDependencyJarList(List<DependencyJar> dependencyJarList) {
        this.dependencyJarList = dependencyJarList;
    }
}
