// Stand-in for the Aliyun live push SDK: an error that the pusher reports, with its message.
package com.alivc.live.pusher;

public class AlivcLivePushError {

    private final String msg;

    public AlivcLivePushError(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
