// Stand-in for the UMeng social share service: SnsPlatform under the obfuscated name some callers use.
package com.umeng.socialize.shareboard;

public class i extends SnsPlatform {
}
