// Stand-in for the Qiniu upload SDK (com.qiniu.android.http.ResponseInfo): outcome of one upload;
// statusCode is the HTTP status, or -1 when the file could not be read or the request failed.
package com.qiniu.android.http;

public final class ResponseInfo {

    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200;
    }

    @Override
    public String toString() {
        return "ResponseInfo{statusCode=" + statusCode + ", error=" + error + "}";
    }
}
