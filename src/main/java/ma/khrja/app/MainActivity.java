/*
 * Declares the app's Android activity, which takes all its behavior from Capacitor's
 * BridgeActivity.
 */
package ma.khrja.app;

import com.getcapacitor.BridgeActivity;

/**
 * The body is empty, so nothing is overridden or added.
 */
public class MainActivity extends BridgeActivity {}
