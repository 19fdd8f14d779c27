package unnamed;

/** TipUtils under the name of its form and list callers: show(message[, success]). */
public final class ToastHelper extends TipUtils {
}
