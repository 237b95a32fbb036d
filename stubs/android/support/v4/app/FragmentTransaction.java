/* Stand-in for support-v4's FragmentTransaction (not served by any registry here): hands on to the framework's. */
package android.support.v4.app;

public class FragmentTransaction {

    private final android.app.FragmentTransaction transaction;

    public FragmentTransaction(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    public int commit() {
        return transaction.commit();
    }
}
