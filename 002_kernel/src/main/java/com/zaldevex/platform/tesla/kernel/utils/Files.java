package com.zaldevex.platform.tesla.kernel.utils;

import java.io.File;
import java.io.IOException;

/**
 * File helpers.
 */
public class Files {

    /**
     * One shared instance, which holds no state.
     */
    private static final Files IO = new Files();

    public static Files forIO() {
        return IO;
    }

    /**
     * Reads the whole file as text in the given charset.
     */
    public String readFrom(File file, String charsetName) throws IOException {
        // An unknown charsetName throws UnsupportedEncodingException, an IOException. The whole
        // file is held in memory.
        return new String(java.nio.file.Files.readAllBytes(file.toPath()), charsetName);
    }
}
