/*
 * Orders thread report entries by a named column, with the direction either given explicitly or
 * chosen from the column name. On each call, compare picks the field from sortColumn, reduces it
 * to -1, 0 or 1 (or a String.compareTo result), and negates that result for descending order.
 */
package com.zaldevex.platform.harmonia.resource;

import com.zaldevex.platform.harmonia.entity.ThreadResourceInfo;

import java.util.Comparator;

/**
 * 便于线程资源排序
 */
class ThreadResourceComparator implements Comparator<ThreadResourceInfo> {
    private String sortColumn = null;
    /**
     * May refer to ASCENDING declared below because it is a compile-time constant. It stays
     * ascending when the one-argument constructor receives an unknown column.
     */
    private int sortOrder = ASCENDING;
    private static final int ASCENDING = 1;
    private static final int DESCENDING = 2;

    ThreadResourceComparator(String sortColumn, int sortOrder) {
        this.sortColumn = sortColumn;
        this.sortOrder = sortOrder;
    }

    /**
     * CPU columns default to descending so the busiest threads come first, while text and id
     * columns default to ascending; matching ignores case.
     */
    ThreadResourceComparator(String sortColumn) {
        this.sortColumn = sortColumn;
        if ("cpuUsage".equalsIgnoreCase(sortColumn)) {
            this.sortOrder = DESCENDING;
        } else if ("name".equalsIgnoreCase(sortColumn)) {
            this.sortOrder = ASCENDING;
        } else if ("id".equalsIgnoreCase(sortColumn)) {
            this.sortOrder = ASCENDING;
        } else if ("group".equalsIgnoreCase(sortColumn)) {
            this.sortOrder = ASCENDING;
        } else if ("state".equalsIgnoreCase(sortColumn)) {
            this.sortOrder = ASCENDING;
        } else if ("totalCpuUsage".equalsIgnoreCase(sortColumn)) {
            this.sortOrder = DESCENDING;
        }
    }

    @Override
    public int compare(ThreadResourceInfo resourceInfo1, ThreadResourceInfo resourceInfo2) {
        int returnValue;
        // An unrecognised or null sortColumn matches none of these names and falls through to the
        // final branch, which compares sampled CPU time.
        if ("cpuUsage".equalsIgnoreCase(sortColumn)) {
            returnValue = compareDouble(resourceInfo1.getCpuTime(), resourceInfo2.getCpuTime());
        } else if ("name".equalsIgnoreCase(sortColumn)) {
            // Names are passed as they are, so a null name reaches compareString, unlike group and
            // state, which map null to an empty string.
            returnValue = compareString(resourceInfo1.getName(), resourceInfo2.getName());
        } else if ("id".equalsIgnoreCase(sortColumn)) {
            returnValue = compareLong(resourceInfo1.getThreadId(), resourceInfo2.getThreadId());
        } else if ("group".equalsIgnoreCase(sortColumn)) {
            String group1 = resourceInfo1.getGroup() == null ? "" : resourceInfo1.getGroup();
            String group2 = resourceInfo2.getGroup() == null ? "" : resourceInfo2.getGroup();
            returnValue = compareString(group1, group2);
        } else if ("state".equalsIgnoreCase(sortColumn)) {
            String state1 = resourceInfo1.getState() == null ? "" : resourceInfo1.getState();
            String state2 = resourceInfo2.getState() == null ? "" : resourceInfo2.getState();
            returnValue = compareString(state1, state2);
        } else if ("totalCpuUsage".equalsIgnoreCase(sortColumn)) {
            returnValue = compareDouble(resourceInfo1.getTotalCpuTime(), resourceInfo2.getTotalCpuTime());
        } else {
            returnValue = compareDouble(resourceInfo1.getCpuTime(), resourceInfo2.getCpuTime());
        }

        if (sortOrder == ASCENDING) {
            return returnValue;
        }
        // For example, cpuTime 300 against 100 gives 1, which is negated to -1, so the 300 entry
        // sorts first.
        return -returnValue;
    }

    private int compareLong(long value1, long value2) {
        if (value1 > value2) {
            return 1;
        } else if (value1 == value2) {
            return 0;
        } else {
            return -1;
        }
    }

    private int compareDouble(double value1, double value2) {
        if (value1 > value2) {
            return 1;
        } else if (value1 == value2) {
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Null sorts first: a null first argument returns -1 even when the second is also null, and a
     * null second argument alone returns 1.
     */
    private int compareString(String str1, String str2) {
        if (str1 != null && str2 != null) {
            return str1.compareTo(str2);
        }
        if (str1 == null) {
            return -1;
        }
        return 1;
    }
}
