package d.b.b.z.c;

import d.b.b.i;

public class a_2 extends i {
    public a_2(String str) {
        super(str);
    }
}
