// Stand-in for androidx.appcompat's AppCompatActivity (an AAR Maven cannot put on the class path):
// a plain Activity, which has every member the app calls.
package androidx.appcompat.app;

import android.app.Activity;

/**
 * Needs no AppCompat theme here, unlike the real class, which throws IllegalStateException without
 * one.
 */
public class AppCompatActivity extends Activity {
}
