/*
 * Carries a contact request whose only field is the form's contents already written as JSON text,
 * and nests MessageDTO, the form itself, filled through its setters. The outer object only stores
 * and returns that string and never parses it, so nothing here checks that the text is valid JSON
 * or matches MessageDTO's fields.
 */
package com.obrinex.swissjust.model.messages;

/**
 * Contact request. message holds a MessageDTO written as a JSON string.
 */
public class MessageRequestDTO {

    /**
     * Null until setMessage is called.
     */
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The contact form's fields; its field names are the JSON keys.
     */
    public static class MessageDTO {

        /**
         * Only firstName can be read back through a getter; the other nine fields have setters
         * only in this class.
         */
        private String firstName;

        private String lastName;

        private String email;

        private String phone;

        private String timeRange;

        private String province;

        private String city;

        private String neighborhood;

        private String reason;

        private String country;

        public String getFirstName() {
            return firstName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setTimeRange(String timeRange) {
            this.timeRange = timeRange;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setNeighborhood(String neighborhood) {
            this.neighborhood = neighborhood;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setCountry(String country) {
            this.country = country;
        }
    }
}
