/*
 * Envelope of every server answer, read by ApiClient.request, which hands data on only when status
 * is 0.
 */
package com.zalvavia.shoppingguide.model.response;

/**
 * Every server answer: status 0 with its data, any other status with none.
 */
public class BaseResponse<T> {

    private int status;
    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
