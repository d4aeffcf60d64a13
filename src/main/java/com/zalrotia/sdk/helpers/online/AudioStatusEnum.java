/*
 * Online audio state; CommonSingleton starts at RECORDING.
 */
package com.zalrotia.sdk.helpers.online;

public enum AudioStatusEnum {
    RECORDING, OFF
}
