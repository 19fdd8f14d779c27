package unnamed;

/** One picture of the big-picture viewer: its address. */
public class PreviewImage {
    public String url;

    public PreviewImage(String url) {
        this.url = url;
    }
}
