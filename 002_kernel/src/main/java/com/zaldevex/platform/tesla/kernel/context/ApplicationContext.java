package com.zaldevex.platform.tesla.kernel.context;

/**
 * 应用环境信息。
 */
public interface ApplicationContext {

    /**
     * 获取环境信息.
     */
    public Env getEnvironment();

    /**
     * 应用名.
     */
    public String getAppName();
}
