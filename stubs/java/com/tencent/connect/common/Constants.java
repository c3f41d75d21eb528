// Stand-in for the QQ OpenSDK (com.tencent.connect): request codes.
package com.tencent.connect.common;

public final class Constants {
    public static final int REQUEST_LOGIN = 11101;

    private Constants() {
    }
}
