// Stand-in for Google Play services' ad size (AdSize); SMART_BANNER is the full-width banner size. Not the real SDK.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
