// Stand-in for the Android support library (Google's repository only, not reachable here):
// SmartRefreshLayout 2.1.0 calls ContextCompat's static methods, which AndroidX's ContextCompat holds.
package android.support.v4.content;

public class ContextCompat extends androidx.core.content.ContextCompat {
}
