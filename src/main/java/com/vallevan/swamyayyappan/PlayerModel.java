package com.vallevan.swamyayyappan;

public class PlayerModel {

    private String specid, title, image, tnmc, mblno, dob, bg, sdesc;

    public void setSpecid(String specid) {
        this.specid = specid;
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

    public String getSDesc() {
        return sdesc;
    }

    public void setSDesc(String sdesc) {
        this.sdesc = sdesc;
    }
}
