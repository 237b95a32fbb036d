/* Stand-in for support-v4's Fragment (not served by any registry here): the framework's Fragment. */
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
