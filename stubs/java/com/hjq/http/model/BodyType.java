// Stand-in for EasyHttp's BodyType (com.hjq.http.model): how a POST sends its parameters.
package com.hjq.http.model;

public enum BodyType {
    /** Form fields; a multipart form when a parameter is a File. */
    FORM,
    /** One JSON object. */
    JSON
}
