// Stand-in for the MSA OAID SDK (not served by any registry): receives the identifiers.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {

    void onSupport(IdSupplier supplier);
}
