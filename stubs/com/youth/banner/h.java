// Stand-in for the Youth banner library: Transformer under the obfuscated name that callers use (h.enf).
package com.youth.banner;

public class h extends Transformer {
}
