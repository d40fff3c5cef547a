/*
 * Checks that TimeUtil.formatDateToString_sd gives the right text when eight threads call it at
 * once, each with its own date.
 */
package com.zaldevex.platform.harmonia.utils;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;

public class TimeUtilTest {

    @Test
    public void threadsFormattingAtOnceEachGetTheirOwnTime() throws Exception {
        ExecutorService pool = Executors.newFixedThreadPool(8);
        try {
            List<Future<String>> results = new ArrayList<Future<String>>();
            for (int t = 0; t < 8; t++) {
                // 86400000 ms is one day, so the dates lie 400 days apart and each thread expects
                // different text; any mixing between calls would surface as a mismatch.
                Date date = new Date(t * 86400000L * 400);
                String expected = TimeUtil.formatDateToString_sd(date);
                results.add(pool.submit(() -> {
                    for (int i = 0; i < 20000; i++) {
                        assertEquals(expected, TimeUtil.formatDateToString_sd(date));
                    }
                    return expected;
                }));
            }
            for (Future<String> result : results) {
                // get rethrows a failed assertion from a worker, wrapped in ExecutionException, so
                // the test fails.
                result.get();
            }
        } finally {
            pool.shutdown();
        }
    }
}
