/*
 * Checks the app's first screen, reached through StartApp.launch so that the manifest's launcher
 * choice is tested as well. The screen shows five subject image buttons and a Close button. Each
 * subject tap toasts and starts the quiz with the subject name and its id bounds as string extras.
 * Close finishes the screen, and the ad banner is set up on start.
 */
package dramenex.com.waecgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WelcomeMainActivityTest {

    @Test
    public void startsOnTheWelcomeScreen() throws Exception {
        Activity screen = StartApp.launch();

        assertEquals(WelcomeMainActivity.class, screen.getClass());
        for (int id : new int[]{R.id.imgBiology, R.id.imgChemistry, R.id.imgComputer,
                R.id.imgMaths, R.id.imgPhysics}) {
            assertTrue(screen.findViewById(id) instanceof ImageButton);
        }
        assertEquals("Close", ((Button) screen.findViewById(R.id.btnClose2)).getText());
    }

    @Test
    public void eachSubjectOpensTheQuizWithItsBounds() throws Exception {
        Activity screen = StartApp.launch();
        // Each row holds the view id, expected toast, subject extra, randomMin and randomMax. The
        // bounds are strings because the quiz screen parses them with parseInt. Computer studies
        // and physics share 1..65.
        Object[][] subjects = {
                {R.id.imgBiology, "Opening Biology", "biology", "101", "120"},
                {R.id.imgChemistry, "Opening Chemistry", "chemistry", "201", "214"},
                {R.id.imgComputer, "Opening Computer Studies", "computerStudies", "1", "65"},
                {R.id.imgMaths, "Opening Maths", "maths", "301", "314"},
                {R.id.imgPhysics, "Opening Physics", "physics", "1", "65"}};

        // All taps happen on one screen. getNextStartedActivity takes each started intent off the
        // queue in turn, so each check reads the intent from its own tap.
        for (Object[] subject : subjects) {
            screen.findViewById((Integer) subject[0]).performClick();

            // Only the newest toast is read, so each tap's message is checked before the next tap.
            assertEquals(subject[1], ShadowToast.getTextOfLatestToast());
            Intent started = shadowOf(screen).getNextStartedActivity();
            assertEquals(WaecGameMainActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(subject[2], started.getStringExtra("subject"));
            assertEquals(subject[3], started.getStringExtra("randomMin"));
            assertEquals(subject[4], started.getStringExtra("randomMax"));
        }
    }

    @Test
    public void closeFinishesTheScreen() throws Exception {
        Activity screen = StartApp.launch();

        screen.findViewById(R.id.btnClose2).performClick();

        // isFinishing is true once finish has been called, so the Close handler must call finish.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void adBannerLoadsWithTheAdUnit() throws Exception {
        Activity screen = StartApp.launch();

        // MobileAds keeps the app id from its last initialize call, which must be the add_unit
        // string. The adView banner must have been given a request through loadAd, which it keeps
        // in loadedRequest.
        assertEquals(screen.getString(R.string.add_unit), MobileAds.appId);
        assertNotNull(((AdView) screen.findViewById(R.id.adView)).loadedRequest);
    }
}
