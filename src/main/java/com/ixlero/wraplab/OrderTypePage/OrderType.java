/*
 * Backs one card in the order-type list: a title, a detail line, an image reference held as an
 * int, a type key and a selected flag. Strings start empty and selected starts false. Nothing here
 * keeps more than one card from being selected at a time.
 */
package com.ixlero.wraplab.OrderTypePage;

/**
 * One order-type card: its title, detail line, drawable resource id and type key.
 */
public class OrderType {
    public String ordertype = "";
    public String rdertypedetail = "";
    /**
     * An int reference rather than a loaded image, so it stays 0 until setOrdertypeimage is
     * called.
     */
    public int ordertypeimage;
    public String type = "";
    public boolean selected;

    public String getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(String ordertype) {
        this.ordertype = ordertype;
    }

    public String getRdertypedetail() {
        return rdertypedetail;
    }

    public void setRdertypedetail(String rdertypedetail) {
        this.rdertypedetail = rdertypedetail;
    }

    public int getOrdertypeimage() {
        return ordertypeimage;
    }

    public void setOrdertypeimage(int ordertypeimage) {
        this.ordertypeimage = ordertypeimage;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
