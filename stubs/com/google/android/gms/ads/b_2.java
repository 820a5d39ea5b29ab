// Stand-in for Google Play services' ad request (AdRequest): a plain token built by d_2. Not the real SDK.
package com.google.android.gms.ads;

public class b_2 {
}
