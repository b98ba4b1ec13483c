/*
 * Checks four local jobs of the SDK in the Robolectric environment that SdkTestBase prepares
 * before each test. They are: reading the app's credentials from the test manifest's meta-data
 * into Tudcsdk's static getters, looking countries up in RegionData's table, taking a position
 * through LocationUtils from GPS or the network provider, and deriving index letters and spellings
 * with DefaultSearch. The tests share only the static SDK state, which the base class resets; the
 * test that rewrites the meta-data also clears mUserApp_Id on both sides of its call.
 */
package com.telnovel.tudcsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.telnovel.tudcsdk.constant.TudcConstant;
import com.telnovel.tudcsdk.login.region.model.Country;
import com.telnovel.tudcsdk.login.region.model.RegionData;
import com.telnovel.tudcsdk.utils.DefaultSearch;
import com.telnovel.tudcsdk.utils.LocationUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/** J1 to J4: set-up from the manifest, the country table, location and index letters. */
public class LocalJobsTest extends SdkTestBase {

    @Test
    public void sdkInitializeLoadsTheManifestMetaData() {
        // The expected strings are the test manifest's meta-data values, which the base class's
        // sdkInitialize call loaded before this test ran.
        assertEquals("test-app-id", Tudcsdk.getUserApp_Id());
        assertEquals("test-app-key", Tudcsdk.getUserApp_Key());
        assertEquals("test-app-secret", Tudcsdk.getmUserApp_Secret());
        assertEquals("test-google-client", Tudcsdk.getGoogleServerClientId());
        assertEquals("test-facebook-app", Tudcsdk.getFaceBookAppId());
        assertEquals("test-twitter-key", Tudcsdk.getTwitterKey());
        assertEquals("test-twitter-secret", Tudcsdk.getTwitterSecret());
    }

    @Test
    public void numericAppIdThrows() throws Exception {
        // Replaces the app-id meta-data with an int through Robolectric's package manager shadow,
        // so sdkInitialize meets a number where the test expects it to throw.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData.putInt(TudcConstant.APPLICATION_ID_PROPERTY, 12345);
        // startSdk resets sdkInitialized but not mUserApp_Id, so the id left by the base class's
        // initialisation is cleared here before calling sdkInitialize again.
        setStatic(Tudcsdk.class, "mUserApp_Id", "");
        assertThrows(TudcsdkException.class, () -> Tudcsdk.sdkInitialize(context, null));
        // Cleared again after the call, because the static field outlives this test and startSdk
        // would not reset it for the next one.
        setStatic(Tudcsdk.class, "mUserApp_Id", "");
    }

    @Test
    public void countryTableLookups() {
        RegionData regions = RegionData.getInstance();
        assertArrayEquals(new String[]{"86", "China"}, regions.getCountry_cc_FromMcc("460", context));
        // An MCC with no row gives an array of two empty strings, not null.
        assertArrayEquals(new String[]{"", ""}, regions.getCountry_cc_FromMcc("000", context));
        assertEquals("Kenya", regions.getCountryFromCode("254", context));
        assertEquals("234", regions.getCcFromCountry("Nigeria", context));
        // Only element 0, the country name, is checked in the array this lookup returns.
        assertEquals("United Kingdom", regions.getCountryAndDefaultRegionFromMcc("234", context)[0]);
        List<Country> list = regions.getCountryList_toArrayList(context);
        Map<String, Country> byMcc = regions.getCountryCodeHash(context);
        // 228 is the expected number of rows in the country table, so adding or removing a row
        // changes this count.
        assertEquals(228, list.size());
        // Each value in the MCC map carries both the two-letter abbreviation and the calling code;
        // MCC 404 maps to the entry with IN and 91.
        assertEquals("IN", byMcc.get("404").getCountryAbbreviation());
        assertEquals("91", byMcc.get("404").getCode());
    }

    @Test
    public void locationFromGpsOrNetwork() {
        // Grants fine location to the test application before either provider is queried.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The GPS fix is simulated before initLocation, so the assertions right after it need no
        // looper run.
        shadowOf(manager).simulateLocation(location(LocationManager.GPS_PROVIDER, -1.29, 36.82));
        LocationUtils.initLocation(context);
        assertEquals(-1.29, LocationUtils.latitude, 1e-9);
        assertEquals(36.82, LocationUtils.longitude, 1e-9);

        // In the second phase GPS is off and network is on, and the fix arrives only after
        // initLocation, so it reaches LocationUtils through the main looper that the idle call
        // below drives.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        LocationUtils.initLocation(context);
        shadowOf(manager).simulateLocation(location(LocationManager.NETWORK_PROVIDER, 6.52, 3.37));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(6.52, LocationUtils.latitude, 1e-9);
        assertEquals(3.37, LocationUtils.longitude, 1e-9);
    }

    /**
     * Stamps the fix with the current time, since a new Location starts with time zero.
     */
    private static Location location(String provider, double latitude, double longitude) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    @Test
    public void indexLetters() {
        DefaultSearch search = new DefaultSearch();
        // Upper and lower case give the same letter, and a name starting with a digit falls under
        // '#'.
        assertEquals('K', search.getAlpha("Kenya"));
        assertEquals('K', search.getAlpha("kenya"));
        assertEquals('#', search.getAlpha("9ja"));
        // getFullSpell upper-cases a Latin name, but for a leading digit it gives "|" where
        // getAlpha gives '#'.
        assertEquals("KENYA", search.getFullSpell("kenya"));
        assertEquals("|", search.getFullSpell("9ja"));
        // getInputString upper-cases the typed prefix.
        assertEquals("KEN", search.getInputString("ken"));
    }
}
