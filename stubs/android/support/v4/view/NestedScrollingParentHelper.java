// Stand-in for the Android support library (Google's repository only, not reachable here): the
// nested-scrolling parent helper that SmartRefreshLayout 2.1.0 creates; AndroidX's helper does the work.
package android.support.v4.view;

import android.view.ViewGroup;

public class NestedScrollingParentHelper extends androidx.core.view.NestedScrollingParentHelper {
    public NestedScrollingParentHelper(ViewGroup viewGroup) {
        super(viewGroup);
    }
}
