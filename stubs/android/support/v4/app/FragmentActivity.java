package android.support.v4.app;

import android.app.Activity;

/**
 * Stand-in: Glide 3.7.0 checks activities against this class of the support fragment library.
 * No activity of the app extends it.
 */
public class FragmentActivity extends Activity {
}
