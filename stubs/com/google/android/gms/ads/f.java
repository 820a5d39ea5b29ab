// Stand-in for Google Play services' banner ad view (AdView): an empty View that keeps what it was given; it
// loads and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class f extends View {
    public e_2 adSize;
    public String adUnitId;
    /** The last request passed to a(b_2); null until a banner was requested. */
    public b_2 request;

    public f(Context context) {
        super(context);
    }

    public void setAdSize(e_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(b_2 request) {
        this.request = request;
    }
}
