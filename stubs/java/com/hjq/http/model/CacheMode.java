// Stand-in for EasyHttp's CacheMode (com.hjq.http.model). The stand-in keeps no cache: every request goes to
// the network, which is what DEFAULT means.
package com.hjq.http.model;

public enum CacheMode {
    DEFAULT
}
