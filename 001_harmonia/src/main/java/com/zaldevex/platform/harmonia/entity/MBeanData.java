/*
 * Data holder for one MBean: its name, its description and a list of MBeanAttributeData; every
 * field starts null.
 */
package com.zaldevex.platform.harmonia.entity;

import java.util.List;

public class MBeanData {
    private String name;
    private String description;
    /**
     * Spelled atrributes; the getter and setter use the same spelling, so the bean property is
     * also named atrributes.
     */
    private List<MBeanAttributeData> atrributes;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<MBeanAttributeData> getAtrributes() {
        return atrributes;
    }

    public void setAtrributes(List<MBeanAttributeData> atrributes) {
        this.atrributes = atrributes;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
