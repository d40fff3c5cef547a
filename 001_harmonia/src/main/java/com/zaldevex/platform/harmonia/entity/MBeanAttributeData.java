/*
 * One row of the attribute list that /mbean/{mbid} returns. The bootstrap test reads name and
 * value from it. A long attribute set to 42 comes back as the text "42", so value holds the text
 * form rather than the typed value.
 */
package com.zaldevex.platform.harmonia.entity;

/**
 * One attribute of an MBean; value is the text of the attribute, null when unreadable.
 */
public class MBeanAttributeData {
    private String name;
    private boolean readable;
    private String value;
    private String type;
    private boolean writable;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isReadable() {
        return readable;
    }

    public void setReadable(boolean readable) {
        this.readable = readable;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isWritable() {
        return writable;
    }

    public void setWritable(boolean writable) {
        this.writable = writable;
    }
}
