/* Stand-in for the ad network SDK (not served by any registry): the app's privacy switches for the SDK;
 * the defaults are kept. */
package com.brivania.advlib.core;

public abstract class QMCustomControl {
}
