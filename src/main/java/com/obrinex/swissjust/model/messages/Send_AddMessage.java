/*
 * Holds one contact message: the sender's name, country, email, phone and time range, the chosen
 * place, and the consultant's name, email and image. The place fields can be both read and
 * replaced, so the province, city and neighbourhood can change after the rest is filled. The
 * consultant fields can only be set. Every field is a String, so the whole object can be
 * serialized into a Bundle.
 */
package com.obrinex.swissjust.model.messages;

import java.io.Serializable;

/**
 * Contact message with the chosen place and consultant. Passed in a Bundle and sent as form
 * fields or as a JSON body.
 */
public class Send_AddMessage implements Serializable {

    /**
     * firstName, lastName, country, email, phone and timeRange have getters but no setters in this
     * class.
     */
    private String firstName;

    private String lastName;

    private String country;

    private String province;

    private String city;

    private String neighborhood;

    private String email;

    private String phone;

    private String timeRange;

    /**
     * The three consultant fields can be written but not read back through this class.
     */
    private String consultorName;

    private String consultorEmail;

    private String consultorImage;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getNeighborhood() {
        return neighborhood;
    }

    public void setNeighborhood(String neighborhood) {
        this.neighborhood = neighborhood;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getTimeRange() {
        return timeRange;
    }

    public void setConsultorName(String consultorName) {
        this.consultorName = consultorName;
    }

    public void setConsultorEmail(String consultorEmail) {
        this.consultorEmail = consultorEmail;
    }

    public void setConsultorImage(String consultorImage) {
        this.consultorImage = consultorImage;
    }
}
