package com.dratavan.xchat_android_core.bean.response;

/**
 * The server's reply envelope: code 200 is success, data is the payload, message the server's text
 * and timestamp the server time in milliseconds.
 */
public class ServiceResult<T> {

    public static final int SUCCESS = 200;

    private int code;
    private String message;
    private T data;
    private long timestamp;

    public boolean isSuccess() {
        return code == SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The error text of a failed reply; the server sends it as the message.
     */
    public String getError() {
        return message;
    }

    public T getData() {
        return data;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public ServiceResult<T> setCode(int code) {
        this.code = code;
        return this;
    }

    public ServiceResult<T> setMessage(String message) {
        this.message = message;
        return this;
    }

    public ServiceResult<T> setData(T data) {
        this.data = data;
        return this;
    }
}
