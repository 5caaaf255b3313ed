// Stand-in for the device-id (OAID) SDK: supplier of the ids.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();
}
