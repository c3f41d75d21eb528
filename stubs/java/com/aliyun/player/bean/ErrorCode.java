// Stand-in for the Aliyun player SDK (com.aliyun.player): the errors the stand-in player reports.
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_NO_SOURCE
}
