/*
 * Holds the log tag and the fixed Chinese message texts for ad events (switch state, show start,
 * success, failure, close, click, load and reward) for splash, native splash, banner, native
 * banner, interstitial, native interstitial and video ads. Each constant is a compile-time String
 * with no methods or state. Texts ending in a colon are prefixes that read as if a value (ad id,
 * ad parameters or error text) goes after them.
 */
package torsavan.sns.com.admodel.upLogUtil;

/**
 * 广告日志信息
 */
public class ErrorCode {
    /**广告日志标签*/
    public static final String GAMEADLOG = "gameAdLog";

    /**后台开关状态*/
    public static final String AD_ISOPEN = "后台广告开关为开启状态,广告点id为:";
    /**
     * Pairs with AD_ISOPEN. Both end with a colon, so the ad point id belongs right after the
     * prefix, for example "...广告点id为:" followed by the id.
     */
    public static final String AD_ISCLOSE = "后台广告开关为关闭状态,广告点id为:";

    /**xm开屏广告*/
    public static final String IS_START_SHOW_SPLASH = "XM开始展示开屏广告，广告参数为:";
    /**
     * Only the start and failure texts name the source. The success, close and click texts for
     * splash ads carry no XM or QY marker.
     */
    public static final String IS_SHOW_SPLASH = "开屏广告展示成功";
    /**
     * The XM prefix separates this text from the QY failure text below. Keep the two distinct so a
     * failure log still shows which source failed.
     */
    public static final String IS_SHOW_SPLASH_FAIL = "XM开屏广告加载失败，错误信息是:";
    public static final String IS_SHOW_SPLASH_CLOSE = "开屏广告关闭跳转";
    public static final String IS_SHOW_SPLASH_CLICK = "开屏广告点击";

    /**qy开屏广告*/
    public static final String IS_START_SHOW_QYSPLASH = "QY开始展示开屏广告，广告参数为:";
    /**
     * The QY splash group has only a start text and a failure text. No QY success, close or click
     * texts are defined.
     */
    public static final String IS_SHOW_QYSPLASH_FAIL = "QY开屏广告加载失败，错误信息是:";

    /**xm原生开屏广告*/
    public static final String IS_START_SHOW_NATIVE_SPLASH = "开始展示原生开屏广告，广告参数为:";
    public static final String IS_SHOW_NATIVE_SPLASH = "原生开屏广告展示成功";
    /**
     * Unlike the plain splash failure text, the native splash failure text has no XM marker, even
     * though it sits under the xm heading.
     */
    public static final String IS_SHOW_NATIVE_SPLASH_FAIL = "原生开屏广告加载失败，错误信息是:";
    public static final String IS_SHOW_NATIVE_SPLASH_CLOSE = "原生开屏广告关闭跳转";
    public static final String IS_SHOW_NATIVE_SPLASH_CLICK = "原生开屏广告点击";

    /**qy原生开屏广告*/
    public static final String IS_START_SHOW_NATIVE_QYSPLASH = "QY开始展示原生开屏广告，广告参数为:";
    public static final String IS_SHOW_NATIVE_QYSPLASH_FAIL = "QY原生开屏广告加载失败，错误信息是:";

    /**xm普通banner广告*/
    public static final String IS_START_SHOW_BANNER = "开始准备展示普通banner，广告参数为:";
    public static final String IS_SHOW_BANNER = "普通banner展示成功";
    /**
     * This text carries the XM marker, while the native banner failure text below does not.
     */
    public static final String IS_SHOW_BANNER_FAIL = "XM普通banner展示失败，错误信息是:";
    public static final String IS_SHOW_BANNER_CLOSE = "关闭普通banner";
    public static final String IS_SHOW_BANNER_CLICK = "点击普通banner";
    /**
     * The READY texts read as loading messages, not readiness messages. The start text is the one
     * that carries the ad parameters.
     */
    public static final String IS_SHOW_BANNER_READY = "加载普通banner";

    /**qy普通banner广告*/
    public static final String IS_SHOW_QYBANNER_FAIL = "QY普通banner展示失败，错误信息是:";

    /**xm原生banner广告*/
    public static final String IS_START_SHOW_NATIVE_BANNER = "开始准备展示原生banner，广告参数为:";
    public static final String IS_SHOW_NATIVE_BANNER = "原生banner展示成功";
    /**
     * This text has no source marker, so it reads the same whichever source produced the failure.
     */
    public static final String IS_SHOW_NATIVE_BANNER_FAIL = "原生banner展示失败，错误信息是:";
    public static final String IS_SHOW_NATIVE_BANNER_CLOSE = "关闭原生banner";
    public static final String IS_SHOW_NATIVE_BANNER_CLICK = "点击原生banner";
    public static final String IS_SHOW_NATIVE_BANNER_READY = "加载原生banner";

    /**qy banner广告*/
    public static final String IS_SHOW_NATIVE_QYBANNER_FAIL = "QY普通banner展示失败，错误信息是:";

    /**xm普通插屏广告*/
    public static final String IS_START_SHOW_INTERSTITIAL = "开始准备展示普通插屏，广告参数为:";
    public static final String IS_SHOW_INTERSTITIAL = "普通插屏展示成功";
    public static final String IS_SHOW_INTERSTITIAL_FAIL = "XM普通插屏展示失败，错误信息是:";
    public static final String IS_SHOW_INTERSTITIAL_CLOSE = "关闭普通插屏";
    public static final String IS_SHOW_INTERSTITIAL_CLICK = "点击普通插屏";
    public static final String IS_SHOW_INTERSTITIAL_READY = "加载普通插屏";

    /**qy普通插屏广告*/
    public static final String IS_SHOW_QYINTERSTITIAL_FAIL = "QY普通插屏展示失败，错误信息是:";

    /**xm原生插屏广告*/
    public static final String IS_START_SHOW_NATIVE_INTERSTITIAL = "开始准备展示原生插屏，广告参数为:";
    public static final String IS_SHOW_NATIVE_INTERSTITIAL = "原生插屏展示成功";
    public static final String IS_SHOW_NATIVE_INTERSTITIAL_FAIL = "原生插屏展示失败，错误信息是:";
    public static final String IS_SHOW_NATIVE_INTERSTITIAL_CLOSE = "关闭原生插屏";
    public static final String IS_SHOW_NATIVE_INTERSTITIAL_CLICK = "点击原生插屏";
    public static final String IS_SHOW_NATIVE_INTERSTITIAL_READY = "加载原生插屏";

    /**qy原生插屏广告*/
    public static final String IS_SHOW_NATIVE_QYINTERSTITIAL_FAIL = "QY原生插屏展示失败，错误信息是:";

    /**xm视频广告*/
    public static final String IS_SHOW_VIDEO_READY = "加载视频广告";
    public static final String IS_SHOW_VIDEO = "开始展示视频广告，广告参数为:";
    /**
     * This is the only video failure text with the XM marker. The interstitial-video failure text
     * further down has none.
     */
    public static final String IS_SHOW_VIDEO_FAIL = "XM视频广告加载失败，错误信息是:";
    public static final String IS_SHOW_VIDEO_CLOSE = "视频广告关闭";
    public static final String IS_SHOW_VIDEO_CLICK = "点击了视频广告";
    /**
     * This text marks playback completion and comes before IS_SHOW_VIDEO_REWARD. Completion and
     * reward are separate messages, so one may be logged without the other.
     */
    public static final String IS_SHOW_VIDEO_COMPLETE = "视频广告播放完成,可以下发道具";
    public static final String IS_SHOW_VIDEO_PLAY = "视频广告开始播放";
    public static final String IS_SHOW_VIDEO_REWARD = "下发道具";

    /**qy视频广告*/
    public static final String IS_SHOW_QYVIDEO_FAIL = "QY视频广告加载失败，错误信息是:";

    /**开屏广告自动扩大点击*/
    public static final String AUTO_SPLASH_CLICK_OPEN = "开屏广告扩大点击开启";

    /**原生开屏广告自动扩大点击*/
    public static final String AUTO_NATIVE_SPLASH_CLICK_OPEN = "原生开屏广告扩大点击开启";

    /**普通banner广告自动扩大点击*/
    public static final String AUTO_BANNER_CLICK_OPEN = "普通banner扩大点击开启";

    /**普通插屏广告自动扩大点击*/
    public static final String AUTO_INTERSTITIAL_CLICK_OPEN = "普通插屏扩大点击开启";

    /**原生banner广告自动扩大点击*/
    public static final String AUTO_NATIVE_BANNER_CLICK_OPEN = "原生banner扩大点击开启";

    /**原生插屏广告自动扩大点击*/
    public static final String AUTO_NATIVE_INTERSTITIAL_CLICK_OPEN = "原生插屏扩大点击开启";

    /**插屏视频广告*/
    public static final String IS_SHOW_VIDEO_READY_INTERSTITIAL = "加载视频广告";
    /**
     * The texts in this group match the video group above, except the failure text, which drops
     * the XM marker. Equal String literals are interned, so a matching pair is the same object and
     * even == returns true.
     */
    public static final String IS_SHOW_VIDEO_INTERSTITIAL = "开始展示视频广告，广告参数为:";
    public static final String IS_SHOW_VIDEO_FAIL_INTERSTITIAL = "视频广告加载失败，错误信息是:";
    public static final String IS_SHOW_VIDEO_CLOSE_INTERSTITIAL = "视频广告关闭";
    public static final String IS_SHOW_VIDEO_CLICK_INTERSTITIAL = "点击了视频广告";
    public static final String IS_SHOW_VIDEO_COMPLETE_INTERSTITIAL = "视频广告播放完成,可以下发道具";
    /**
     * This is the same text as IS_SHOW_VIDEO_PLAY. This group has no reward text of its own.
     */
    public static final String IS_SHOW_VIDEO_PLAY_INTERSTITIAL = "视频广告开始播放";
}
