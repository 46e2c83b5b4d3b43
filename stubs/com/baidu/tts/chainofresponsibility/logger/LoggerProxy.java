// Stand-in for the Baidu speech synthesis engine: turns the engine's logcat output on or off.
package com.baidu.tts.chainofresponsibility.logger;

public class LoggerProxy {

    private static volatile boolean printable;

    private LoggerProxy() {
    }

    public static boolean isPrintable() {
        return printable;
    }

    public static void printable(boolean print) {
        printable = print;
    }
}
