/*
 * Lazily builds one shared ApplicationContextImpl with double-checked locking. The volatile field
 * lets other threads see the finished object, and a failing constructor leaves the field null, so
 * a later call tries again.
 */
package com.zaldevex.platform.tesla.kernel.context;

public class ZaldevexApplicationContextFactory {

    private static volatile ApplicationContext applicationContext;
    private static Object lock = new Object();

    /**
     * 单例.
     */
    public static ApplicationContext getInstance() {
        if (null == applicationContext) {
            synchronized (lock) {
                if (null == applicationContext) {
                    applicationContext = new ApplicationContextImpl();
                }
            }
        }

        return applicationContext;
    }
}
