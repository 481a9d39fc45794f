package d.b.b;

/** Stand-in for Firebase's base exception. */
public class i extends Exception {
    public i(String message) {
        super(message);
    }
}
