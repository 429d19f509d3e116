// Stand-in for the Android support library (Google's repository only, not reachable here): the
// nested-scrolling child helper that SmartRefreshLayout 2.1.0 creates; AndroidX's helper does the work.
package android.support.v4.view;

import android.view.View;

public class NestedScrollingChildHelper extends androidx.core.view.NestedScrollingChildHelper {
    public NestedScrollingChildHelper(View view) {
        super(view);
    }
}
