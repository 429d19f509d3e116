// Stand-in for the Android support library (Google's repository only, not reachable here): a type
// that SmartRefreshLayout 2.1.0 only tests views against; no view here implements it.
package android.support.v4.view;

public interface NestedScrollingChild {
}
