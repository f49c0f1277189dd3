/*
 * Receives the whole response body as one string. ActivityImagesItems implements it.
 */
package com.Evroro.LoveMessages.service;

/**
 * Gets the answer of a successful HttpGetRequest, on the main thread.
 */
public interface CallBackInterface {
    void data(String data);
}
