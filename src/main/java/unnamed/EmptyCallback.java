package unnamed;

import com.kingja.loadsir.callback.Callback;

/**
 * LoadSir state: the empty state (no rows).
 */
public class EmptyCallback extends Callback {
    @Override
    protected int onCreateView() {
        return AppResources.LayoutRes.top_empty_page_layout;
    }
}
