// Stand-in for the Youth banner library: the banner click listener under the obfuscated name that
// some callers implement (pL = the tapped page's position).
package com.youth.banner.a;

public interface b_2 {

    void pL(int position);
}
