// Stand-in for Zebra's EMDK (com.symbol.emdk), a device library that is not served: the result of
// EMDKManager.getEMDKManager. See EMDKManager.
package com.symbol.emdk;

public class EMDKResults {
    public enum STATUS_CODE { SUCCESS, NULL_POINTER }

    public STATUS_CODE statusCode;

    public EMDKResults(STATUS_CODE statusCode) {
        this.statusCode = statusCode;
    }
}
