/*
 * Supplies one RxJava ObservableTransformer that subscribes upstream on the io scheduler and
 * delivers emissions on the Android main thread; every other static method returns that same
 * composition under a different name.
 */
package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The io -> main transformer every API call is composed with, under each name callers use.
 */
public final class IoScheduler {

    private IoScheduler() {
    }

    public static <T> ObservableTransformer<T, T> ioToMain() {
        // subscribeOn moves the subscription and the upstream work to io wherever compose() sits
        // in the chain, while observeOn moves only the downstream emissions to the main thread.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> io() {
        return ioToMain();
    }

    public static <T> ObservableTransformer<T, T> get() {
        return ioToMain();
    }

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return ioToMain();
    }

    public static <T> ObservableTransformer<T, T> transformer() {
        return ioToMain();
    }

    public static <T> ObservableTransformer<T, T> create() {
        return ioToMain();
    }

    public static <T> ObservableTransformer<T, T> getScheduler() {
        return ioToMain();
    }

    public static <T> ObservableTransformer<T, T> instance() {
        return ioToMain();
    }
}
