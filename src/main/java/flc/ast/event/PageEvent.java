package flc.ast.event;

/**
 * Event bus message naming the page that should refresh.
 */
public class PageEvent {
    public final String page;

    public PageEvent(String page) {
        this.page = page;
    }
}
