/*
 * Holds the string fields of one record for a list screen: each value is stored by its setter and
 * read back unchanged by its getter.
 */
package com.vallevan.swamyayyappan;

public class PlayerModel {

    /**
     * Every field is null until its setter runs, and nothing is parsed or checked, so a getter may
     * return null or an empty string.
     */
    private String id, title, image, tnmc, mblno, dob, bg, docrow;

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTNMC() {
        return tnmc;
    }

    public void setTNMC(String tnmc) {
        this.tnmc = tnmc;
    }

    public String getMblno() {
        return mblno;
    }

    public void setMblno(String mblno) {
        this.mblno = mblno;
    }

    public String getDOB() {
        return dob;
    }

    public void setDOB(String dob) {
        this.dob = dob;
    }

    public String getBG() {
        return bg;
    }

    public void setBG(String bg) {
        this.bg = bg;
    }

    public String getDocRow() {
        return docrow;
    }

    public void setDocRow(String docrow) {
        this.docrow = docrow;
    }
}
