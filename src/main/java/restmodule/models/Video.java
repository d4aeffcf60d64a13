/*
 * Holds one video's average frame rate, height, width, audio bitrate, audio channels and average
 * quality text as callers set them. CommonSingleton keeps the current one, which is null until
 * setVideo runs.
 */
package restmodule.models;

public class Video {
    private int avgFps;
    private int height;
    private int width;
    private int audioBitrate;
    private int audioChannels;
    private String avgQuality;

    public void setAvgFps(int avgFps) {
        this.avgFps = avgFps;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setAudioBitrate(int audioBitrate) {
        this.audioBitrate = audioBitrate;
    }

    public void setAudioChannels(int audioChannels) {
        this.audioChannels = audioChannels;
    }

    public void setAvgQuality(String avgQuality) {
        this.avgQuality = avgQuality;
    }
}
