// Stand-in for the Android support library (Google's repository only, not reachable here):
// SmartRefreshLayout 2.1.0 calls ViewCompat's static methods, which AndroidX's ViewCompat holds.
package android.support.v4.view;

public class ViewCompat extends androidx.core.view.ViewCompat {
}
