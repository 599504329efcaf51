/*
 * Checks that AdModel's ChannelTool answers from the data in com.xstargame.sdk.ChannelTool. Ad
 * point 103 has three slots, and slot 2 maps to channel 43.
 */
package torsavan.sns.com.admodel;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ChannelToolTest {
    @Test
    public void lookupsComeFromThePublisherSdk() {
        assertEquals(3, ChannelTool.getAdsLength("103"));
        assertEquals("splash_103", ChannelTool.getADID("103", 1));
        assertEquals(43, ChannelTool.getChannelName("103", 2));
        assertEquals("1", ChannelTool.hasAd("132"));
        assertEquals("1", ChannelTool.getState("103"));
    }

    @Test
    public void stateCombinesBlacklistAndSwitch() throws Exception {
        // adPoints is replaced by reflection. The four points show getState as isBlack×2 + hasAd:
        // d gives 1×2 + 1 = "3", and c gives 1×2 + 0 = "2".
        Field points = com.xstargame.sdk.ChannelTool.class.getDeclaredField("adPoints");
        points.setAccessible(true);
        points.set(null, new JSONObject("{a:{isBlack:'0',hasAd:'0'}, b:{isBlack:'0',hasAd:'1'},"
                + " c:{isBlack:'1',hasAd:'0'}, d:{isBlack:'1',hasAd:'1'}}"));
        assertEquals("0", ChannelTool.getState("a"));
        assertEquals("1", ChannelTool.getState("b"));
        assertEquals("2", ChannelTool.getState("c"));
        assertEquals("3", ChannelTool.getState("d"));
    }
}
