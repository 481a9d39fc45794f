/*
 * Wraps one string as a value. equals accepts only another b_2 and defers to r.b on both strings,
 * and hashCode hashes a one-element array, giving 31 for null. toString reports the string under
 * the name token.
 */
package d.b.b.z;

import d.b.a.b.e.n.r;

import java.util.Arrays;

public class b_2 {
    public String a;

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.a});
    }

    public b_2(String str) {
        this.a = str;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof b_2)) {
            return false;
        }
        return r.b((Object) this.a, (Object) ((b_2) obj).a);
    }

    @Override
    public String toString() {
        r.a_2 helper = r.g(this);
        helper.a("token", this.a);
        return helper.toString();
    }
}
