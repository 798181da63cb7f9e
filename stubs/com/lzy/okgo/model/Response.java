// Small replacement for OkGo's Response (OkGo is not served by a registry): the body of the answer, if any.
package com.lzy.okgo.model;

public final class Response<T> {
    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
