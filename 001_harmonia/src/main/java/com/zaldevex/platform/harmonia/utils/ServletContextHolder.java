package com.zaldevex.platform.harmonia.utils;

import javax.servlet.ServletContext;

/**
 * Keeps the ServletContext of the hosting web application; null when harmonia runs on its own.
 */
public class ServletContextHolder {
    /**
     * volatile, so a context set while the servlet initialises is seen by request threads without
     * locking.
     */
    private static volatile ServletContext servletContext;

    public static ServletContext getServletContext() {
        return servletContext;
    }

    public static void setServletContext(ServletContext servletContext) {
        ServletContextHolder.servletContext = servletContext;
    }
}
