package com.example.Activity;

import android.app.Activity;

/**
 * Base of every screen of the app.
 */
public class BaseActivity extends Activity {

    /**
     * Ends the app by finishing every activity of its task.
     */
    public void exitApp() {
        // finishAffinity closes this activity and every activity below it in the same task.
        finishAffinity();
    }
}
