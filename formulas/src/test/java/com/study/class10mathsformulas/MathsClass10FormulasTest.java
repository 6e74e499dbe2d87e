/*
 * Robolectric tests that drive the formulas app's main activity and OpenPdf: the topic list and
 * its order, the banner's request, expanding a topic and opening its PDF, the missing-file toast,
 * and the back-press rating dialog with both store links. JUnit creates a new instance for each
 * test, so the field initialisers give every test a freshly set-up activity. The helpers idle the
 * main looper around each action, so that layout and posted click work have run before anything is
 * checked.
 */
package com.study.class10mathsformulas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MathsClass10FormulasTest {

    /**
     * setup() takes the activity through create, start, resume and visible, so the list can be
     * laid out.
     */
    private final MathsClass10Formulas activity =
            Robolectric.buildActivity(MathsClass10Formulas.class).setup().get();
    private final ExpandableListView list = activity.findViewById(R.id.expListView);

    @Test
    public void startListsTopicsInOrderAndRequestsGeneralAudienceBanner() {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportActionBar().isShowing());
        // With every group collapsed, the flat row count equals the group count.
        assertEquals(20, list.getCount());
        assertEquals("Area of Circle & Sector", row(0));
        assertEquals("Area of Planes", row(1));
        // The last group is read from the adapter, because row() only sees rows that have been
        // laid out as child views.
        assertEquals("Trigonometry Ratio", list.getExpandableListAdapter().getGroup(19));

        AdView adView = activity.findViewById(R.id.adView);
        assertTrue(adView.getHeight() > 0 && list.getHeight() > adView.getHeight());
        // The stub AdView only keeps what loadAd received, so this checks that the request's AdMob
        // extras bundle carries rating G.
        assertEquals("G", adView.getRequest().getNetworkExtrasBundle(AdMobAdapter.class)
                .getString("max_ad_content_rating"));
    }

    @Test
    public void tappingTopicShowsFormulasChildAndTappingAgainHidesIt() {
        tap(3);
        assertTrue(list.isGroupExpanded(3));
        // Expanding group 3 puts its first child at flat row 4, directly below it.
        assertEquals("Formulas", row(4));
        tap(3);
        assertFalse(list.isGroupExpanded(3));
        assertEquals(20, list.getCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tappingFormulasOpensThatTopicsPdf() {
        // tap(5) expands group 5, so its first child becomes flat row 6, which tap(6) then clicks.
        tap(5);
        tap(6);
        // Robolectric records the started intent instead of launching OpenPdf, so the test checks
        // it and then builds OpenPdf from it by hand.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(OpenPdf.class.getName(), intent.getComponent().getClassName());
        assertEquals("construction.pdf", intent.getStringExtra("filePath"));
        assertEquals("Formulas", intent.getStringExtra("fileDisplayName"));

        OpenPdf openPdf = Robolectric.buildActivity(OpenPdf.class, intent).setup().get();
        assertEquals("Formulas", openPdf.getSupportActionBar().getTitle());
        LinearLayout pages = openPdf.findViewById(R.id.pages);
        // NATIVE graphics mode makes the renderer draw real pixels, so the test can check the page
        // bitmap: one page, 300 wide, white at the corner and not white near the middle.
        assertEquals(1, pages.getChildCount());
        Bitmap page = ((BitmapDrawable) ((ImageView) pages.getChildAt(0)).getDrawable()).getBitmap();
        assertEquals(300, page.getWidth());
        assertEquals(Color.WHITE, page.getPixel(10, 10));
        assertNotEquals(Color.WHITE, page.getPixel(150, 200));
    }

    @Test
    public void openPdfTellsWhenFileIsMissing() {
        // Only filePath is set, so the title extra is absent.
        Intent intent = new Intent(activity, OpenPdf.class).putExtra("filePath", "missing.pdf");
        OpenPdf openPdf = Robolectric.buildActivity(OpenPdf.class, intent).setup().get();
        assertEquals("Cannot open missing.pdf", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((LinearLayout) openPdf.findViewById(R.id.pages)).getChildCount());
    }

    @Test
    public void backAsksToRateThenCancelStaysAndExitAppCloses() {
        AlertDialog dialog = back();
        assertEquals("RATE US", ((TextView) dialog.findViewById(
                android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        // The neutral button only dismisses the dialog, and the activity keeps running.
        click(dialog, DialogInterface.BUTTON_NEUTRAL);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        click(back(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateUsOpensStoreAppOrElseWebStoreThenCloses() {
        // With no resolver checks, the market: intent is recorded as started and the activity
        // finishes.
        click(back(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.study.class10mathsformulas",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());

        // Only a browser is installed now, so nothing handles market: links.
        ComponentName browser = new ComponentName("browser", "browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        ShadowPackageManager packages =
                shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(browser);
        packages.addIntentFilterForActivity(browser, web);
        // From here, startActivity throws ActivityNotFoundException when no registered activity
        // matches the intent, so the market: link fails and the http store link must be started
        // instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // A second activity is built so that its dialog and started intents are kept apart from
        // the first one's.
        MathsClass10Formulas other = Robolectric.buildActivity(MathsClass10Formulas.class).setup().get();
        other.onBackPressed();
        click((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("http://play.google.com/store/apps/details?id=com.study.class10mathsformulas",
                shadowOf(other).getNextStartedActivity().getDataString());
        assertTrue(other.isFinishing());
    }

    private void tap(int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first lets the list lay out so getChildAt finds the row; idling after runs the
        // expand, collapse or start work that the click posts.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The index is into the laid-out children, which matches the flat position only while the list
     * is scrolled to its top.
     */
    private String row(int position) {
        return ((TextView) list.getChildAt(position)).getText().toString();
    }

    private AlertDialog back() {
        activity.onBackPressed();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Idling lets the dismiss and the button listener's work finish before the caller checks
        // state.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
