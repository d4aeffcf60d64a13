package com.zalrotia.streaming.statistic;

/**
 * Source of stream statistic events for registered observers.
 */
public interface StatisticObservable {


    void registerObserver(StatisticObserver observer);

    void removeObserver(StatisticObserver observer);

    void notifyObservers();

}
