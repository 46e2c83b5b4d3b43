package com.umeng.commonsdk.framework;

/**
 * Stand-in for UMeng common's log-data handler type, with the business kinds that its envelopes
 * are sent under (only the one called: U_INTERNAL).
 */
public interface UMLogDataProtocol {
    enum UMBusinessType {
        U_INTERNAL
    }
}
