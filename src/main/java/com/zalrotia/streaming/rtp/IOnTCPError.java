/*
 * Callback handed the exception from a TCP error.
 */
package com.zalrotia.streaming.rtp;

public interface IOnTCPError {
    void OnTCPError(Exception e);
}
