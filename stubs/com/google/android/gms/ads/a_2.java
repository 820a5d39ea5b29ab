// Stand-in for Google Play services' ad listener (AdListener); a() is "ad loaded". Not the real SDK.
package com.google.android.gms.ads;

public class a_2 {
    public void a() {
    }
}
