/*
 * Holds a consultant's name, email address and image value, the element type of the search result
 * list, with plain getters and setters and no validation.
 */
package com.obrinex.swissjust.model;

public class Consultor extends TTGenericPOJO {

    private String consultorName;
    private String consultorEmail;
    private String image;

    public String getConsultorName() {
        return consultorName;
    }

    public void setConsultorName(String consultorName) {
        this.consultorName = consultorName;
    }

    public String getConsultorEmail() {
        return consultorEmail;
    }

    public void setConsultorEmail(String consultorEmail) {
        this.consultorEmail = consultorEmail;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
