package unnamed;

/** StringCallback under the name JobFormHelper uses. */
public class StringObserver extends StringCallback {
}
