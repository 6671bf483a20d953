package o1;

/**
 * Event bus message naming the page (a) that should refresh.
 */
public class PageEvent {
    public final String a;

    public PageEvent(String a) {
        this.a = a;
    }
}
