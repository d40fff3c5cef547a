package com.zaldevex.platform.harmonia.entity;

/**
 * Outcome of a heap dump: code 0 with the file name, or 1 with the error message.
 */
public class HeapDumpStatus {
    /**
     * Check code first: 0 means msg is the path of the written dump file, which lands under
     * zaldevex.log.home.
     */
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
