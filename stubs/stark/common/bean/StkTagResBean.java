package stark.common.bean;

/**
 * Stand-in for the maker's tag bean: a child tag as the resource server lists it.
 */
public class StkTagResBean {
    private final String hashid;
    private final String name;

    public StkTagResBean(String hashid, String name) {
        this.hashid = hashid;
        this.name = name;
    }

    public String getHashid() {
        return hashid;
    }

    public String getName() {
        return name;
    }
}
