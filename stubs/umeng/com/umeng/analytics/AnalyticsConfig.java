// Stand-in for Umeng analytics' AnalyticsConfig (old 5.x API; the served 9.x lacks sEncrypt).
package com.umeng.analytics;

public class AnalyticsConfig {
    /** Whether reports are sent encrypted; the stand-in sends none. */
    public static boolean sEncrypt;
}
