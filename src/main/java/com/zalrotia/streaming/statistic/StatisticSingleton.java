/*
 * Relays streaming statistics and TCP errors to at most one registered listener of each kind,
 * through one lazily created shared instance. Callers register listeners with the setters, and
 * each process method forwards its arguments to the listener, or does nothing when none is set.
 */
package com.zalrotia.streaming.statistic;

import com.zalrotia.streaming.rtp.IOnTCPError;

public class StatisticSingleton {
    private static StatisticSingleton singleton;
    private OnStreamStatistic onStreamStatistic;
    private IOnTCPError onTCPError;

    /**
     * Private so that instances can only come from getInstance.
     */
    private StatisticSingleton() {
    }

    /**
     * The instance is created on the first call and reused afterwards.
     */
    public static StatisticSingleton getInstance() {
        if (singleton == null) {
            singleton = new StatisticSingleton();
        }

        return singleton;
    }

    /**
     * Replaces any earlier listener; passing null stops error forwarding.
     */
    public void setOnTCPError(IOnTCPError onTCPError) {
        this.onTCPError = onTCPError;
    }

    /**
     * With no listener set, the exception is dropped silently.
     */
    public void processTCPError(Exception e) {
        if (onTCPError != null)
            onTCPError.OnTCPError(e);
    }

    public void setOnStreamStatistic(OnStreamStatistic onStreamStatistic) {
        this.onStreamStatistic = onStreamStatistic;
    }

    /**
     * Events raised before a listener is registered are lost, not queued.
     */
    public void processNALUnit(long deltaTime, long averageTime, int numberOfNALU) {
        if (onStreamStatistic != null) {
            onStreamStatistic.NALSendTime(deltaTime, averageTime, numberOfNALU);
        }
    }

    public void processStream(int time, int fps, int discarded, int total) {
        if (onStreamStatistic != null) {
            onStreamStatistic.stream(time, fps, discarded, total);
        }
    }

    public void processStartStream() {
        if (onStreamStatistic != null) {
            onStreamStatistic.startStream();
        }
    }

    public void processStopStream() {
        if (onStreamStatistic != null) {
            onStreamStatistic.stopStream();
        }
    }

    /**
     * Methods run directly on the thread that called the matching process method.
     */
    public interface OnStreamStatistic {
        void NALSendTime(long deltaTime, long averageTime, int numberOfNALU);

        void stream(int time, int fps, int discarded, int total);

        void startStream();

        void stopStream();

    }

}
