/*
 * Runs a screen that lists chemistry chapters, each with several PDF entries, in an expandable
 * list and shows a banner ad. onCreate builds an ordered title list and a map from each title to
 * its Chapter entries, then hands both to an ExpandableListAdapter. A tap on a child resolves the
 * entry through the same title list and map, then starts OpenPdf with the entry's path and label
 * as extras. The data must be prepared before the adapter is created. Back shows a dialog that
 * offers a store rating page, an exit, or a cancel.
 */
package com.study.ncertsolutionsclass11chemistry;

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
import com.study.ncertsolutionsclass11chemistry.model.Chapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NCERTSolutionsForClass11Chemistry extends AppCompatActivity {

    /**
     * Created once in onCreate; it receives the same header list and map that the child click
     * listener reads later.
     */
    private ExpandableListAdapter listAdapter;
    private ExpandableListView expListView;
    /**
     * Ordered titles; a group position is turned into a map key by indexing this list.
     */
    private List<String> listDataHeader;
    /**
     * Maps each title to its ordered children; since a HashMap has no order, group order is set
     * only by listDataHeader.
     */
    private HashMap<String, List<Chapter>> listDataChild;
    
    private AdView mAdView;
    private AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ncert_solutions_for_class_11_chemistry);

        // get the listview
        expListView = findViewById(R.id.expListView);

        // preparing list data
        prepareListData();

        // Runs after prepareListData; called earlier, both collections would still be null.
        listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild);

        // setting list adapter
        expListView.setAdapter(listAdapter);
        
      //Admob Banner
    		mAdView = findViewById(R.id.adView);
  		// A plain request with no extra parameters, loaded into the banner view from the layout.
  		adRequest = new AdRequest.Builder().build();
  		mAdView.loadAd(adRequest);

        // Listview Group click listener
        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Returning false keeps the default group handling, so tapping a header still
                // expands or collapses it.
                return false;
            }
        });

        // Listview Group expanded listener
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            // Intentionally does nothing when a group expands.
            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });

        // Listview Group collasped listener
        expListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

            // Intentionally does nothing when a group collapses.
            @Override
            public void onGroupCollapse(int groupPosition) {
            }
        });

        // Listview on child click listener
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // The title at groupPosition keys the map, and childPosition indexes that
                // chapter's list. For example, group 1 and child 2 give "Chapter 2: Structure of
                // Atom", then ch2 entry 2, which yields "ch2/2.exemans_ver_1.pdf" and "Ch 2 -
                // Exemplar Answers".
                Intent intent = new Intent();
                // Both extras are read by key in the started activity, so "filePath" and
                // "fileDisplayName" must match there.
                intent.setClass(getApplicationContext(), OpenPdf.class).putExtra("filePath", listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition).getFilePath());
                intent.setClass(getApplicationContext(), OpenPdf.class).putExtra("fileDisplayName", listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition).getFileDisplayName());
                startActivity(intent);
                // False reports the child click as not consumed, even though the PDF activity has
                // already been started.
                return false;
            }
        });
    }

    /*
     * Preparing the list data
     */
    private void prepareListData() {
        // New collections on every call, so the data is replaced rather than appended.
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<Chapter>>();

        // Each title doubles as a map key and must be unique; a duplicate would let the second put
        // overwrite the first group's children.
        listDataHeader.add("Chapter 1: Some Basic Concepts of Chemistry");
        listDataHeader.add("Chapter 2: Structure of Atom");
        listDataHeader.add("Chapter 3: Classification of Elements and Periodicity in Properties");
        listDataHeader.add("Chapter 4: Chemical Bonding and Molecular Structure");
        listDataHeader.add("Chapter 5: States of Matter");
        listDataHeader.add("Chapter 6: Thermodynamics");
        listDataHeader.add("Chapter 7: Equilibrium");
        listDataHeader.add("Chapter 8: Redox Reactions");
        listDataHeader.add("Chapter 9: Hydrogen");
        listDataHeader.add("Chapter 10: The s – Block Elements");
        listDataHeader.add("Chapter 11: The p – Block Elements");
        listDataHeader.add("Chapter 12: Organic Chemistry – Some Basic Principles and Techniques");
        listDataHeader.add("Chapter 13: Hydrocarbons");
        listDataHeader.add("Chapter 14: Environmental Chemistry");

        // Adding child data

        List<Chapter> ch1 = new ArrayList<Chapter>();
        // Each chapter has three children, always in this order: solutions, exemplar, exemplar
        // answers. The child position 0, 1 or 2 therefore selects the kind of file, and reordering
        // these adds changes which file each row opens.
        ch1.add(new Chapter("ch1/1.soln_ver_1.pdf", "Ch 1 - Solutions"));
        ch1.add(new Chapter("ch1/1.exem_ver_1.pdf", "Ch 1 - Exemplar"));
        ch1.add(new Chapter("ch1/1.exemans_ver_1.pdf", "Ch 1 - Exemplar Answers"));

        List<Chapter> ch2 = new ArrayList<Chapter>();
        ch2.add(new Chapter("ch2/2.soln_ver_1.pdf", "Ch 2 - Solutions"));
        ch2.add(new Chapter("ch2/2.exem_ver_1.pdf", "Ch 2 - Exemplar"));
        ch2.add(new Chapter("ch2/2.exemans_ver_1.pdf", "Ch 2 - Exemplar Answers"));

        List<Chapter> ch3 = new ArrayList<Chapter>();
        ch3.add(new Chapter("ch3/3.soln_ver_1.pdf", "Ch 3 - Solutions"));
        ch3.add(new Chapter("ch3/3.exem_ver_1.pdf", "Ch 3 - Exemplar"));
        ch3.add(new Chapter("ch3/3.exemans_ver_1.pdf", "Ch 3 - Exemplar Answers"));

        List<Chapter> ch4 = new ArrayList<Chapter>();
        ch4.add(new Chapter("ch4/4.soln_ver_1.pdf", "Ch 4 - Solutions"));
        ch4.add(new Chapter("ch4/4.exem_ver_1.pdf", "Ch 4 - Exemplar"));
        ch4.add(new Chapter("ch4/4.exemans_ver_1.pdf", "Ch 4 - Exemplar Answers"));

        List<Chapter> ch5 = new ArrayList<Chapter>();
        ch5.add(new Chapter("ch5/5.soln_ver_1.pdf", "Ch 5 - Solutions"));
        ch5.add(new Chapter("ch5/5.exem_ver_1.pdf", "Ch 5 - Exemplar"));
        ch5.add(new Chapter("ch5/5.exemans_ver_1.pdf", "Ch 5 - Exemplar Answers"));

        List<Chapter> ch6 = new ArrayList<Chapter>();
        ch6.add(new Chapter("ch6/6.soln_ver_1.pdf", "Ch 6 - Solutions"));
        ch6.add(new Chapter("ch6/6.exem_ver_1.pdf", "Ch 6 - Exemplar"));
        ch6.add(new Chapter("ch6/6.exemans_ver_1.pdf", "Ch 6 - Exemplar Answers"));

        List<Chapter> ch7 = new ArrayList<Chapter>();
        ch7.add(new Chapter("ch7/7.soln_ver_1.pdf", "Ch 7 - Solutions"));
        ch7.add(new Chapter("ch7/7.exem_ver_1.pdf", "Ch 7 - Exemplar"));
        ch7.add(new Chapter("ch7/7.exemans_ver_1.pdf", "Ch 7 - Exemplar Answers"));

        List<Chapter> ch8 = new ArrayList<Chapter>();
        ch8.add(new Chapter("ch8/8.soln_ver_1.pdf", "Ch 8 - Solutions"));
        ch8.add(new Chapter("ch8/8.exem_ver_1.pdf", "Ch 8 - Exemplar"));
        ch8.add(new Chapter("ch8/8.exemans_ver_1.pdf", "Ch 8 - Exemplar Answers"));

        List<Chapter> ch9 = new ArrayList<Chapter>();
        ch9.add(new Chapter("ch9/9.soln_ver_1.pdf", "Ch 9 - Solutions"));
        ch9.add(new Chapter("ch9/9.exem_ver_1.pdf", "Ch 9 - Exemplar"));
        ch9.add(new Chapter("ch9/9.exemans_ver_1.pdf", "Ch 9 - Exemplar Answers"));

        List<Chapter> ch10 = new ArrayList<Chapter>();
        ch10.add(new Chapter("ch10/10.soln_ver_1.pdf", "Ch 10 - Solutions"));
        ch10.add(new Chapter("ch10/10.exem_ver_1.pdf", "Ch 10 - Exemplar"));
        ch10.add(new Chapter("ch10/10.exemans_ver_1.pdf", "Ch 10 - Exemplar Answers"));

        List<Chapter> ch11 = new ArrayList<Chapter>();
        ch11.add(new Chapter("ch11/11.soln_ver_1.pdf", "Ch 11 - Solutions"));
        ch11.add(new Chapter("ch11/11.exem_ver_1.pdf", "Ch 11 - Exemplar"));
        ch11.add(new Chapter("ch11/11.exemans_ver_1.pdf", "Ch 11 - Exemplar Answers"));

        List<Chapter> ch12 = new ArrayList<Chapter>();
        ch12.add(new Chapter("ch12/12.soln_ver_1.pdf", "Ch 12 - Solutions"));
        ch12.add(new Chapter("ch12/12.exem_ver_1.pdf", "Ch 12 - Exemplar"));
        ch12.add(new Chapter("ch12/12.exemans_ver_1.pdf", "Ch 12 - Exemplar Answers"));

        List<Chapter> ch13 = new ArrayList<Chapter>();
        ch13.add(new Chapter("ch13/13.soln_ver_1.pdf", "Ch 13 - Solutions"));
        ch13.add(new Chapter("ch13/13.exem_ver_1.pdf", "Ch 13 - Exemplar"));
        ch13.add(new Chapter("ch13/13.exemans_ver_1.pdf", "Ch 13 - Exemplar Answers"));

        List<Chapter> ch14 = new ArrayList<Chapter>();
        ch14.add(new Chapter("ch14/14.soln_ver_1.pdf", "Ch 14 - Solutions"));
        ch14.add(new Chapter("ch14/14.exem_ver_1.pdf", "Ch 14 - Exemplar"));
        ch14.add(new Chapter("ch14/14.exemans_ver_1.pdf", "Ch 14 - Exemplar Answers"));


        // Pairs header index i with list ch(i+1); for example, index 13 maps "Chapter 14:
        // Environmental Chemistry" to ch14. A header added without a put here would have no child
        // list.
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
        listDataChild.put(listDataHeader.get(11), ch12);
        listDataChild.put(listDataHeader.get(12), ch13);
        listDataChild.put(listDataHeader.get(13), ch14);

    }

    /**
     * Overrides the default back action so the dialog appears instead of the activity finishing
     * right away.
     */
    @Override
    public void onBackPressed() {
        exitApp();
    }

    private void exitApp() {
        // Three-button dialog whose listeners each dismiss it; only the Rate and Exit buttons also
        // finish the activity.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("RATE US");
        alert.setMessage("Provide feedback and Rate the App! Help us to improve the App.");

        // Cancel closes the dialog and keeps the user on this screen.
        alert.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });

        alert.setPositiveButton("Rate US", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Opens the store page through the market scheme. When nothing can handle that
                // scheme, the thrown ActivityNotFoundException switches to the web address for the
                // same package id.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                dialog.dismiss();
                // Finishing here closes this screen after the store page has been launched.
                finish();
            }

        });
        alert.setNegativeButton("Exit App", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Backgrounds the task first, so finishing does not bring another activity of this
                // task to the front.
                moveTaskToBack(true);
                dialog.dismiss();
                finish();
            }
        });

        alert.create();
        alert.show();

    }
}
