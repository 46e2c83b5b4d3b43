// Stand-in for the UMeng social share service: ShareBoardConfig under the obfuscated name some callers use.
package com.umeng.socialize.shareboard;

public class f extends ShareBoardConfig {
}
