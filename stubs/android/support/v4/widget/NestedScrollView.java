// Stand-in for the Android support library (Google's repository only, not reachable here): a type
// that SmartRefreshLayout 2.1.0 only tests views against; no view here is one.
package android.support.v4.widget;

public abstract class NestedScrollView {
}
