/*
 * Parcel-backed reader and writer for fields tagged with int ids. Writing a field with b(id) puts
 * down a length slot and the id, and a() fills that length in once the field is finished. Reading
 * with a(id) walks these headers forward from j until the id matches, or until a larger id
 * (compared as decimal strings) or the end offset shows the field is absent. b() makes a child
 * over the same parcel that starts at the current position, shares the three maps and indents the
 * name by two spaces.
 */
package androidx.versionedparcelable;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

class c_2 extends b_2 {
    /**
     * g is the end offset that reads stop at, f the start offset, j the next header to read and k
     * the id of the last header read.
     */
    private final int g;
    /**
     * Maps each written field id to the parcel offset of its length slot, which a() later patches.
     */
    private final SparseIntArray d_3;
    private int i;
    private final String h;
    private final Parcel e;
    private int j;
    private int k;
    private final int f;

    c_2(Parcel parcel) {
        // The root view spans from the parcel's current position to its data size, with an empty
        // name.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new b.d.b_2(), new b.d.b_2(), new b.d.b_2());
    }

    private c_2(Parcel parcel, int i, int i2, String str, b.d.b_2 map, b.d.b_2 map2, b.d.b_2 map3) {
        super(map, map2, map3);
        this.d_3 = new SparseIntArray();
        this.i = -1;
        this.j = 0;
        this.k = -1;
        this.e = parcel;
        this.f = i;
        this.g = i2;
        this.j = this.f;
        this.h = str;
    }

    @Override
    protected CharSequence e() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.e);
    }

    @Override
    public void b(int i) {
        // Closes the previous field first, so its length is filled in before a new slot is
        // recorded.
        a();
        this.i = i;
        this.d_3.put(i, this.e.dataPosition());
        // A zero placeholder length; a() overwrites it when the field ends.
        this.e.writeInt(0);
        this.e.writeInt(i);
    }

    @Override
    protected void a(CharSequence charSequence) {
        TextUtils.writeToParcel(charSequence, this.e, 0);
    }

    @Override
    public void c(int i) {
        this.e.writeInt(i);
    }

    @Override
    public void a(boolean z) {
        this.e.writeInt(z ? 1 : 0);
    }

    @Override
    public boolean c() {
        return this.e.readInt() != 0;
    }

    @Override
    public void a(String str) {
        this.e.writeString(str);
    }

    @Override
    public String h() {
        return this.e.readString();
    }

    @Override
    public void a(Parcelable parcelable) {
        this.e.writeParcelable(parcelable, 0);
    }

    @Override
    public Parcelable g() {
        return this.e.readParcelable(c_2.class.getClassLoader());
    }

    @Override
    public void a(byte[] bArr) {
        if (bArr != null) {
            this.e.writeInt(bArr.length);
            this.e.writeByteArray(bArr);
            return;
        }
        // A length of -1 marks a null array, and d() returns null for any negative length.
        this.e.writeInt(-1);
    }

    @Override
    public byte[] d() {
        int readInt = this.e.readInt();
        if (readInt < 0) {
            return null;
        }
        byte[] bArr = new byte[readInt];
        this.e.readByteArray(bArr);
        return bArr;
    }

    @Override
    public boolean a(int i) {
        while (this.j < this.g) {
            int i2 = this.k;
            if (i2 == i) {
                return true;
            }
            // Ids are compared as strings, so while looking for 3 a header id of 5 stops the
            // search because "5" sorts after "3".
            if (String.valueOf(i2).compareTo(String.valueOf(i)) > 0) {
                return false;
            }
            // A header is a length followed by an id, and the length counts from the slot itself.
            // For example, a field at 100 with a 4-byte payload has length 12, so j moves from 100
            // to 112.
            this.e.setDataPosition(this.j);
            int readInt = this.e.readInt();
            this.k = this.e.readInt();
            this.j += readInt;
        }
        // Once the end is reached, k still holds the last id read and may be the one asked for.
        if (this.k == i) {
            return true;
        }
        return false;
    }

    @Override
    public int f() {
        return this.e.readInt();
    }

    @Override
    public void a() {
        int i = this.i;
        if (i >= 0) {
            int i2 = this.d_3.get(i);
            int dataPosition = this.e.dataPosition();
            this.e.setDataPosition(i2);
            // Length runs from the slot to the current position, so a slot at 100 with the
            // position at 112 gets 12.
            this.e.writeInt(dataPosition - i2);
            this.e.setDataPosition(dataPosition);
        }
    }

    @Override
    protected b_2 b() {
        Parcel parcel = this.e;
        int dataPosition = parcel.dataPosition();
        int i = this.j;
        // If no header has been read yet (j is still at the start), the child ends at this view's
        // end g; otherwise it ends at j.
        if (i == this.f) {
            i = this.g;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.h);
        stringBuilder.append("  ");
        return new c_2(parcel, dataPosition, i, stringBuilder.toString(), this.a, this.b, this.c);
    }
}
