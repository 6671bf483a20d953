package q1;

/**
 * A row of the collection page: a is whether it is chosen in manage mode, b its key (the URL).
 */
public class a_2 {
    public boolean a;
    public String b;

    public a_2(boolean a, String b) {
        this.a = a;
        this.b = b;
    }
}
