package com.zaldevex.platform.host;

import com.zaldevex.platform.tesla.config.jmx.TeslaConfig;
import com.zaldevex.platform.tesla.kernel.ZaldevexKernelInitializer;

import java.lang.management.ManagementFactory;

import javax.management.JMException;
import javax.management.ObjectName;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * Stand-in for the host web application's start-up: loads the kernel's application context and
 * registers the configuration MBean that harmonia calls; unregisters it at stop.
 */
public class HostContextListener implements ServletContextListener {

    @Override
    public void contextInitialized(ServletContextEvent event) {
        new ZaldevexKernelInitializer().init();
        try {
            ManagementFactory.getPlatformMBeanServer().registerMBean(new TeslaConfig(), new ObjectName(TeslaConfig.OBJECT_NAME));
        } catch (JMException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void contextDestroyed(ServletContextEvent event) {
        try {
            ManagementFactory.getPlatformMBeanServer().unregisterMBean(new ObjectName(TeslaConfig.OBJECT_NAME));
        } catch (JMException e) {
            throw new IllegalStateException(e);
        }
    }
}
