/*
 * Declares a single no-argument init hook for startup work.
 */
package com.zaldevex.platform.tesla.kernel;

/**
 * 初始化.
 */
public interface Initializer {
    void init();
}
