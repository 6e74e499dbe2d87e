/*
 * Lists fifteen chapter headers, written in Hindi, each with one solutions entry naming a PDF
 * file, above a banner ad. onCreate fills the header list and child map in prepareListData, gives
 * both to the list adapter, and loads a default ad request. It then wires a child-tap handler that
 * resolves the Chapter through the header text and starts OpenPdf with its file name and label.
 * Back is replaced by a dialog that offers to cancel, to rate the app or to leave it.
 */
package com.study.class10mathsncertsolutionshindimedium;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ExpandableListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.study.class10mathsncertsolutionshindimedium.model.Chapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MathsClass10NCERTSolutions extends AppCompatActivity {

    private AdView mAdView;
    private AdRequest adRequest;

    private ExpandableListView expListView;
    private ExpandableListAdapter listAdapter;
    /**
     * Header order sets group positions 0 to 14, and each string is also the lookup key into
     * listDataChild, so two equal titles would collide in the map.
     */
    private List<String> listDataHeader;
    private HashMap<String, List<Chapter>> listDataChild;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.ncert_solutions_for_class_10_maths_hindi_medium);

        expListView = findViewById(R.id.expListView);

        // preparing list data
        prepareListData();

        // This must follow prepareListData, because the adapter receives the current list and map
        // references, which are null before that call.
        listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild);

        // setting list adapter
        expListView.setAdapter(listAdapter);

        mAdView = findViewById(R.id.adView);
        // No network extras are added, so this request carries no content-rating extra of its own.
        adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        // Listview Group click listener
        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // False lets the list's default expand and collapse behaviour run on a header tap.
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

                // The group position maps to a header string, the string to its Chapter list, and
                // the child position to the entry. Tapping group 9, child 0 yields the tenth
                // header, list ch10 and file "ch10.pdf". Both extras are put on this one Intent
                // before it is started.
                Intent inte = new Intent();

                inte.setClass(getApplicationContext(), OpenPdf.class)
                        .putExtra("filePath", listDataChild.get(listDataHeader.get(groupPosition))
                                .get(childPosition).getFilePath());

                inte.setClass(getApplicationContext(), OpenPdf.class)
                        .putExtra("fileDisplayName", listDataChild.get(listDataHeader.get(groupPosition))
                                .get(childPosition).getFileDisplayName());

                startActivity(inte);
                // False reports the click as unhandled; OpenPdf has already been started by then.
                return false;
            }
        });

    }


    /**
     * Header i is paired with list ch(i+1) by index in the put calls at the end. Inserting or
     * reordering a title therefore needs its list and put moved with it, or the group shows the
     * wrong file or none.
     */
    private void prepareListData() {
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<Chapter>>();

        // Adding header data
        listDataHeader.add("अध्याय 1: वास्तविक संख्याएँ");
        listDataHeader.add("अध्याय 2: बहुपद");
        listDataHeader.add("अध्याय 3: दो चर वाले रैखिक समीकरण युग्म");
        listDataHeader.add("अध्याय 4: द्विघात समीकरण");
        listDataHeader.add("अध्याय 5: समांतर श्रेढ़िया");
        listDataHeader.add("अध्याय 6: त्रिभुज");
        listDataHeader.add("अध्याय 7: निर्देशांक ज्यामिति");
        // The trailing space is part of this title and of its map key; because the key is read
        // back from listDataHeader by index, the two still match.
        listDataHeader.add("अध्याय 8: त्रिकोणमिति का परिचय ");
        listDataHeader.add("अध्याय 9: त्रिकोणमिति के कुछ अनुप्रयोग");
        listDataHeader.add("अध्याय 10: वृत्त");
        listDataHeader.add("अध्याय 11: रचनाएँ");
        listDataHeader.add("अध्याय 12: वृत्तों से सम्बंधित क्षेत्रफल");
        listDataHeader.add("अध्याय 13: पृष्ठीय क्षेत्रफल और आयतन");
        listDataHeader.add("अध्याय 14: सांख्यिकी");
        listDataHeader.add("अध्याय 15: प्रायिकता");


        // Adding child data
        List<Chapter> ch1 = new ArrayList<Chapter>();
        // File names are "ch" plus the chapter number, and each label carries the same number,
        // with one entry per chapter.
        ch1.add(new Chapter("ch1.pdf", "अध्याय 1 उत्तरमाला"));

        List<Chapter> ch2 = new ArrayList<Chapter>();
        ch2.add(new Chapter("ch2.pdf", "अध्याय 2 उत्तरमाला"));

        List<Chapter> ch3 = new ArrayList<Chapter>();
        ch3.add(new Chapter("ch3.pdf", "अध्याय 3 उत्तरमाला"));

        List<Chapter> ch4 = new ArrayList<Chapter>();
        ch4.add(new Chapter("ch4.pdf", "अध्याय 4 उत्तरमाला"));

        List<Chapter> ch5 = new ArrayList<Chapter>();
        ch5.add(new Chapter("ch5.pdf", "अध्याय 5 उत्तरमाला"));

        List<Chapter> ch6 = new ArrayList<Chapter>();
        ch6.add(new Chapter("ch6.pdf", "अध्याय 6 उत्तरमाला"));

        List<Chapter> ch7 = new ArrayList<Chapter>();
        ch7.add(new Chapter("ch7.pdf", "अध्याय 7 उत्तरमाला"));

        List<Chapter> ch8 = new ArrayList<Chapter>();
        ch8.add(new Chapter("ch8.pdf", "अध्याय 8 उत्तरमाला"));

        List<Chapter> ch9 = new ArrayList<Chapter>();
        ch9.add(new Chapter("ch9.pdf", "अध्याय 9 उत्तरमाला"));

        List<Chapter> ch10 = new ArrayList<Chapter>();
        ch10.add(new Chapter("ch10.pdf", "अध्याय 10 उत्तरमाला"));

        List<Chapter> ch11 = new ArrayList<Chapter>();
        ch11.add(new Chapter("ch11.pdf", "अध्याय 11 उत्तरमाला"));

        List<Chapter> ch12 = new ArrayList<Chapter>();
        ch12.add(new Chapter("ch12.pdf", "अध्याय 12 उत्तरमाला"));

        List<Chapter> ch13 = new ArrayList<Chapter>();
        ch13.add(new Chapter("ch13.pdf", "अध्याय 13 उत्तरमाला"));

        List<Chapter> ch14 = new ArrayList<Chapter>();
        ch14.add(new Chapter("ch14.pdf", "अध्याय 14 उत्तरमाला"));

        List<Chapter> ch15 = new ArrayList<Chapter>();
        ch15.add(new Chapter("ch15.pdf", "अध्याय 15 उत्तरमाला"));

        // Keys come from listDataHeader.get(i) rather than retyped strings, so exact spelling and
        // spacing in the titles cannot drift from the keys.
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
    }

    @Override
    public void onBackPressed() {
        // Back goes to the dialog without calling super, so the activity ends through the dialog's
        // buttons rather than directly.
        exitApp();
    }

    /**
     * Cancel only dismisses. The other two buttons dismiss and then finish this activity, one
     * after opening the store listing and one after moving the task to the back.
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
                // The market: URI needs an installed handler. On ActivityNotFoundException the
                // http store page is opened instead, and both URIs are built from this app's
                // package name.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                dialog.dismiss();
                finish();
            }
        });

        alert.setNegativeButton("Exit App", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // moveTaskToBack(true) backgrounds the task whether or not this activity is its
                // root.
                moveTaskToBack(true);
                dialog.dismiss();
                finish();

            }
        });

        alert.create();
        alert.show();
    }

}
