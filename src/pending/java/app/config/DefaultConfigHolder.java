/*
 * Holds one shared Analytics instance, created at class load with the arguments 12 and 0.
 */
package app.config;

import analytics.Analytics;

/**
 * 项目默认配置
 */

public abstract class DefaultConfigHolder {

    public static final Analytics config = new Analytics(12, 0);
}
