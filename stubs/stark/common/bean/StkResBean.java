package stark.common.bean;

/**
 * Stand-in for the maker's resource bean: one file of a tag, as the resource server lists it.
 */
public class StkResBean {
    private final String url;

    public StkResBean(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
