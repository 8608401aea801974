/*
 * Carries six text attributes of a category, each starting as an empty string, with plain getters
 * and setters. It implements Serializable, and because every field is a String it serializes
 * without extra handling.
 */
package com.ixlero.wraplab.Dashboard;

import java.io.Serializable;

public class CategoryInfo implements Serializable {
   /**
    * No serialVersionUID is declared, so the JVM derives one from the class shape, and it changes
    * if these fields change.
    */
   public String pos_status="", file_name="",pos_color="", status="",discountable="",taxable=""  ;

    public String getPos_status() {
        return pos_status;
    }

    public void setPos_status(String pos_status) {
        this.pos_status = pos_status;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getPos_color() {
        return pos_color;
    }

    public void setPos_color(String pos_color) {
        this.pos_color = pos_color;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDiscountable() {
        return discountable;
    }

    public void setDiscountable(String discountable) {
        this.discountable = discountable;
    }

    public String getTaxable() {
        return taxable;
    }

    public void setTaxable(String taxable) {
        this.taxable = taxable;
    }
}
