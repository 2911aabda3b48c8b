package android.support.v4.app;

import android.app.Activity;

/**
 * Stand-in for the support library's activity base class, which the settings activity extends
 * under this shrunk name. No published package holds a class of that name; a plain Activity does
 * what the settings activity needs of it.
 */
public class e extends Activity {
}
