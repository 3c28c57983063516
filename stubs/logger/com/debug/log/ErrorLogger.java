// The one ErrorLogger, standing in for the placeholder logging facades (com.logger.core,
// com.logger.util, com.logging.util, com.debug.log, com.util.log: no library by these names).
// Hands on to orhanobut Logger, so the app's Logger.init settings (tag, log level) apply.
package com.debug.log;

import com.orhanobut.logger.Logger;

public class ErrorLogger {
    public static void log(String message, Object... args) {
        Logger.d(message, args);
    }

    public static void debug(String message, Object... args) {
        Logger.d(message, args);
    }

    public static void error(String message) {
        Logger.e(message);
    }

    public static void logError(String message) {
        Logger.e(message);
    }
}
