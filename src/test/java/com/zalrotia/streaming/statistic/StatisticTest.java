/*
 * Tests the two statistic dispatchers. StatisticSingleton passes each process call to whichever
 * stream or TCP-error listener is set, and drops it when that listener is null. StatisticHandler
 * notifies its registered observers in order, once each. Both tests record into the shared events
 * list, whose order is asserted.
 */
package com.zalrotia.streaming.statistic;

import static org.junit.Assert.assertEquals;

import com.zalrotia.streaming.rtp.IOnTCPError;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StatisticTest {

    /**
     * Shared log of callbacks. JUnit makes a new test instance for each test, so each test starts
     * with this list empty.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Observer that logs only its name on start, so events shows which observers heard startStream
     * and in what order.
     */
    private StatisticObserver observer(final String name) {
        return new StatisticObserver() {
            @Override public void handleStatistic(int time, int fps, int droppedFrames, int sendFrames) {}
            @Override public void handleStartStream() { events.add(name); }
            @Override public void handleStopStream() {}
        };
    }

    @Test
    public void singletonHandsEachEventToItsListenerOnly() {
        StatisticSingleton statistic = StatisticSingleton.getInstance();
        statistic.setOnStreamStatistic(new StatisticSingleton.OnStreamStatistic() {
            @Override public void NALSendTime(long deltaTime, long averageTime, int numberOfNALU) { events.add("nal " + deltaTime + " " + averageTime + " " + numberOfNALU); }
            @Override public void stream(int time, int fps, int discarded, int total) { events.add("stream " + time + " " + fps + " " + discarded + " " + total); }
            @Override public void startStream() { events.add("start"); }
            @Override public void stopStream() { events.add("stop"); }
        });
        statistic.setOnTCPError(new IOnTCPError() {
            @Override public void OnTCPError(Exception e) { events.add("tcp " + e.getMessage()); }
        });
        statistic.processNALUnit(5, 4, 3);
        statistic.processStream(1, 2, 3, 4);
        statistic.processStartStream();
        statistic.processStopStream();
        statistic.processTCPError(new Exception("lost"));
        // Each call reached its matching callback exactly once, with its arguments in the order
        // given.
        assertEquals(Arrays.asList("nal 5 4 3", "stream 1 2 3 4", "start", "stop", "tcp lost"), events);

        statistic.setOnStreamStatistic(null);
        statistic.setOnTCPError(null);
        statistic.processStream(1, 2, 3, 4);
        statistic.processStartStream();
        statistic.processTCPError(new Exception("dropped"));
        // With both listeners null, the calls neither throw nor add events, so the count stays at
        // five.
        assertEquals(5, events.size());
    }

    @Test
    public void handlerTellsEachObserverOnceInRegistrationOrder() {
        StatisticHandler handler = StatisticHandler.getInstance();
        StatisticObserver first = observer("first");
        StatisticObserver second = observer("second");
        // Removing an observer that was never registered must not fail.
        handler.removeObserver(first);
        handler.registerObserver(first);
        handler.registerObserver(second);
        // Registering first again adds nothing: the start below produces first and second only.
        handler.registerObserver(first);
        handler.startStream();
        assertEquals(Arrays.asList("first", "second"), events);

        handler.removeObserver(first);
        handler.startStream();
        handler.removeObserver(second);
        handler.startStream();
        // Only second heard the next start, and after both removals the last start added nothing.
        assertEquals(Arrays.asList("first", "second", "second"), events);
    }
}
