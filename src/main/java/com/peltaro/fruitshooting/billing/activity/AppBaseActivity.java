package com.peltaro.fruitshooting.billing.activity;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the billing activities: a support FragmentActivity, so pages can use fragments.
 */
public abstract class AppBaseActivity extends FragmentActivity {
}
