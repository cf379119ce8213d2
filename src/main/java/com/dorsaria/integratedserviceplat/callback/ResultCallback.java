/*
 * Contract for receiving a block of bytes, an error, or a progress update given as a count and a
 * percentage.
 */
package com.dorsaria.integratedserviceplat.callback;

public interface ResultCallback
{
    void onData(byte[] data);

    void onError(Exception exception);

    void onProgress(int count, int percent);
}
