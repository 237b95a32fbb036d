/* Stand-in for recyclerview-v7's LinearLayoutManager (not served by any registry here): one column. */
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager {

    public static final int VERTICAL = 1;

    final int spanCount;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.spanCount = 1;
    }

    LinearLayoutManager(int spanCount) {
        this.spanCount = spanCount;
    }

    public void setOrientation(int orientation) {
    }
}
