package unnamed;

import com.ellavik.jwcommon.base.CustomerActivity;
import com.ellavik.jwcommon.base.CustomerFragment;
import com.renrarel.jwnet.ApiResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of every API call. A success code hands the data to onSuccess (and its other names
 * onData, handleData); any other code, or a failed request, goes to onError(code, msg), whose
 * default hands the message to onFailure (and onFailed, onFail, onError, onMessage). The owner
 * (an activity, fragment, view model or context) keeps the request's Disposable when it can.
 */
public class ResponseCallback<T> implements Observer<ApiResult<T>> {

    /** The code a request that got no envelope (no network, bad answer) reports. */
    public static final String NETWORK_ERROR = "-1";

    private final Object owner;
    private LoadingDialog.Dialog loadingDialog;

    public ResponseCallback() {
        this(null);
    }

    public ResponseCallback(Object owner) {
        this.owner = owner;
    }

    public ResponseCallback<T> setLoadingDialog(LoadingDialog.Dialog dialog) {
        this.loadingDialog = dialog;
        return this;
    }

    public ResponseCallback<T> withLoading(LoadingDialog.Dialog dialog) {
        return setLoadingDialog(dialog);
    }

    public ResponseCallback<T> withDialog(LoadingDialog.Dialog dialog) {
        return setLoadingDialog(dialog);
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (owner instanceof CustomerActivity) {
            ((CustomerActivity) owner).addDisposable(d);
        } else if (owner instanceof CustomerFragment) {
            ((CustomerFragment) owner).addDisposable(d);
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public void onNext(ApiResult<T> result) {
        dismissLoading();
        if (result.isSuccess()) {
            T data = result.getData();
            onData(data);
            onSuccess(data);
            handleData(data);
        } else {
            onError(result.getCode(), result.getMsg() == null ? "" : result.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        dismissLoading();
        onError(NETWORK_ERROR, e.getMessage() == null ? e.toString() : e.getMessage());
    }

    @Override
    public void onComplete() {
        dismissLoading();
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void onSuccess(T data) {
    }

    public void onData(T data) {
    }

    public void handleData(T data) {
    }

    /** Every failure comes here first; the default hands the message to the failure callbacks. */
    public void onError(String code, String msg) {
        onFailure(msg);
        onFailed(msg);
        onFail(msg);
        onError(msg);
        onMessage(msg);
    }

    public void onFailure(String msg) {
    }

    public void onFailed(String msg) {
    }

    public void onFail(String msg) {
    }

    public void onError(String msg) {
    }

    public void onMessage(String msg) {
    }
}
