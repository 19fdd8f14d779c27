package unnamed;

import com.kingja.loadsir.callback.Callback;

/**
 * LoadSir state: the error state (the request failed; a tap reloads).
 */
public class ErrorCallback extends Callback {
    @Override
    protected int onCreateView() {
        return AppResources.LayoutRes.layout_empty_network;
    }
}
