// Stand-in for the Android support library (Google's repository only, not reachable here): the
// nested-scrolling parent interface that SmartRefreshLayout 2.1.0 implements. ViewGroup already
// provides every method of it.
package android.support.v4.view;

public interface NestedScrollingParent {
}
