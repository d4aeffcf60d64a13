/*
 * Immutable sampling rate and bit rate; equals matches another configuration when both values
 * agree and gives false for null.
 */
package com.zalrotia.streaming.audio;

public class AudioConfiguration {
    public final int samplingRate;
    public final int bitRate;

    public AudioConfiguration(int samplingRate, int bitRate) {
        this.samplingRate = samplingRate;
        this.bitRate = bitRate;
    }

    public boolean equals(AudioConfiguration obj) {
        return obj != null
                && samplingRate == obj.samplingRate
                && bitRate == obj.bitRate;
    }
}
