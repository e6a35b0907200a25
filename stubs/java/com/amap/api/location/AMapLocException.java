// Stand-in for the AMap location SDK (error holder of an AMapLocation): code 0 means a good fix.
package com.amap.api.location;

public class AMapLocException {

    private final int errorCode;

    AMapLocException(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
