/* Stand-in for the ad network SDK (not served by any registry): data of a banner view; see ui/banner/Banner. */
package com.brivania.advlib.core;

public class ICliBundle {
}
