package flc.ast.bean;

/**
 * A row of the collection page: whether it is chosen in manage mode, and its key (the URL).
 */
public class CollectionBean {
    public boolean selected;
    public String url;

    public CollectionBean(boolean selected, String url) {
        this.selected = selected;
        this.url = url;
    }
}
