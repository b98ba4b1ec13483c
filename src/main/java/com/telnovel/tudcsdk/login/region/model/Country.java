/*
 * Holds one country row as four strings: ISO abbreviation, display name, calling code and mobile
 * country code, each null until its setter runs.
 */
package com.telnovel.tudcsdk.login.region.model;

/**
 * One row of the country table: ISO abbreviation, name, calling code and mobile country code.
 */
public class Country {
    private String countryAbbreviation;
    private String country;
    private String code;
    private String mcc;

    public String getCountryAbbreviation() {
        return countryAbbreviation;
    }

    public void setCountryAbbreviation(String countryAbbreviation) {
        this.countryAbbreviation = countryAbbreviation;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * The calling code, as used with a phone number in the request bodies' cc fields.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The mobile country code, which names the country's mobile networks rather than its dial
     * prefix.
     */
    public String getMCC() {
        return mcc;
    }

    public void setMCC(String mcc) {
        this.mcc = mcc;
    }
}
