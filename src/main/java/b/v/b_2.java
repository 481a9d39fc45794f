/*
 * Writes and reads a Parcel as a sequence of fields, each headed by two ints: the field's total
 * byte length, then its id. b(int) first lets a() patch the length of the field before it, then
 * opens a new one with a placeholder length. a(int) walks the headers forward from j to find a
 * wanted id. b() makes a child instance over the rest of the current field that shares this
 * instance's reflection maps.
 */
package b.v;

import android.os.Parcel;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

public class b_2 extends a_2 {
  public final Parcel e;
  /**
   * Maps each written field id to the offset of its header, so a() can go back and fill in the
   * length slot.
   */
  public final SparseIntArray d_4 = new SparseIntArray();

  public final int f;
  public final int g;
  public final String h;

  /**
   * i is the field being written (-1 before any), j is the offset of the next header to read, and
   * k is the id read most recently (-1 before any).
   */
  public int i = -1;
  public int j = 0;
  public int k = -1;

  @Override
  public void b(int fieldId) {
    a();

    i = fieldId;
    d_4.put(fieldId, e.dataPosition());
    e.writeInt(0);
    e.writeInt(fieldId);
  }

  /**
   * 构造一个 {@link b_2} 用于读写一个 {@link Parcel} 的已存储的对象.
   * 该方法用于从 {@link Parcel} 中读取对象信息和数据.
   */
  public b_2(Parcel parcel) {
    this(
        parcel,
        parcel.dataPosition(),
        parcel.dataSize(),
        "",
        new ArrayMap<String, Method>(),
        new ArrayMap<String, Method>(),
        new ArrayMap<String, Class>());
  }

  /**
   * 构造函数，允许重用和缓存属性访问器.
   * 通过使用这个,子 {@link b_2} 只需要重写开始和结束地址
   * 避免重复使用昂贵的反射
   */
  public b_2(
      Parcel p,
      int startOffset,
      int endOffset,
      String prefix,
      ArrayMap<String, Method> getters,
      ArrayMap<String, Method> setters,
      ArrayMap<String, Class> types) {
    super(getters, setters, types);

    this.e = p;
    this.f = startOffset;
    this.g = endOffset;
    this.j = startOffset;
    this.h = prefix;
  }

  @Override
  public void a() {
    // Example: a header at offset 40 followed by a 4-byte payload leaves the position at 52, so 12
    // is written at 40 and the position returns to 52. The length includes the 8 header bytes,
    // which is why a(int) can add it to j to reach the next header.
    if (i >= 0) {
      int startPosition = d_4.get(i);
      int endPosition = e.dataPosition();

      e.setDataPosition(startPosition);
      e.writeInt(endPosition - startPosition);
      e.setDataPosition(endPosition);
    }
  }

  @Override
  public boolean a(int field) {
    while (j < g) {
      if (k == field) {
        return true;
      }
      if (String.valueOf(k).compareTo(String.valueOf(field)) > 0) {
        return false;
      }
      e.setDataPosition(j);
      int readFieldLength = e.readInt();
      k = e.readInt();
      j += readFieldLength;
    }

    return k == field;
  }

  @Override
  public a_2 b() {
    // The child starts at the current position and ends at j, or at this instance's end when no
    // header has been read yet (j still equals f); a, b and c go into the getters, setters and
    // types slots of the constructor.
    return new b_2(
        e,
        e.dataPosition(),
        j == f ? g : j,
        h + "  ",
        a,
        b,
        c);
  }
}
