/*
 * Keeps a lazily created single instance with a list of statistic observers. Registering adds an
 * observer only if an equal one is not already listed, and removing drops it if present.
 * startStream triggers notifyObservers, which calls each observer's handleStartStream and none of
 * the other callbacks.
 */
package com.zalrotia.streaming.statistic;

import java.util.ArrayList;
import java.util.List;

public class StatisticHandler implements StatisticObservable {
    private static StatisticHandler sStatisticHandler = null;
    private List<StatisticObserver> observers = new ArrayList<StatisticObserver>();

    private StatisticHandler() {

    }

    public static StatisticHandler getInstance() {
        if (sStatisticHandler == null) {
            sStatisticHandler = new StatisticHandler();
        }
        return sStatisticHandler;
    }


    @Override
    public void registerObserver(StatisticObserver observer) {
        // Duplicates are detected with equals, so the same observer registered twice is notified
        // only once.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void removeObserver(StatisticObserver observer) {
        if (observers.contains(observer)) {
            observers.remove(observer);

        }
    }

    @Override
    public void notifyObservers() {
        if (!observers.isEmpty()) {
            // Observers are called in registration order.
            for (StatisticObserver observer : observers) {
                observer.handleStartStream();
            }
        }
    }

    public void startStream() {
        notifyObservers();
    }

    private enum TypeMessage {
        START_STREAM, STOP_STREAM, NETWORK_ERROR, STREAM_STATISTIC

    }
}
