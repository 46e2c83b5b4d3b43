// Stand-in for the Aliyun live push SDK: the push statistics (the app only declares a field of it).
package com.alivc.live.pusher;

public class AlivcLivePushStatsInfo {
}
