/*
 * Opens an external link from the dashboard; the address is kept encrypted and is decrypted with
 * CryptoUtil on each click before AssetUtils.openUrl opens it.
 */
package com.peltaro.fruitshooting.ui.activities;

import android.view.View;

import com.awgame.libs.crypto.CryptoUtil;
import com.awgame.libs.util.AssetUtils;

class DashboardOtherGameListener implements View.OnClickListener {
    final DashboardActivity activity;

    DashboardOtherGameListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Nothing is cached, so every click repeats the decryption.
        AssetUtils
                .openUrl(activity, CryptoUtil
                        .decrypt(
                                activity,
                                "ucSHWj3-P_OuR6RK2QJm85s_Mtzx344Net7pR4rb7dPpuI4iBzjZL7p242EExtiFfJh70Y0jfY9_aFtZzbUg7nvAOrAyElByxpa72lnaP_E="));
    }

}
