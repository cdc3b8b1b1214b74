/*
 * Runs a single screen that lists chapters in an expandable list and loads a banner ad. onCreate
 * first fills an ordered list of chapter titles and a map from each title to its Chapter entries,
 * then passes both to an ExpandableListAdapter. Tapping a child entry starts OpenPdf and sends
 * that entry's file path and display name as intent extras. The adapter and the child click
 * listener share the title list and the map, so the two must stay in step. Pressing back opens a
 * rating dialog instead of closing the screen at once.
 */
package com.study.cbsesolutionsclass7science;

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
import com.study.cbsesolutionsclass7science.model.Chapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CBSESolutionsForClass7Science extends AppCompatActivity {

    /**
     * Built in onCreate from listDataHeader and listDataChild, so it can only be created after
     * prepareListData has filled both.
     */
    private ExpandableListAdapter listAdapter;
    private ExpandableListView expListView;
    /**
     * Group titles in display order; the child click listener turns a group position into a title
     * by indexing this list.
     */
    private List<String> listDataHeader;
    /**
     * Maps each title to its children; a HashMap keeps no order, so the order of the groups comes
     * only from listDataHeader.
     */
    private HashMap<String, List<Chapter>> listDataChild;

    private AdView mAdView;
    private AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cbse_solutions_for_class_7_science);

		// get the listview
        expListView = findViewById(R.id.expListView);

		// preparing list data
        prepareListData();

        // Must come after prepareListData, otherwise both arguments would still be null here.
        listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild);

		// setting list adapter
        expListView.setAdapter(listAdapter);
		
		//Admob Banner
		mAdView = findViewById(R.id.adView);
		// A default request with no extra options; the banner view itself is declared in the
		// layout set above.
		adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
		

		// Listview Group click listener
        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            // Returning false leaves the click unconsumed, so the list still expands or collapses
            // the group on its own.
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                return false;
            }
        });

		// Listview Group expanded listener
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            // Kept empty; expanding a group needs no extra work beyond what the list already does.
            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });

		// Listview Group collasped listener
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
                // The tapped entry is found in two steps: the group position picks a title from
                // listDataHeader, and that title keys listDataChild to get the list that the child
                // position indexes. For group 2, child 0 this gives "Chapter 3: Fibre to Fabric",
                // then ch3 entry 0, which yields "ch3/3.soln.pdf" and "Ch 3 - Solutions".
                Intent intent = new Intent();
                // The extra keys "filePath" and "fileDisplayName" are the contract with the
                // activity that is started, so any reader of these extras must use the same
                // strings.
                intent.setClass(getApplicationContext(), OpenPdf.class).putExtra("filePath", listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition).getFilePath());
                intent.setClass(getApplicationContext(), OpenPdf.class).putExtra("fileDisplayName", listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition).getFileDisplayName());
                startActivity(intent);
                // Returning false after starting the activity reports the click as not handled by
                // this listener.
                return false;
            }
        });
    }

    /*
    * Preparing the list data
    */
    private void prepareListData() {
        // Each call replaces both fields with new empty collections rather than adding to the old
        // ones.
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<Chapter>>();

        // Titles must stay distinct because they are map keys; a repeated title would make put
        // overwrite the earlier group's children.
        listDataHeader.add("Chapter 1: Nutrition in Plants");
        listDataHeader.add("Chapter 2: Nutrition in Animals");
        listDataHeader.add("Chapter 3: Fibre to Fabric");
        listDataHeader.add("Chapter 4: Heat");
        listDataHeader.add("Chapter 5: Acids, Bases and Salts");
        listDataHeader.add("Chapter 6: Physical and Chemical Changes");
        listDataHeader.add("Chapter 7: Weather, Climate and Adaptations of Animals of Climate");
        listDataHeader.add("Chapter 8: Winds, Storms and Cyclones");
        listDataHeader.add("Chapter 9: Soil");
        listDataHeader.add("Chapter 10: Respiration in Organisms");
        listDataHeader.add("Chapter 11: Transportation in Animals and Plants");
        listDataHeader.add("Chapter 12: Reproduction in Plants");
        listDataHeader.add("Chapter 13: Motion and Time");
        listDataHeader.add("Chapter 14: Electric Current and its Effects");
        listDataHeader.add("Chapter 15: Light");
        listDataHeader.add("Chapter 16: Water: A Precious Resource");
        listDataHeader.add("Chapter 17: Forests: Our Lifeline");
        listDataHeader.add("Chapter 18: Wastewater Story");

        // Adding child data
        List<Chapter> ch1 = new ArrayList<Chapter>();
        // Every chapter here has exactly one child, whose relative path follows the pattern
        // chN/N.soln.pdf and is passed on unchanged when it is tapped.
        ch1.add(new Chapter("ch1/1.soln.pdf", "Ch 1 - Solutions"));

        List<Chapter> ch2 = new ArrayList<Chapter>();
        ch2.add(new Chapter("ch2/2.soln.pdf", "Ch 2 - Solutions"));

        List<Chapter> ch3 = new ArrayList<Chapter>();
        ch3.add(new Chapter("ch3/3.soln.pdf", "Ch 3 - Solutions"));

        List<Chapter> ch4 = new ArrayList<Chapter>();
        ch4.add(new Chapter("ch4/4.soln.pdf", "Ch 4 - Solutions"));

        List<Chapter> ch5 = new ArrayList<Chapter>();
        ch5.add(new Chapter("ch5/5.soln.pdf", "Ch 5 - Solutions"));

        List<Chapter> ch6 = new ArrayList<Chapter>();
        ch6.add(new Chapter("ch6/6.soln.pdf", "Ch 6 - Solutions"));

        List<Chapter> ch7 = new ArrayList<Chapter>();
        ch7.add(new Chapter("ch7/7.soln.pdf", "Ch 7 - Solutions"));

        List<Chapter> ch8 = new ArrayList<Chapter>();
        ch8.add(new Chapter("ch8/8.soln.pdf", "Ch 8 - Solutions"));

        List<Chapter> ch9 = new ArrayList<Chapter>();
        ch9.add(new Chapter("ch9/9.soln.pdf", "Ch 9 - Solutions"));

        List<Chapter> ch10 = new ArrayList<Chapter>();
        ch10.add(new Chapter("ch10/10.soln.pdf", "Ch 10 - Solutions"));

        List<Chapter> ch11 = new ArrayList<Chapter>();
        ch11.add(new Chapter("ch11/11.soln.pdf", "Ch 11 - Solutions"));

        List<Chapter> ch12 = new ArrayList<Chapter>();
        ch12.add(new Chapter("ch12/12.soln.pdf", "Ch 12 - Solutions"));

        List<Chapter> ch13 = new ArrayList<Chapter>();
        ch13.add(new Chapter("ch13/13.soln.pdf", "Ch 13 - Solutions"));

        List<Chapter> ch14 = new ArrayList<Chapter>();
        ch14.add(new Chapter("ch14/14.soln.pdf", "Ch 14 - Solutions"));

        List<Chapter> ch15 = new ArrayList<Chapter>();
        ch15.add(new Chapter("ch15/15.soln.pdf", "Ch 15 - Solutions"));

        List<Chapter> ch16 = new ArrayList<Chapter>();
        ch16.add(new Chapter("ch16/16.soln.pdf", "Ch 16 - Solutions"));

        List<Chapter> ch17 = new ArrayList<Chapter>();
        ch17.add(new Chapter("ch17/17.soln.pdf", "Ch 17 - Solutions"));

        List<Chapter> ch18 = new ArrayList<Chapter>();
        ch18.add(new Chapter("ch18/18.soln.pdf", "Ch 18 - Solutions"));

        // Header index i is paired with list ch(i+1), so index 0 maps "Chapter 1: Nutrition in
        // Plants" to ch1; a header added without a matching put would get a null child list.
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
        listDataChild.put(listDataHeader.get(14), ch15);
        listDataChild.put(listDataHeader.get(15), ch16);
        listDataChild.put(listDataHeader.get(16), ch17);
        listDataChild.put(listDataHeader.get(17), ch18);
    }

    /**
     * Replaces the default back action, which would finish the activity, so back always shows the
     * rating dialog first.
     */
    @Override
    public void onBackPressed() {
        exitApp();
    }

    private void exitApp() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("RATE US");
        alert.setMessage("Provide feedback and Rate the App! Help us to improve the App.");

        // Cancel only closes the dialog and leaves this screen open.
        alert.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });

        alert.setPositiveButton("Rate US", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Tries the market scheme first. If no installed app handles it, startActivity
                // throws ActivityNotFoundException, and the catch opens the same package id as a
                // web URL instead.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                dialog.dismiss();
                // The screen is closed once a store page has been launched.
                finish();
            }

        });
        alert.setNegativeButton("Exit App", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Sends the whole task to the background before finishing, so the app leaves the
                // foreground instead of showing an earlier activity in the task.
                moveTaskToBack(true);
                dialog.dismiss();
                finish();
            }
        });

        alert.create();
        alert.show();

    }

}
