/*
 * Data holder naming one jar together with its BuildInfo; both fields start null until their
 * setters are called.
 */
package com.zaldevex.platform.harmonia.entity;

public class DependencyJar {
    private String name;
    private BuildInfo buildInfo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BuildInfo getBuildInfo() {
        return buildInfo;
    }

    public void setBuildInfo(BuildInfo buildInfo) {
        this.buildInfo = buildInfo;
    }
}
