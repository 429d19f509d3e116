/* Stand-in for the ad network SDK (not served by any registry): the SDK's own kind of native ad.
 * The stand-in never produces one. */
package com.baidu.mobads.sdk.api;

public abstract class XAdNativeResponse implements NativeResponse {
}
