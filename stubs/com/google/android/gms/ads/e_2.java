// Stand-in for Google Play services' ad size (AdSize); g is the full-width banner size. Not the real SDK.
package com.google.android.gms.ads;

public class e_2 {
    public static final e_2 g = new e_2();
}
