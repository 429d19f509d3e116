package com.draralio.sdk.gdtlib.request;

import com.draralio.sdk.ylad.engine.third.ThirdRequest;

/**
 * A GDT ad request, made under the GDT app id of its unit.
 */
public abstract class BaseGDTRequest implements ThirdRequest {
    /**
     * Fixed at construction; subclasses pass it to every GDT ad they create.
     */
    public final String appID;

    public BaseGDTRequest(String appID) {
        this.appID = appID;
    }
}
