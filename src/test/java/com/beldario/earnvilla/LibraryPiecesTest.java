/*
 * Checks two classes directly: fields framed by id in a Parcel, and the equality rules of a token
 * object.
 */
package com.beldario.earnvilla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    @Test
    public void parcelFieldsAreFramedAndFoundById() {
        Parcel parcel = Parcel.obtain();
        // Writes fields 1, 2 and 5, each followed by its id times 100. After the writer's a(), the
        // parcel is expected to begin with 12 and then 1.
        b.v.b_2 writer = new b.v.b_2(parcel);
        int[] ids = {1, 2, 5};
        for (int id : ids) {
            writer.b(id);
            writer.e.writeInt(id * 100);
        }
        writer.a();

        parcel.setDataPosition(0);
        assertEquals(12, parcel.readInt());
        assertEquals(1, parcel.readInt());
        parcel.setDataPosition(0);
        b.v.b_2 reader = new b.v.b_2(parcel);
        // Looking up field 5 succeeds and leaves the parcel at its value 500. A reader built over
        // the whole data size finds no field 3.
        assertTrue(reader.a(5));
        assertEquals(500, parcel.readInt());
        assertFalse(new b.v.b_2(reader.e, 0, parcel.dataSize(), "", reader.a, reader.b, reader.c).a(3));
        parcel.recycle();
    }

    @Test
    public void tokenEqualsHashCodeAndToString() {
        // Tokens are equal and hash alike when their text matches. They are never equal to a plain
        // String, and they print as b_2{token=...}.
        d.b.b.z.b_2 token = new d.b.b.z.b_2("abc");
        assertEquals(token, new d.b.b.z.b_2("abc"));
        assertEquals(token.hashCode(), new d.b.b.z.b_2("abc").hashCode());
        assertNotEquals(token, new d.b.b.z.b_2("xyz"));
        assertNotEquals(token, "abc");
        assertEquals("b_2{token=abc}", token.toString());
    }
}
