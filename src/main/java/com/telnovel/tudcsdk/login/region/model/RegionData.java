/*
 * Loads the asset sdk_country_cc_mcc.json into a static JSONArray taken from contents.list, and
 * answers country lookups over its entries. Each entry carries the string keys mcc, cc, country
 * and abbreviation. Every lookup first loads the list if it is still null, then scans it in order.
 * When loading fails or nothing matches, lookups return empty strings or empty collections.
 * Instances come from getInstance, but the cached list is static, so all instances share it.
 */
package com.telnovel.tudcsdk.login.region.model;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegionData {

    /**
     * Cached list shared by every instance. It stays null if the asset cannot be read or parsed,
     * so each later lookup tries the load again.
     */
    private static JSONArray allCountryCCMccJson;

    private static RegionData instance;

    /**
     * Creates the single instance on the first call and returns the same object afterwards.
     */
    public static RegionData getInstance() {
        if (instance == null) {
            instance = new RegionData();
        }
        return instance;
    }

    /**
     * Joins lines without their line breaks, which is harmless for JSON, because breaks between
     * tokens are only whitespace. On an IOException it returns whatever was read so far.
     */
    private String getStringFromInputStream(InputStream is) {

        BufferedReader br = null;
        StringBuilder sb = new StringBuilder();

        String line;
        try {

            br = new BufferedReader(new InputStreamReader(is));
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

        } catch (IOException e) {
            // return what has been read so far
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }

        return sb.toString();

    }

    /**
     * Read code something from json
     *
     * @param imsi
     * @param context
     * @return string[2] (0: hiyo_cc, 1: mob_country)
     */
    public String[] getCountry_cc_FromMcc(String imsi, Context context) {
        // Takes the first entry whose mcc equals the argument exactly. The whole imsi value must
        // therefore match the stored mcc string.
        if (allCountryCCMccJson == null) readAssertCountryList(context);
        String[] ret = new String[2];
        ret[0] = "";
        ret[1] = "";
        try {
            if (allCountryCCMccJson != null) {
                int i;
                int length = allCountryCCMccJson.length();
                JSONObject jo;
                for (i = 0; i < length; i++) {
                    jo = allCountryCCMccJson.getJSONObject(i);
                    if (jo.getString("mcc").equals(imsi)) {
                        ret[0] = jo.getString("cc");
                        ret[1] = jo.getString("country");
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Read country something from json
     *
     * @param code hiyo_cc
     * @param context
     * @return country name
     */
    public String getCountryFromCode(String code, Context context) {
        // Scans entries by cc and returns the first match's country name, or "" if there is none.
        if (allCountryCCMccJson == null) readAssertCountryList(context);
        String country = "";
        try {
            if (allCountryCCMccJson != null) {
                int i;
                int length = allCountryCCMccJson.length();
                JSONObject jo;
                for (i = 0; i < length; i++) {
                    jo = allCountryCCMccJson.getJSONObject(i);
                    if (jo.getString("cc").equals(code)) {
                        country = jo.getString("country");
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return country;
    }

    /**
     * Read code something from json
     *
     * @param imsi
     * @param context
     * @return string[3] (0: mob_country, 1 and 2 stay empty)
     */
    public String[] getCountryAndDefaultRegionFromMcc(String imsi, Context context) {
        // Matches by mcc like getCountry_cc_FromMcc, but fills only ret[0], with the country name.
        if (allCountryCCMccJson == null) readAssertCountryList(context);
        String[] ret = new String[3];
        ret[0] = "";
        ret[1] = "";
        ret[2] = "";
        try {
            if (allCountryCCMccJson != null) {
                int i;
                int length = allCountryCCMccJson.length();
                JSONObject jo;
                for (i = 0; i < length; i++) {
                    jo = allCountryCCMccJson.getJSONObject(i);
                    if (jo.getString("mcc").equals(imsi)) {
                        ret[0] = jo.getString("country");
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ret;
    }


    /**
     * If the asset cannot be opened, json stays "". new JSONObject("") then throws a
     * JSONException, so the cache stays null rather than becoming an empty array.
     */
    public JSONArray readAssertCountryList(Context context) {
        if (allCountryCCMccJson == null) {
            AssetManager am = context.getAssets();
            String json = "";
            try {
                json = getStringFromInputStream(am.open("sdk_country_cc_mcc.json"));
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                JSONObject jo = new JSONObject(json);
                // Requires a top-level object whose "contents" object holds the array under
                // "list".
                allCountryCCMccJson = jo.getJSONObject("contents").getJSONArray("list");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return allCountryCCMccJson;
    }

    /**
     * A malformed entry stops the loop, so the result holds only the entries before it, in file
     * order.
     */
    public ArrayList<Country> getCountryList_toArrayList(Context context) {
        ArrayList<Country> countryList = new ArrayList<Country>();

        if (allCountryCCMccJson == null) readAssertCountryList(context);
        if (allCountryCCMccJson != null) {
            int length = allCountryCCMccJson.length();
            JSONObject jo;
            for (int i = 0; i < length; i++) {
                try {
                    jo = allCountryCCMccJson.getJSONObject(i);
                    Country country = new Country();
                    country.setCountryAbbreviation(jo.getString("abbreviation"));
                    country.setCountry(jo.getString("country"));
                    country.setCode(jo.getString("cc"));
                    country.setMCC(jo.getString("mcc"));

                    countryList.add(country);
                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }

            }
        }

        return countryList;
    }

    /**
     * The loop has no break, so if several entries share a country name, the cc of the last one is
     * returned.
     */
    public String getCcFromCountry(String  country, Context context) {
        if (allCountryCCMccJson == null)
            readAssertCountryList(context);
        String cc = "";
        try {
            if (allCountryCCMccJson != null) {
                int i;
                int length = allCountryCCMccJson.length();
                JSONObject jo;
                for (i = 0; i < length; i++) {
                    jo = allCountryCCMccJson.getJSONObject(i);
                    if (jo.getString("country").equals(country)) {
                        cc = jo.getString("cc");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return cc;
    }

    /**
     * Keys are mcc strings. Entries that share an mcc overwrite earlier ones, so the map can be
     * smaller than the list.
     */
    public HashMap<String, Country> getCountryCodeHash(Context context) {
        HashMap<String, Country> countryCodeHash = new HashMap<String, Country>();

        if (allCountryCCMccJson == null)
            readAssertCountryList(context);
        if (allCountryCCMccJson != null) {
            int length = allCountryCCMccJson.length();
            JSONObject jo;
            for (int i = 0; i < length; i++) {
                try {
                    jo = allCountryCCMccJson.getJSONObject(i);
                    Country country = new Country();
                    country.setCountryAbbreviation(jo.getString("abbreviation"));
                    country.setCountry(jo.getString("country"));
                    country.setCode(jo.getString("cc"));
                    country.setMCC(jo.getString("mcc"));

                    countryCodeHash.put(jo.getString("mcc"), country);
                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }

            }
        }

        return countryCodeHash;
    }

}
