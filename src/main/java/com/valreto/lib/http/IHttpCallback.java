/*
 * Callback contract: implementers receive an HttpResponse through result().
 */
package com.valreto.lib.http;

public interface IHttpCallback {
    void result(HttpResponse res);
}
