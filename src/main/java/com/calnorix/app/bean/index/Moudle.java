/*
 * Plain value object pairing a display name with a picture reference, with equals and hashCode
 * over both fields and null counted as a matching value.
 */
package com.calnorix.app.bean.index;

public class Moudle {

    private String pic;
    private String name;

    /**
     * Arguments come in name, pic order, the reverse of the field declarations.
     */
    public Moudle(String name, String pic) {
        this.pic = pic;
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * equals also asks the other object's canEqual to accept this one, so a subclass that narrows
     * canEqual never equals a plain Moudle in either direction.
     */
    public boolean canEqual(Object o) {
        return o instanceof Moudle;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Moudle)) {
            return false;
        }
        Moudle other = (Moudle) o;
        if (!other.canEqual(this)) {
            return false;
        }
        String pic = getPic();
        String otherPic = other.getPic();
        if (pic == null ? otherPic != null : !pic.equals(otherPic)) {
            return false;
        }
        String name = getName();
        String otherName = other.getName();
        return name == null ? otherName == null : name.equals(otherName);
    }

    @Override
    public int hashCode() {
        // Combines pic then name with multiplier 59, null counting as 0; with both fields null the
        // result is (1*59+0)*59+0 = 3481.
        int result = 1;
        String pic = getPic();
        result = result * 59 + (pic == null ? 0 : pic.hashCode());
        String name = getName();
        result = result * 59 + (name == null ? 0 : name.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "Moudle(pic=" + getPic() + ", name=" + getName() + ")";
    }

}
