package com.mirerio.hei.data.professor_list;

/**
 * One expert of the list.
 */
public class Records {
    private String professorid;
    private String farmerid;
    private String professorname;
    private String title;
    private String categoryname;
    private String headimg;

    public String getProfessorid() {
        return professorid;
    }

    public void setProfessorid(String professorid) {
        this.professorid = professorid;
    }

    public String getFarmerid() {
        return farmerid;
    }

    public void setFarmerid(String farmerid) {
        this.farmerid = farmerid;
    }

    public String getProfessorname() {
        return professorname;
    }

    public void setProfessorname(String professorname) {
        this.professorname = professorname;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }
}
