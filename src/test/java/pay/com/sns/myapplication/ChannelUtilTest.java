/*
 * Checks ChannelUtil's singleton setup and how each login result code turns into a log line under
 * ChannelUtil.TAG. MiCommplatform.loginCode sets the result.
 */
package pay.com.sns.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.game.UnityPlayerActivity;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ChannelUtilTest {
    private static List<String> logged() {
        return ShadowLog.getLogsForTag(ChannelUtil.TAG).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    /**
     * Through UnityPlayerActivity.login, only the first call logs, giving a single success line.
     * Called directly, codes 0, -12, -102 and 7 each log their own line, and 7 falls to the
     * default branch.
     */
    @Test
    public void loginResultsReachTheListenerAndTheGameLogsInOnce() {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        MiCommplatform.loginCode = 0;
        UnityPlayerActivity.login();
        MiCommplatform.loginCode = -12;
        UnityPlayerActivity.login();
        assertEquals(List.of("登陆成功"), logged());

        ChannelUtil.getInstance().login(activity);
        MiCommplatform.loginCode = -102;
        ChannelUtil.getInstance().login(activity);
        MiCommplatform.loginCode = 7;
        ChannelUtil.getInstance().login(activity);
        assertEquals(List.of("登陆成功", "取消登录", "登陆失败", "登陆失败default"), logged());
    }

    /**
     * Clearing sInstance by reflection brings back the state before Init. getInstance then throws,
     * and a second Init keeps the instance made by the first.
     */
    @Test
    public void instanceNeedsInitFirst() throws Exception {
        Field instance = ChannelUtil.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        assertThrows(IllegalStateException.class, ChannelUtil::getInstance);
        ChannelUtil.Init();
        ChannelUtil first = ChannelUtil.getInstance();
        ChannelUtil.Init();
        assertSame(first, ChannelUtil.getInstance());
    }
}
