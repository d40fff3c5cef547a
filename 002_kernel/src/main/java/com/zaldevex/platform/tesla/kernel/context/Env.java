/*
 * Names the deployment environments, each tied to the lowercase string that toString returns and
 * getEnv matches against.
 */
package com.zaldevex.platform.tesla.kernel.context;

/**
 * 环境.
 */
public enum Env {
    PROD("prod"), DEV("dev"), FEATURE("feature"), STAGING("staging"), PREPROD("preprod");

    String value;

    Env(String value) {
        this.value = value;
    }

    public static Env getEnv(String name) {

        // Matching is exact and case-sensitive: "preprod" gives PREPROD, while "PreProd", null or
        // any other text falls through to null.
        if (Env.PROD.toString().equals(name)) {
            return Env.PROD;
        } else if (Env.DEV.toString().equals(name)) {
            return Env.DEV;
        } else if (Env.FEATURE.toString().equals(name)) {
            return Env.FEATURE;
        } else if (Env.STAGING.toString().equals(name)) {
            return Env.STAGING;
        } else if (Env.PREPROD.toString().equals(name)) {
            return Env.PREPROD;
        }

        return null;
    }


    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Enum#toString()
     */
    @Override
    public String toString() {
        return value;
    }


}
