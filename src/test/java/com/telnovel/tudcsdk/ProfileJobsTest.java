package com.telnovel.tudcsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;
import com.telnovel.tudcsdk.midcore.param.TUDCUserProfiles;

import org.junit.Test;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** J24 to J26: reading and editing the profile, uploading its picture. */
public class ProfileJobsTest extends SdkTestBase {

    /**
     * expect fails the test if the first callback is not onGetProfileSuccess, so callers get the
     * callback's profile or an assertion error.
     */
    private TUDCUserProfiles profile(String st) throws InterruptedException {
        Answer<TudcInnerListener.GetProfileListener> got = new Answer<>(TudcInnerListener.GetProfileListener.class);
        manager.getProfile(st, got.listener);
        return (TUDCUserProfiles) got.expect("onGetProfileSuccess").arg(0);
    }

    @Test
    public void getProfileOfTheSt() throws Exception {
        String st = registerPhone(PHONE, PASSWORD);
        TUDCUserProfiles profile = profile(st);
        // A newly registered account's profile has the stored uid as _id, "user" followed by that
        // uid as nickname, and the registered phone.
        assertEquals(loggedInUid(), profile._id);
        assertEquals("user" + loggedInUid(), profile.nickname);
        assertEquals(PHONE, profile.phone);

        Answer<TudcInnerListener.GetProfileListener> unknown = new Answer<>(TudcInnerListener.GetProfileListener.class);
        // A value the server never issued is refused with 199002.
        manager.getProfile("unknown-st", unknown.listener);
        assertEquals(199002, unknown.expect("onGetProfileError").arg(0));
        // The same failing read with a null listener must finish without a pending request or a
        // logged throw.
        manager.getProfile("unknown-st", null);
        settle();
    }

    @Test
    public void updateProfileShowsInTheNextRead() throws Exception {
        String st = registerPhone(PHONE, PASSWORD);
        TUDCUserProfiles edit = new TUDCUserProfiles();
        // The name set here is read back as nickname, as the assertions below show.
        edit.name = "Ann";
        edit.city = "Nairobi";
        Answer<TudcInnerListener.UpdateProfileListener> updated = new Answer<>(TudcInnerListener.UpdateProfileListener.class);
        // updateProfile takes the uid as a decimal string and the edited fields as the JSON from
        // toJsonStr.
        manager.updateProfile(String.valueOf(loggedInUid()), edit.toJsonStr(), updated.listener);
        updated.expect("onUpdateProfileSuccess");
        TUDCUserProfiles profile = profile(st);
        assertEquals("Ann", profile.nickname);
        assertEquals("Nairobi", profile.city);

        // Another account's open id is refused.
        Answer<TudcInnerListener.UpdateProfileListener> other = new Answer<>(TudcInnerListener.UpdateProfileListener.class);
        manager.updateProfile(String.valueOf(loggedInUid() + 1), edit.toJsonStr(), other.listener);
        assertEquals(113004, other.expect("onUpdateProfileError").arg(0));
        // The refused update again with a null listener, checked by settle.
        manager.updateProfile(String.valueOf(loggedInUid() + 1), edit.toJsonStr(), null);
        settle();
    }

    @Test
    public void uploadProfilePictureOnceByChecksum() throws Exception {
        registerPhone(PHONE, PASSWORD);
        // The test writes these bytes to a temporary file and later compares them with what the
        // returned URL serves.
        File picture = File.createTempFile("avatar", ".png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4};
        Files.write(picture.toPath(), bytes);
        Answer<TudcInnerListener.OnFileUpLoadListener> first = new Answer<>(TudcInnerListener.OnFileUpLoadListener.class);
        manager.upLoadProfilePicture(picture.getPath(), "image/png", 0, 0, first.listener);
        String url = (String) first.expect("onFileUpLoadCompleled").arg(0);
        // The URL from the success callback serves the uploaded bytes unchanged.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }

        // Request count taken before re-uploading the same file.
        int requests = server.getRequestCount();
        Answer<TudcInnerListener.OnFileUpLoadListener> second = new Answer<>(TudcInnerListener.OnFileUpLoadListener.class);
        manager.upLoadProfilePicture(picture.getPath(), "image/png", 0, 0, second.listener);
        assertEquals(url, second.expect("onFileUpLoadCompleled").arg(0));
        // Unchanged bytes cost one request and return the first URL. After the rewrite below, the
        // new bytes cost two more, giving requests + 3.
        assertEquals(requests + 1, server.getRequestCount());

        // Rewriting the file changes its checksum, so the third upload is not answered with the
        // earlier URL.
        Files.write(picture.toPath(), new byte[]{5, 6, 7});
        manager.upLoadProfilePicture(picture.getPath(), "image/png", 0, 0, null);
        settle();
        assertEquals(requests + 3, server.getRequestCount());
    }
}
