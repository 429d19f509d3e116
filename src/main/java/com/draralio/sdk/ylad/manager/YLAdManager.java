package com.draralio.sdk.ylad.manager;

/**
 * Owner of a page's ad engines; an engine keeps a weak reference to it (YLAdEngine.setManager).
 */
public class YLAdManager {
}
