package android.support.v4.app;

/**
 * Stand-in: Glide 3.7.0 names this class of the support fragment library, which no registry here
 * serves whole. The app has no support fragments, so Glide never creates one.
 */
public class Fragment {
}
