package com.zaldevex.platform.tesla.kernel.exception;

/**
 * Unchecked failure raised while the kernel starts up.
 */
public class InitException extends RuntimeException {

    /**
     * Fixed because exceptions are Serializable through Throwable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The only constructor, so every InitException is built with a cause argument.
     */
    public InitException(String message, Throwable cause) {
        super(message, cause);
    }
}
