/*
 * Callbacks for a native ad's lifecycle: ready, shown, clicked, closed, or failed with a message.
 */
package torsavan.sns.com.admodel.nativead;

public interface AdListener {
    public void onAdShow();

    public void onAdClick();

    public void onAdClosed();

    public void onAdFailed(String msg);

    public void onAdReady();
}
