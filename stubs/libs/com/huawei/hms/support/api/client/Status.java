/*
 * Stand-in for Huawei's API status (HMS is not served).
 */
package com.huawei.hms.support.api.client;

public class Status {
    public static final Status SUCCESS = new Status(0);
    public static final Status FAILURE = new Status(1);
    public static final Status CANCELED = new Status(2012);

    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
