// Stand-in for the Android design support library (Google's repository only, not reachable here): a type
// that SmartRefreshLayout 2.1.0 only tests views against; no view here is one.
package android.support.design.widget;

public abstract class CoordinatorLayout {
}
