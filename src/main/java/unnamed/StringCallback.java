package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of a plain-text answer (a file fetched by URL): onSuccess with the text, or
 * onFailure/onError with the reason.
 */
public class StringCallback implements Observer<String> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(String text) {
        onSuccess(text);
    }

    @Override
    public void onError(Throwable e) {
        String msg = e.getMessage() == null ? e.toString() : e.getMessage();
        onFailure(msg);
        onError(msg);
    }

    @Override
    public void onComplete() {
    }

    public void onSuccess(String text) {
    }

    public void onFailure(String msg) {
    }

    public void onError(String msg) {
    }
}
