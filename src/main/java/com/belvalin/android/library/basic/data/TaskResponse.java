package com.belvalin.android.library.basic.data;

/**
 * The server's envelope: code 200 is success, 401 an expired login.
 */
public class TaskResponse<T> {
    public int code;
    public String msg;
    public T data;
}
