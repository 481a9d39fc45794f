/*
 * FirebaseException subclass that only carries the given message.
 */
package d.b.b.z.c;

import com.google.firebase.FirebaseException;

public class a_2 extends FirebaseException {
    public a_2(String str) {
        super(str);
    }
}
