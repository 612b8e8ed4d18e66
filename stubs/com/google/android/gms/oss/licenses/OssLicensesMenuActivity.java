// Stand-in for Google Play services OSS licenses (not served here): an empty screen.
package com.google.android.gms.oss.licenses;

import android.app.Activity;

public final class OssLicensesMenuActivity extends Activity {
}
