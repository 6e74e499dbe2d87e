/*
 * Shows a two-level list of maths topics, each holding one Chapter entry that names a PDF file and
 * a label, above a banner ad. onCreate fills listDataHeader and listDataChild through
 * prepareListData, hands both to the list adapter, then loads the ad with a G content-rating
 * extra. A child tap finds its Chapter through the header text and starts OpenPdf with the entry's
 * path and label as extras. Pressing back opens a rate-or-exit dialog instead of leaving the
 * screen.
 */
package com.study.class10mathsformulas;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ExpandableListView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.study.class10mathsformulas.model.Chapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MathsClass10Formulas extends AppCompatActivity {

    private AdView mAdView;
    private AdRequest adRequest;

    private ExpandableListView expListView;
    private ExpandableListAdapter listAdapter;
    /**
     * Group titles in display order: a group position is an index into this list, and the title
     * text at that index is the key into listDataChild.
     */
    private List<String> listDataHeader;
    /**
     * Child entries keyed by title text, so titles must be distinct; a duplicate would make two
     * groups share whichever list was put last.
     */
    private HashMap<String, List<Chapter>> listDataChild;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.maths_formulas_class_10);

        expListView = findViewById(R.id.expListView);

        // preparing list data
        prepareListData();

        // prepareListData has to run before this line, because the adapter is built from the two
        // fields it assigns, and both are null until then.
        listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild);

        // setting list adapter
        expListView.setAdapter(listAdapter);

        // Network extras for the AdMob adapter; "max_ad_content_rating" set to "G" limits served
        // ads to the general-audience rating.
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "G");


        mAdView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        mAdView.loadAd(adRequest);

        // Listview Group click listener
        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Returning false leaves the tap unconsumed, so ExpandableListView still expands
                // or collapses the group itself; true would stop that.
                return false;
            }
        });

        // Listview Group expanded listener
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {

            }
        });

        // Listview Group collapsed listener
        expListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {

            }
        });

        // Listview on child click listener
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {

                // The tapped item is resolved in three steps: groupPosition picks the title, the
                // title picks the Chapter list, and childPosition picks the entry. For example,
                // group 3, child 0 gives "Circle", then ch4, then "circle.pdf" labelled
                // "Formulas".
                Intent inte = new Intent();

                inte.setClass(getApplicationContext(), OpenPdf.class)
                        .putExtra("filePath", listDataChild.get(listDataHeader.get(groupPosition))
                                .get(childPosition).getFilePath());

                // This is the same Intent object, so both extras travel together on the single
                // Intent started below.
                inte.setClass(getApplicationContext(), OpenPdf.class)
                        .putExtra("fileDisplayName", listDataChild.get(listDataHeader.get(groupPosition))
                                .get(childPosition).getFileDisplayName());

                startActivity(inte);
                // False reports the click as not consumed; the activity launch above has already
                // happened either way.
                return false;
            }
        });

    }


    /**
     * Builds 20 titles and one single-entry Chapter list per title, then links them by index.
     * Title order here is the on-screen order, and each put must pair index i with list ch(i+1). A
     * title added without a matching put makes listDataChild.get return null for that group when
     * its child is tapped.
     */
    private void prepareListData() {
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<Chapter>>();

        // Adding header data
        listDataHeader.add("Area of Circle & Sector");
        listDataHeader.add("Area of Planes");
        listDataHeader.add("Arithmatic Progression");
        listDataHeader.add("Circle");
        listDataHeader.add("Cone & Frustum");
        listDataHeader.add("Construction");
        listDataHeader.add("Coordinate Geometry");
        listDataHeader.add("Cube & Cuboid");
        listDataHeader.add("Cylinder");
        listDataHeader.add("Height & Distance");
        listDataHeader.add("Linear Equations");
        listDataHeader.add("Polynomials");
        listDataHeader.add("Probability");
        listDataHeader.add("Quadratic Equations");
        listDataHeader.add("Real Numbers");
        listDataHeader.add("Sphere & Hemisphere");
        listDataHeader.add("Statistics");
        listDataHeader.add("Triangles");
        listDataHeader.add("Trigonometry Identity");
        listDataHeader.add("Trigonometry Ratio");


        // Adding child data
        List<Chapter> ch1 = new ArrayList<Chapter>();
        // Each Chapter holds a bare file name rather than a directory path, and every topic uses
        // the same "Formulas" label.
        ch1.add(new Chapter("area_of_circle_and_sector.pdf", "Formulas"));

        List<Chapter> ch2 = new ArrayList<Chapter>();
        ch2.add(new Chapter("area_of_planes.pdf", "Formulas"));

        List<Chapter> ch3 = new ArrayList<Chapter>();
        ch3.add(new Chapter("arithmatic_progression.pdf", "Formulas"));

        List<Chapter> ch4 = new ArrayList<Chapter>();
        ch4.add(new Chapter("circle.pdf", "Formulas"));

        List<Chapter> ch5 = new ArrayList<Chapter>();
        ch5.add(new Chapter("cone_and_frustum.pdf", "Formulas"));

        List<Chapter> ch6 = new ArrayList<Chapter>();
        ch6.add(new Chapter("construction.pdf", "Formulas"));

        List<Chapter> ch7 = new ArrayList<Chapter>();
        ch7.add(new Chapter("coordinate_geometry.pdf", "Formulas"));

        List<Chapter> ch8 = new ArrayList<Chapter>();
        ch8.add(new Chapter("cube_and_cuboid.pdf", "Formulas"));

        List<Chapter> ch9 = new ArrayList<Chapter>();
        ch9.add(new Chapter("cylinder.pdf", "Formulas"));

        List<Chapter> ch10 = new ArrayList<Chapter>();
        ch10.add(new Chapter("height_and_distance.pdf", "Formulas"));

        List<Chapter> ch11 = new ArrayList<Chapter>();
        ch11.add(new Chapter("linear_equations.pdf", "Formulas"));

        List<Chapter> ch12 = new ArrayList<Chapter>();
        ch12.add(new Chapter("polynomials.pdf", "Formulas"));

        List<Chapter> ch13 = new ArrayList<Chapter>();
        ch13.add(new Chapter("probability.pdf", "Formulas"));

        List<Chapter> ch14 = new ArrayList<Chapter>();
        ch14.add(new Chapter("quadratic_equations.pdf", "Formulas"));

        List<Chapter> ch15 = new ArrayList<Chapter>();
        ch15.add(new Chapter("real_numbers.pdf", "Formulas"));

        List<Chapter> ch16 = new ArrayList<Chapter>();
        ch16.add(new Chapter("sphere_and_hemisphere.pdf", "Formulas"));

        List<Chapter> ch17 = new ArrayList<Chapter>();
        ch17.add(new Chapter("statistics.pdf", "Formulas"));

        List<Chapter> ch18 = new ArrayList<Chapter>();
        ch18.add(new Chapter("triangles.pdf", "Formulas"));

        List<Chapter> ch19 = new ArrayList<Chapter>();
        ch19.add(new Chapter("trigonometry_identity.pdf", "Formulas"));

        List<Chapter> ch20 = new ArrayList<Chapter>();
        ch20.add(new Chapter("trigonometry_ratio.pdf", "Formulas"));


        // Keys are read back from listDataHeader by index rather than retyped, so a renamed title
        // stays in step with its map key.
        listDataChild.put(listDataHeader.get(0), ch1); // Header, Child data
        listDataChild.put(listDataHeader.get(1), ch2);
        listDataChild.put(listDataHeader.get(2), ch3);
        listDataChild.put(listDataHeader.get(3), ch4);
        listDataChild.put(listDataHeader.get(4), ch5);
        listDataChild.put(listDataHeader.get(5), ch6);
        listDataChild.put(listDataHeader.get(6), ch7);
        listDataChild.put(listDataHeader.get(7), ch8);
        listDataChild.put(listDataHeader.get(8), ch9);
        listDataChild.put(listDataHeader.get(9), ch10);
        listDataChild.put(listDataHeader.get(10), ch11);
        listDataChild.put(listDataHeader.get(11), ch12); // Header, Child data
        listDataChild.put(listDataHeader.get(12), ch13);
        listDataChild.put(listDataHeader.get(13), ch14);
        listDataChild.put(listDataHeader.get(14), ch15);
        listDataChild.put(listDataHeader.get(15), ch16);
        listDataChild.put(listDataHeader.get(16), ch17);
        listDataChild.put(listDataHeader.get(17), ch18);
        listDataChild.put(listDataHeader.get(18), ch19);
        listDataChild.put(listDataHeader.get(19), ch20);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back does not close the activity directly; it
        // closes through the dialog buttons.
        exitApp();
    }

    /**
     * Builds a three-button dialog. Cancel dismisses it and stays on the list, Rate US opens the
     * store listing and then finishes, and Exit App sends the task to the background and then
     * finishes.
     */
    private void exitApp() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("RATE US");
        alert.setMessage("Provide feedback and Rate the App! Help us to improve the App.");

        alert.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        alert.setPositiveButton("Rate US", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The market: scheme resolves only when an app handles it. On
                // ActivityNotFoundException the same listing is opened as an http URL instead.
                // getPackageName makes the listing match this app's id.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                dialog.dismiss();
                // This activity is closed once the store intent has been sent.
                finish();
            }
        });

        alert.setNegativeButton("Exit App", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // moveTaskToBack(true) backgrounds the whole task even when this activity is not
                // its root; finish() then removes this activity from it.
                moveTaskToBack(true);
                dialog.dismiss();
                finish();

            }
        });

        alert.create();
        alert.show();
    }

}
