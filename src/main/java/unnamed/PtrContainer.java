/*
 * Declares a pull-to-refresh container's display states (empty, content and reload) and its
 * swappable parts: the empty and reload views, the refreshed view of type T and the header.
 */
package unnamed;

import android.view.View;

import com.ellavik.jwcommon.view.ptr.PtrHeaderBase;

/**
 * The states and parts of a pull-to-refresh container (implemented by PtrBase).
 */
public interface PtrContainer<T extends View> {
    void showEmpty();

    void showContent();

    void showReload();

    void reload();

    void setPtrEnabled(boolean enabled);

    View getEmptyView();

    void setEmptyView(View view);

    void setEmptyView(int viewId);

    void setReloadView(int viewId);

    T getRefreshView();

    void setRefreshView(T refreshView);

    void setHeader(PtrHeaderBase header);
}
