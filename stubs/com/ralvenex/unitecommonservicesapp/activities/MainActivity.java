package com.ralvenex.unitecommonservicesapp.activities;

import android.app.Activity;

/** Stand-in for the Unite common services app's main (profile) screen (see CommonServices). */
public class MainActivity extends Activity {
}
