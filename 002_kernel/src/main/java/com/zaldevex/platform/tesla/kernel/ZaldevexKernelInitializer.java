/*
 * Forces the shared application context to be built at startup and turns any failure into an
 * InitException.
 */
package com.zaldevex.platform.tesla.kernel;

import com.zaldevex.platform.tesla.kernel.context.ZaldevexApplicationContextFactory;
import com.zaldevex.platform.tesla.kernel.exception.InitException;

public class ZaldevexKernelInitializer implements Initializer {

    /**
     * @see com.zaldevex.platform.tesla.kernel.Initializer#init()
     */
    public void init() {
        try {
            // Later calls reuse the stored context, so calling init again does not reread the env
            // file or app.properties.
            ZaldevexApplicationContextFactory.getInstance();
        } catch (Throwable ex) {
            throw new InitException("Error initializing zaldevex application context", ex);
        }
    }
}
