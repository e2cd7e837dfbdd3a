/*
 * Declares a custom permission name as a compile-time string constant.
 */
package com.melberix.hcgtrsd.mi;

public final class Manifest
{
    public static final class permission {
        public static final String TT_PANGOLIN = "com.sjf.zwnzjsw.mi.openadsdk.permission.TT_PANGOLIN";
    }
}
