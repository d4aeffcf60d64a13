/*
 * Callbacks for stream statistics and stream start and stop; StatisticHandler only ever calls
 * handleStartStream.
 */
package com.zalrotia.streaming.statistic;

public interface StatisticObserver {
    void handleStatistic(int time, int fps, int droppedFrames, int sendFrames);

    void handleStartStream();

    void handleStopStream();

}
