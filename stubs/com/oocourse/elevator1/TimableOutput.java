/*
 * Stand-in for the outside library com.oocourse.elevator1, which no registry serves:
 * prints whole lines stamped with the seconds since initStartTimestamp.
 */
package com.oocourse.elevator1;

import java.util.Locale;

public class TimableOutput {
    private static long startMillis = System.currentTimeMillis();

    public static synchronized void initStartTimestamp() {
        startMillis = System.currentTimeMillis();
    }

    public static synchronized void println(Object obj) {
        double seconds = (System.currentTimeMillis() - startMillis) / 1000.0;
        System.out.println(String.format(Locale.ROOT, "[%.4f]%s", seconds, obj));
    }
}
