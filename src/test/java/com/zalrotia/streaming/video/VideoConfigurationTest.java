/*
 * Checks VideoConfiguration's parsing, equality and camera-size selection. The tests use
 * Camera.Size lists built from a Robolectric camera, and a clone of the default configuration so
 * the shared default stays unchanged.
 */
package com.zalrotia.streaming.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.hardware.Camera;

import com.zalrotia.streaming.audio.AudioConfiguration;
import com.zalrotia.streaming.video.VideoConfiguration.RecorderConfiguration;
import com.zalrotia.streaming.video.VideoConfiguration.ScreenSize;
import com.zalrotia.streaming.video.VideoConfiguration.StreamConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoConfigurationTest {

    /**
     * Camera.Size is an inner class, so an open camera is needed to create sizes.
     */
    private final Camera camera = Camera.open();
    private static final VideoConfiguration DEFAULT = VideoConfiguration.DEFAULT_VIDEO_QUALITY;

    /** Sizes from width, height pairs. */
    private List<Camera.Size> sizes(int... dimensions) {
        // The numbers are read as width, height pairs; an odd count would fail with an index error
        // on the last pair.
        List<Camera.Size> sizes = new ArrayList<>();
        for (int i = 0; i < dimensions.length; i += 2) {
            sizes.add(camera.new Size(dimensions[i], dimensions[i + 1]));
        }
        return sizes;
    }

    /**
     * The size is compared as one "WxH" string, so a failure shows both dimensions at once.
     */
    private static void assertSize(int width, int height, ScreenSize size) {
        assertEquals(width + "x" + height, size.width + "x" + size.height);
    }

    private static void assertSize(int width, int height, Camera.Size size) {
        assertEquals(width + "x" + height, size.width + "x" + size.height);
    }

    @Test
    public void parseQualityKeepsTheDefaultStream() {
        // The parsed result is a new object equal to the default, and it prints the default stream
        // (320x240, 20 fps, 500 kbps), so the parsed numbers do not replace the stream settings.
        VideoConfiguration parsed = VideoConfiguration.parseQuality("800-25-640-480");
        assertNotSame(DEFAULT, parsed);
        assertTrue(parsed.equals(DEFAULT));
        assertEquals("320x240 px, 20 fps, 500 kbps", parsed.toString());
        assertTrue(VideoConfiguration.parseQuality("800-25").equals(DEFAULT));
        assertTrue(VideoConfiguration.parseQuality(null).equals(DEFAULT));
        // Without a stream configuration the int fields are shown.
        assertEquals("640x480 px, 30 fps, 1000 kbps", new VideoConfiguration(640, 480, 30, 1000000).toString());
    }

    @Test
    public void closestSupportedResolutionByWidth() {
        StreamConfiguration requested = new StreamConfiguration(640, 480, 30, 1000000);
        // When the exact size is supported, or the list is empty, the requested object itself is
        // returned.
        assertSame(requested, VideoConfiguration.determineClosestSupportedResolution(sizes(640, 480, 320, 240), requested));
        assertSame(requested, VideoConfiguration.determineClosestSupportedResolution(sizes(), requested));

        // Distances from width 640 are 320, 40 and 60, so 600x400 wins, and the requested fps and
        // bitrate are copied onto it.
        StreamConfiguration closest = VideoConfiguration.determineClosestSupportedResolution(sizes(320, 240, 600, 400, 700, 500), requested);
        assertSize(600, 400, closest);
        assertEquals(30, closest.fps);
        assertEquals(1000000, closest.bitrate);

        // A tie goes to the later size.
        closest = VideoConfiguration.determineClosestSupportedResolution(sizes(640, 360, 640, 400), requested);
        assertSize(640, 400, closest);
    }

    @Test
    public void maximumFramerateTakesHighestUpperThenLowerBound() {
        Camera.Parameters parameters = camera.getParameters();
        // Two ranges share the highest upper bound, 30000, and the higher lower bound breaks the
        // tie, giving (30000,30000).
        parameters.set("preview-fps-range-values", "(15000,30000),(30000,30000),(7000,15000)");
        assertArrayEquals(new int[]{30000, 30000}, VideoConfiguration.determineMaximumSupportedFramerate(parameters));
    }

    @Test
    public void optimalSnapshotAndStreamResolution() {
        // The test works on a clone, so the snapshot changes below leave DEFAULT unchanged.
        VideoConfiguration config = DEFAULT.clone();
        List<Camera.Size> supported = sizes(1280, 720, 320, 240, 640, 480);

        // For a 600x400 screen, 640x480 is returned, but the stored snapshot size stays the
        // default's own object.
        assertSize(640, 480, config.getOptimalSnapshotResolution(supported, new ScreenSize(600, 400)));
        assertSame(DEFAULT.getSnapshotSize(), config.getSnapshotSize());
        // For a 1920x1080 screen, the largest size, 1280x720, is returned and also stored as the
        // snapshot size.
        assertSize(1280, 720, config.getOptimalSnapshotResolution(supported, new ScreenSize(1920, 1080)));
        assertSize(1280, 720, config.getSnapshotSize());

        supported = sizes(640, 360, 640, 480, 320, 240);
        assertSize(640, 480, config.getOptimalStreamResolution(supported, new StreamConfiguration(640, 480, 30, 0)));
        // Width 600 is 40 away from both 640 sizes, and here 640x360, the earlier of the two, is
        // returned.
        assertSize(640, 360, config.getOptimalStreamResolution(supported, new StreamConfiguration(600, 480, 30, 0)));
    }

    @Test
    public void equalsOverloads() {
        StreamConfiguration stream = new StreamConfiguration(640, 480, 30, 1000000);
        StreamConfiguration slower = new StreamConfiguration(640, 480, 25, 1000000);
        assertTrue(stream.equals(new StreamConfiguration(640, 480, 30, 1000000)));
        assertFalse(stream.equals(slower));
        // The cast makes Java choose the ScreenSize overload, which compares only width and height
        // and so ignores the different fps.
        assertTrue(stream.equals((ScreenSize) slower));

        AudioConfiguration audio = new AudioConfiguration(8000, 32000);
        RecorderConfiguration recorder = new RecorderConfiguration(640, 480, 30, 1000000, audio);
        assertTrue(recorder.equals(new RecorderConfiguration(640, 480, 30, 1000000, new AudioConfiguration(8000, 32000))));
        // Audio settings are compared by value, so a different audio bitrate makes the recorders
        // unequal.
        assertFalse(recorder.equals(new RecorderConfiguration(640, 480, 30, 1000000, new AudioConfiguration(8000, 64000))));
        RecorderConfiguration silent = new RecorderConfiguration(640, 480, 30, 1000000, null);
        // Two recorders whose audio is null are not equal, even though all their other values
        // match.
        assertFalse(silent.equals(new RecorderConfiguration(640, 480, 30, 1000000, null)));

        // The recorder is not compared; the snapshot size is.
        assertTrue(DEFAULT.clone().setRecorderConfiguration(recorder).equals(DEFAULT));
        assertFalse(DEFAULT.clone().setSnapshotSize(new ScreenSize(640, 480)).equals(DEFAULT));
        // Comparing with null returns false instead of throwing.
        assertFalse(DEFAULT.equals(null));
    }
}
