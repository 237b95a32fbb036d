/* Stand-in for Fabric's Crashlytics kit (not served by any registry here; a crash-report service): sends nothing. */
package com.crashlytics.android;

public class Crashlytics {
}
