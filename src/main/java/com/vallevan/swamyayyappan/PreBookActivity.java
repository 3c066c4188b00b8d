/*
 * Shows one district at a time as a scrollable list of cards from one of three categories, fetched
 * from a remote API. It also offers a popup for choosing the district and a navigation drawer for
 * other screens. onCreate wires the views and loads the first category for district "1". Picking
 * an entry in the district popup, which is filled by a GET request, stores its id in mydistid and
 * reloads that category. Each bind method shows the shared loader, POSTs an action plus dist_id to
 * one endpoint, then clears mainlayout and rebuilds it with one card per entry. Every reply path
 * dismisses the loader held in pDialog.
 */
package com.vallevan.swamyayyappan;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.vallevan.swamyayyappan.Adapter.myadapter;
import com.vallevan.swamyayyappan.Interface.ClickListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Owns the drawer, the district picker and the card list. It also receives drawer item clicks,
 * which is why it implements the listener and passes itself to the NavigationView in onCreate.
 */
public class PreBookActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private ScrollView scrollView;
    /**
     * mainlayout is the container every bind method empties and refills with cards. districts is
     * the tappable row that opens the district picker.
     */
    private LinearLayout districts, myspecialist, mainlayout;
    /**
     * districtname shows the district name taken from the last gurusamy reply. The next three act
     * as category buttons. txtclose is looked up inside the popup each time its content is set.
     */
    private TextView districtname,gurusamy,travels,kovilkal,txtclose;
    /**
     * One Dialog instance reused for every district pick. Its content view is set again on each
     * successful district reply, so views inside it must be looked up after that call.
     */
    private Dialog dialog;
    /**
     * Resolved again from the dialog on each district reply and given a new myadapter over the
     * data and id lists.
     */
    RecyclerView mRecyclerView;
    myadapter myadapter;
    /**
     * Shared loader. displayLoader replaces it with a new ProgressDialog on every request, and
     * each reply or error handler dismisses whichever instance this field holds when it runs.
     */
    private ProgressDialog pDialog;
    /**
     * Single POST endpoint for all three categories. The "action" value in the JSON body selects
     * which list the server returns.
     */
    private String url = "http://app-server.example/mobileapp/swamyiyyappan/api.php";
    /**
     * Each entry's "image" value is appended to this prefix verbatim, with no separator added, to
     * build the address Picasso loads.
     */
    private String img_url = "http://app-server.example/mobileapp/swamyiyyappan/";
    private  ArrayList<String> names = new ArrayList<>();
    /**
     * Parallel lists filled from the district reply: data.get(i) is the name shown at row i and
     * id.get(i) is that district's id. Both are cleared and appended together so their indexes
     * stay aligned.
     */
    ArrayList<String> data,id;
    /**
     * Currently selected district id, sent as dist_id by every bind call. It starts at "1" so the
     * first load in onCreate has a district before the user picks one. Category taps read it at
     * click time, not when the listener is set.
     */
    private String mydistid = "1";
    /**
     * Sets up the toolbar, drawer toggle, reusable district Dialog and category listeners, then
     * immediately loads the gurusamy list for the default district.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_book);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // Links the drawer to the toolbar's home button. syncState, called after the toggle is
        // added as a listener, makes the icon match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        dialog = new Dialog(this);
        data = new ArrayList<>();
        id = new ArrayList<>();
         // requestWindowFeature has to run before any content view is set on the dialog; that
         // holds because setContentView only happens later, in the district reply. With outside
         // touches ignored, the popup closes only through txtclose, a row pick or Back.
         dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        scrollView = findViewById(R.id.mainscrollview);
        myspecialist = findViewById(R.id.specialistlayout);
        mainlayout = findViewById(R.id.mainlayout);
        districts = findViewById(R.id.districts);
        districtname = findViewById(R.id.districtname);
        gurusamy = findViewById(R.id.gurusamy);
        travels = findViewById(R.id.travels);
        kovilkal = findViewById(R.id.kovilkal);
         // Each tap fetches the full district list again rather than reusing the previous one,
         // then shows it in the popup.
         districts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shown before the request is queued. Every branch of the reply and error handlers
                // below dismisses it.
                displayLoader();
 String url = "http://app-server.example/mobileapp/swamyiyyappan/api_for_districts.php?action=get_districts";

                // StringRequest hands back the raw body, so it is parsed by hand. Volley delivers
                // this callback on the main thread, which is why the dialog and views can be
                // touched directly.
                StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new  Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject obj = new JSONObject(response);
                            // Success is signalled by the literal "message" value "success"; any
                            // other value is toasted instead. A missing "message" key makes
                            // getString throw and lands in the catch below.
                            if (obj.getString("message").equals("success")){
                                JSONArray array = obj.getJSONArray("data");
                                int ava = array.length();

                                Random r = new Random();
                                int temp = r.nextInt(ava);
                                // Re-inflates the popup layout on every successful reply, so the
                                // RecyclerView and close label are looked up again after this call
                                // instead of being kept from an earlier open.
                                dialog.setContentView(R.layout.custompopup);
                                dialog.setTitle("Title...");
                                // Both lists are emptied before refilling so repeated opens don't
                                // append duplicates. A reply with 3 districts leaves data and id
                                // each with exactly 3 entries, at indexes 0 to 2.
                                data.clear();
                                id.clear();
                                // Every element must carry "districts" and "id". A missing key
                                // throws JSONException, caught below, which dismisses the loader
                                // and toasts the message without showing the popup.
                                for (int i=0;i<array.length();i++){
                                    data.add(array.getJSONObject(i).getString("districts"));
                                    id.add(array.getJSONObject(i).getString("id"));
                                }

                                mRecyclerView = dialog.findViewById(R.id.recyclerview);
                                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(PreBookActivity.this);
                                mRecyclerView.setLayoutManager(mLayoutManager);
                                myadapter = new myadapter(PreBookActivity.this, data,id);
                                mRecyclerView.setAdapter(myadapter);
                                // The loader closes once the list is populated, just before the
                                // popup is shown.
                                pDialog.dismiss();

                                // Row taps are detected through RecyclerTouchListener rather than
                                // the adapter. The reported position indexes straight into id,
                                // which works because id was filled in the same order as the rows.
                                mRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(PreBookActivity.this, mRecyclerView, new ClickListener() {
                                    @Override
                                    public void onClick(View view, int position) {
                                        // A pick stores the district id and reloads the gurusamy
                                        // category for it, whichever category was on screen
                                        // before, then closes the popup.
                                        mydistid = id.get(position);
                                        gurusamybind(mydistid);
                                        dialog.dismiss();
                                        pDialog.dismiss();

                                        // Re-registers the gurusamy tap handler. Because it reads
                                        // the mydistid field when clicked, it behaves the same as
                                        // the one set in onCreate.
                                        gurusamy.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                gurusamybind(mydistid);
                                            }
                                        });
                                        // Empties the display list after a pick. data and id are
                                        // both refilled by the next district reply before the
                                        // popup is shown again.
                                        data.clear();
                                    }

                                    @Override
                                    public void onLongClick(View view, int position) {
                                        // A long press performs the same pick as a short tap: it
                                        // stores the id, reloads gurusamy for it and closes the
                                        // popup.
                                        mydistid = id.get(position);
                                        gurusamybind(mydistid);
                                        dialog.dismiss();
                                        pDialog.dismiss();
                                        data.clear();
                                    }
                                }));

                                dialog.show();
                                // The close label lives in the popup layout, so it is resolved
                                // from the dialog after setContentView. Closing this way keeps the
                                // previous mydistid and triggers no reload.
                                txtclose = dialog.findViewById(R.id.txtclose);
                                txtclose.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        data.clear();
                                   }
                                });
                             } else {
                                // On a non-success reply the loader closes and the server's own
                                // message text is toasted as-is.
                                pDialog.dismiss();
                                Toast.makeText(PreBookActivity.this, obj.getString("message"), Toast.LENGTH_SHORT).show();
                             }
                        } catch (JSONException e) {
                            // Malformed JSON or a missing key ends here. The loader is still
                            // dismissed, so the screen never stays blocked by the spinner.
                            e.printStackTrace();
                            pDialog.dismiss();
                            Toast.makeText(PreBookActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                },new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError e) {
                        pDialog.dismiss();
                    }
                });
                // Queued on the app-wide queue from MySingleton. The request runs asynchronously,
                // so onClick returns before any of the callbacks above fire.
                MySingleton.getInstance(PreBookActivity.this).addToRequestQueue(stringRequest);
            }
        });

        // Initial load with the default id "1", so the screen has content before any district is
        // chosen.
        gurusamybind(mydistid);
        // Category taps reload with whatever mydistid holds at the moment of the click, so after a
        // district pick each category fetches that district.
        gurusamy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gurusamybind(mydistid);
            }
        });
        travels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                travelsbind(mydistid);
            }
        });
        kovilkal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                kovilkalbind(mydistid);
            }
        });
    }
    /**
     * Creates and shows a new spinner dialog and stores it in pDialog. It is not cancelable, so
     * Back can't dismiss it and only the request handlers close it.
     */
    private void displayLoader() {
        pDialog = new ProgressDialog(PreBookActivity.this);
        pDialog.setMessage("Please wait...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();
    }
    /**
     * Fetches gurusamy entries for district id s and replaces mainlayout with one card per entry,
     * also updating districtname from the entries. The loader is shown first, then the request is
     * queued, and the result arrives later on the main thread.
     */
    public void  gurusamybind(String s) {

        displayLoader();
        // Builds the body {"action":"get_gurusamy","dist_id":s}. The checked JSONException from
        // put is only raised for a null key or an invalid number, so with these two string pairs
        // the body is always built.
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("action", "get_gurusamy");
            jsonBody.put("dist_id", s);
        }catch (JSONException e){
            e.printStackTrace();
        }
        // JsonObjectRequest sends the body as JSON and parses the reply into a JSONObject before
        // onResponse. A reply that isn't valid JSON goes to the error listener instead.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, jsonBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // optString returns an empty string for a missing key, so a reply
                            // without "status" takes the else branch instead of throwing. Only the
                            // exact string "1" counts as success.
                            if (response.optString("status").equals("1"))
                            {

                                // mainlayout is cleared only after "data" is read, so a reply
                                // lacking "data" throws before the old cards are removed, and they
                                // stay on screen.
                                JSONArray array = response.getJSONArray("data");
                                mainlayout.removeAllViews();
                                // One card per entry: title, then image, details and call columns
                                for (int i=0;i<array.length();i++) {
                                    // If a later getString fails for some entry, the catch runs
                                    // after the earlier entries' cards were already added, leaving
                                    // a partial list.
                                    final JSONObject jsonObject = array.getJSONObject(i);

                                    String myid = jsonObject.getString("id");
                                    // Held in a final local so the dial listeners below keep this
                                    // entry's number after the loop moves on to the next one.
                                    final String mobileno = jsonObject.getString("mobileno");

                                    final LinearLayout card = new LinearLayout(PreBookActivity.this);
                                    card.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                                    card.setPadding(0,0,0,0);
                                    card.setOrientation(LinearLayout.VERTICAL);
                                    card.setBackgroundResource(R.drawable.customborder);

                                    // This second setLayoutParams replaces the first. The card
                                    // ends up full width with a 10px bottom margin, which is the
                                    // gap between stacked cards.
                                    LinearLayout.LayoutParams layoutParamscard = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
                                    layoutParamscard.setMargins(0,0,0,10);
                                    card.setLayoutParams(layoutParamscard);


                                    // Red title strip showing the entry's "name". It is added
                                    // first so it sits at the top of the vertical card.
                                    TextView title = new TextView(PreBookActivity.this);
                                    title.setText(jsonObject.getString("name"));
                                    title.setPadding(5,5,5,5);
                                    title.setTextColor(Color.WHITE);
                                    title.setTextSize(19);
                                    title.setGravity(Gravity.CENTER);
                                    title.setBackgroundResource(R.drawable.bg_with_red_bg);
                                    card.addView(title);

                                    // Horizontal row that holds the image, details and call
                                    // columns side by side beneath the title.
                                    LinearLayout llrow2 = new LinearLayout(PreBookActivity.this);
                                    llrow2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                    llrow2.setPadding(10,0,0,0);

                                    // Created now but applied only after the columns are added.
                                    // That later setLayoutParams replaces the WRAP_CONTENT params
                                    // set just above.
                                    LinearLayout.LayoutParams paramsrow2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,3);

                                    llrow2.setOrientation(LinearLayout.HORIZONTAL);

                                    LinearLayout imagecolumn = new LinearLayout(PreBookActivity.this);
                                    imagecolumn.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                                    imagecolumn.setPadding(10,0,4,0);
                                    imagecolumn.setOrientation(LinearLayout.VERTICAL);

                                    // Zero width plus a weight makes the row split its free width
                                    // by weight: image 1, details 2, call 1, out of 4. A 1080px
                                    // row loses 10px of padding and 30px of column margins,
                                    // leaving 1040px split 260, 520 and 260.
                                    LinearLayout.LayoutParams paramscolumn = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,1);
                                    paramscolumn.setMargins(15,0,0,0);
                                    imagecolumn.setLayoutParams(paramscolumn);
                                    imagecolumn.setGravity(Gravity.CENTER);


                                    final ImageView logoImage = new ImageView(PreBookActivity.this);
                                    // Picasso loads asynchronously into logoImage. skipMemoryCache
                                    // bypasses the in-memory cache, so each rebuild fetches the
                                    // picture again instead of reusing a cached bitmap.
                                    Picasso.with(PreBookActivity.this).load(img_url + jsonObject.getString("image")).skipMemoryCache().into(logoImage);
                                    // Fixed 235x200 size in raw pixels, not dp, so its on-screen
                                    // size varies with screen density.
                                    logoImage.setLayoutParams(new LinearLayout.LayoutParams(235, 200));
                                    imagecolumn.addView(logoImage);

                                    LinearLayout namecolumn = new LinearLayout(PreBookActivity.this);
                                    namecolumn.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                                    namecolumn.setPadding(10,0,4,0);
                                    namecolumn.setOrientation(LinearLayout.VERTICAL);

                                    // Weight 2 gives the details column half of the row's shared
                                    // width.
                                    LinearLayout.LayoutParams paramsnamecolumn = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 2);
                                    paramsnamecolumn.setMargins(15,0,0,0);
                                    namecolumn.setLayoutParams(paramsnamecolumn);
                                    namecolumn.setGravity(Gravity.CENTER);

                                    LinearLayout callcolumn = new LinearLayout(PreBookActivity.this);
                                    callcolumn.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                                    callcolumn.setPadding(0,0,0,0);

                                    // Weight 1 gives the call column the same share as the image
                                    // column, a quarter of the row.
                                    LinearLayout.LayoutParams paramscallcolumn = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                                    paramscallcolumn.setMargins(0,0,0,0);
                                    callcolumn.setLayoutParams(paramscallcolumn);
                                    callcolumn.setGravity(Gravity.CENTER);
                                    final Button btncall = new Button(PreBookActivity.this);
                                    btncall.setText("Call Now");
                                    btncall.setTextColor(Color.WHITE);
                                    btncall.setBackgroundColor(Color.parseColor("#17a724"));
                                    LinearLayout.LayoutParams layoutParamsbtncall = new LinearLayout.LayoutParams(200, 80);
                                    layoutParamsbtncall.setMargins(0, 20, 0, 0);
                                    btncall.setLayoutParams(layoutParamsbtncall);
                                    btncall.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // ACTION_DIAL only opens the dialer with the number
                                            // filled in. The user still places the call, so no
                                            // phone permission is needed.
                                            Uri number = Uri.parse("tel:" + mobileno);
                                            Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                                            startActivity(callIntent);
                                        }
                                    });
                                    // 100x100 pixel call icon placed in the call column. Tapping
                                    // it opens the dialer with this entry's number.
                                    final ImageView callimage = new ImageView(PreBookActivity.this);
                                    callimage.setLayoutParams(new LinearLayout.LayoutParams(100,100));
                                    callimage.setImageResource(R.drawable.ic_call);
                                    callimage.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Uri number = Uri.parse("tel:" + mobileno);
                                            Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                                            startActivity(callIntent);
                                        }
                                    });
                                    callcolumn.addView(callimage);


                                    // Grey 14sp detail lines. The details column shows them in the
                                    // order they are added below: mobile first, then address.
                                    TextView mobileView = new TextView(PreBookActivity.this);
                                    mobileView.setText("MOBILE NO : "+jsonObject.getString("mobileno"));
                                    mobileView.setTextColor(Color.parseColor("#5A5A5A"));
                                    mobileView.setTextSize(14);

                                    TextView addressView = new TextView(PreBookActivity.this);
                                    addressView.setText("ADDRESS : " +jsonObject.getString("address"));
                                    addressView.setTextColor(Color.parseColor("#5A5A5A"));
                                    addressView.setTextSize(14);

                                    TextView descriptionView = new TextView(PreBookActivity.this);
                                    descriptionView.setText("ABOUT : " +jsonObject.getString("description"));
                                    descriptionView.setTextColor(Color.parseColor("#5A5A5A"));
                                    descriptionView.setTextSize(14);

                                     namecolumn.addView(mobileView);
                                    namecolumn.addView(addressView);

                                    llrow2.addView(imagecolumn);
                                    llrow2.addView(namecolumn);
                                    llrow2.addView(callcolumn);
                                    // The row is added after the title, giving the title-on-top,
                                    // columns-below layout.
                                    card.addView(llrow2);
                                    // Margins are set on the params before they are applied on the
                                    // next line. Changing the order would need a requestLayout to
                                    // take effect.
                                    paramsrow2.setMargins(10, 8, 0, 0);
                                    llrow2.setLayoutParams(paramsrow2);

                                    // Cards are appended in reply order, so the first array
                                    // element appears at the top of the list.
                                    mainlayout.addView(card);
                                    mainlayout.setPadding(0,0,0,0);
                                    // Overwritten for every entry, so the header ends up showing
                                    // the last entry's "distname". An empty "data" array leaves
                                    // the previous header text unchanged.
                                    districtname.setText(jsonObject.getString("distname"));
                                }
                                // Reached after all cards are built. An empty array also gets here
                                // and leaves mainlayout blank.
                                pDialog.dismiss();

                            }else {
                                pDialog.dismiss();
                                // Non-"1" status: the old cards are kept and the server's message
                                // is toasted.
                                Toast.makeText(PreBookActivity.this, response.optString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            pDialog.dismiss();
                            Toast.makeText(PreBookActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Toast.makeText(getApplicationContext(),error.getMessage(),Toast.LENGTH_SHORT).show();

            }
        });

        // Replies are handled in arrival order. Each rebuild clears mainlayout first, so the reply
        // that arrives last decides what is shown.
        MySingleton.getInstance(PreBookActivity.this).addToRequestQueue(jsonObjReq);

    }

    /**
     * Same request and card flow as gurusamybind, but with action "get_travels". The title comes
     * from "travels_name", an email line is added when present, and districtname is left
     * untouched.
     */
    public void  travelsbind(String s) {
        displayLoader();
        JSONObject jsonBody = new JSONObject();
        try {
            // Only the action differs from the gurusamy body; dist_id carries the same district
            // id.
            jsonBody.put("action", "get_travels");
            jsonBody.put("dist_id", s);
        }catch (JSONException e){
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, jsonBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (response.optString("status").equals("1"))
                            {

                                // As in the other categories, old cards go only after "data" is
                                // read. A reply without it throws first and leaves the previous
                                // list on screen.
                                JSONArray array = response.getJSONArray("data");
                                mainlayout.removeAllViews();

                                for (int i=0;i<array.length();i++) {
                                    final JSONObject jsonObject = array.getJSONObject(i);

                                    String myid = jsonObject.getString("id");
                                    final String mobileno = jsonObject.getString("mobileno");

                                    final LinearLayout card = new LinearLayout(PreBookActivity.this);
                                    card.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                                    card.setPadding(0,0,0,0);
                                    card.setOrientation(LinearLayout.VERTICAL);
                                    card.setBackgroundResource(R.drawable.customborder);

                                    LinearLayout.LayoutParams layoutParamscard = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
                                    layoutParamscard.setMargins(0,0,0,10);
                                    card.setLayoutParams(layoutParamscard);


                                    TextView title = new TextView(PreBookActivity.this);
                                    // Travels entries use "travels_name" for the title instead of
                                    // "name". A missing key throws and ends the rebuild in the
                                    // catch.
                                    title.setText(jsonObject.getString("travels_name"));
                                    title.setPadding(5,5,5,5);
                                    title.setTextColor(Color.WHITE);
                                    title.setTextSize(19);
                                    title.setGravity(Gravity.CENTER);
                                    title.setBackgroundResource(R.drawable.bg_with_red_bg);
                                    card.addView(title);

                                    LinearLayout llrow2 = new LinearLayout(PreBookActivity.this);
                                    llrow2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                    llrow2.setPadding(10,0,0,0);

                                    LinearLayout.LayoutParams paramsrow2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,3);

                                    llrow2.setOrientation(LinearLayout.HORIZONTAL);

                                    LinearLayout imagecolumn = new LinearLayout(PreBookActivity.this);
                                    imagecolumn.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                                    imagecolumn.setPadding(10,0,4,0);
                                    imagecolumn.setOrientation(LinearLayout.VERTICAL);

                                    LinearLayout.LayoutParams paramscolumn = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,1);
                                    paramscolumn.setMargins(15,0,0,0);
                                    imagecolumn.setLayoutParams(paramscolumn);
                                    imagecolumn.setGravity(Gravity.CENTER);


                                    final ImageView logoImage = new ImageView(PreBookActivity.this);
                                    // Same image rule as the other categories: the "image" value
                                    // is appended to img_url and loaded without the memory cache.
                                    Picasso.with(PreBookActivity.this).load(img_url + jsonObject.getString("image")).skipMemoryCache().into(logoImage);
                                    logoImage.setLayoutParams(new LinearLayout.LayoutParams(235, 200));
                                    imagecolumn.addView(logoImage);

                                    Button btncall = new Button(PreBookActivity.this);
                                    btncall.setText("Call Now");
                                    btncall.setTextColor(Color.WHITE);
                                    btncall.setBackgroundColor(Color.parseColor("#17a724"));
                                    LinearLayout.LayoutParams layoutParamsbtncall = new LinearLayout.LayoutParams(200, 80);
                                    layoutParamsbtncall.setMargins(0, 20, 0, 0);
                                    btncall.setLayoutParams(layoutParamsbtncall);
                                    btncall.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Uri number = Uri.parse("tel:" + mobileno);
                                            Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                                            startActivity(callIntent);
                                        }
                                    });


                                    LinearLayout namecolumn = new LinearLayout(PreBookActivity.this);
                                    namecolumn.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                                    namecolumn.setPadding(10,0,4,0);
                                    namecolumn.setOrientation(LinearLayout.VERTICAL);

                                    LinearLayout.LayoutParams paramsnamecolumn = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 2);
                                    paramsnamecolumn.setMargins(15,0,0,0);
                                    namecolumn.setLayoutParams(paramsnamecolumn);
                                    namecolumn.setGravity(Gravity.CENTER);

                                    LinearLayout callcolumn = new LinearLayout(PreBookActivity.this);
                                    callcolumn.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                                    callcolumn.setPadding(0,0,0,0);

                                    LinearLayout.LayoutParams paramscallcolumn = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                                    paramscallcolumn.setMargins(0,0,0,0);
                                    callcolumn.setLayoutParams(paramscallcolumn);
                                    callcolumn.setGravity(Gravity.CENTER);

                                    final ImageView callimage = new ImageView(PreBookActivity.this);
                                    callimage.setLayoutParams(new LinearLayout.LayoutParams(100,100));
                                    callimage.setImageResource(R.drawable.ic_call);
                                    callimage.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Uri number = Uri.parse("tel:" + mobileno);
                                            Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                                            startActivity(callIntent);
                                        }
                                    });
                                    callcolumn.addView(callimage);


                                    TextView mobileView = new TextView(PreBookActivity.this);
                                    mobileView.setText("MOBILE NO : "+jsonObject.getString("mobileno"));
                                    mobileView.setTextColor(Color.parseColor("#5A5A5A"));
                                    mobileView.setTextSize(14);

                                    // Built for every entry, but added to the details column only
                                    // when the email is non-empty.
                                    TextView emailview = new TextView(PreBookActivity.this);
                                    emailview.setText("EMAIL : "+jsonObject.getString("email"));
                                    emailview.setTextColor(Color.parseColor("#5A5A5A"));
                                    emailview.setTextSize(14);

                                    TextView addressView = new TextView(PreBookActivity.this);
                                    addressView.setText("ADDRESS : " +jsonObject.getString("address"));
                                    addressView.setTextColor(Color.parseColor("#5A5A5A"));
                                    addressView.setTextSize(14);


                                    namecolumn.addView(mobileView);
                                    // equalsIgnoreCase("") is true only for the empty string, so a
                                    // blank "email" omits the line and the column shows just
                                    // mobile and address. A missing key still throws, because
                                    // getString is used rather than optString.
                                    if (!jsonObject.getString("email").equalsIgnoreCase("")){
                                        namecolumn.addView(emailview);
                                    }

                                    namecolumn.addView(addressView);

                                    // The order of these addView calls, not the order the columns
                                    // were built, fixes the left-to-right layout.
                                    llrow2.addView(imagecolumn);
                                    llrow2.addView(namecolumn);
                                    llrow2.addView(callcolumn);
                                    card.addView(llrow2);
                                    paramsrow2.setMargins(10, 8, 0, 0);
                                    llrow2.setLayoutParams(paramsrow2);

                                    mainlayout.addView(card);
                                    mainlayout.setPadding(0,0,0,0);
                                }
                                // All travels cards are built before the loader closes. An empty
                                // "data" array leaves mainlayout blank.
                                pDialog.dismiss();

                            }else {
                                pDialog.dismiss();
                                Toast.makeText(PreBookActivity.this, response.optString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            pDialog.dismiss();
                            Toast.makeText(PreBookActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Toast.makeText(getApplicationContext(),error.getMessage(),Toast.LENGTH_SHORT).show();

            }
        });

        MySingleton.getInstance(PreBookActivity.this).addToRequestQueue(jsonObjReq);

    }

    /**
     * Same flow with action "get_kovilkal". Titles come from "temple_name", the mobile line is
     * hidden when empty, and tapping a card's row opens ProfileActivity for that entry.
     */
    public void  kovilkalbind(String s) {
        displayLoader();
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("action", "get_kovilkal");
            jsonBody.put("dist_id", s);
        }catch (JSONException e){
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, jsonBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (response.optString("status").equals("1"))
                            {

                                JSONArray array = response.getJSONArray("data");
                                mainlayout.removeAllViews();

                                for (int i=0;i<array.length();i++) {
                                    final JSONObject jsonObject = array.getJSONObject(i);
                                    // Final here because the row click listener below passes it on
                                    // after the loop has moved on.
                                    final String myid = jsonObject.getString("id");
                                    final String mobileno = jsonObject.getString("mobileno");

                                    final LinearLayout card = new LinearLayout(PreBookActivity.this);
                                    card.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                                    card.setPadding(0,0,0,0);
                                    card.setOrientation(LinearLayout.VERTICAL);
                                    card.setBackgroundResource(R.drawable.customborder);

                                    LinearLayout.LayoutParams layoutParamscard = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
                                    layoutParamscard.setMargins(0,0,0,10);
                                    card.setLayoutParams(layoutParamscard);


                                    TextView title = new TextView(PreBookActivity.this);
                                    // Temple entries use "temple_name" for the title; it must be
                                    // present or getString throws.
                                    title.setText(jsonObject.getString("temple_name"));
                                    title.setPadding(5,5,5,5);
                                    title.setTextColor(Color.WHITE);
                                    title.setTextSize(19);
                                    title.setGravity(Gravity.CENTER);
                                    title.setBackgroundResource(R.drawable.bg_with_red_bg);
                                    card.addView(title);

                                    LinearLayout llrow2 = new LinearLayout(PreBookActivity.this);
                                    llrow2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                    llrow2.setPadding(10,0,0,0);

                                    LinearLayout.LayoutParams paramsrow2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,3);

                                    llrow2.setOrientation(LinearLayout.HORIZONTAL);

                                    LinearLayout imagecolumn = new LinearLayout(PreBookActivity.this);
                                    imagecolumn.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                                    imagecolumn.setPadding(10,0,4,0);
                                    imagecolumn.setOrientation(LinearLayout.VERTICAL);

                                    LinearLayout.LayoutParams paramscolumn = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,1);
                                    paramscolumn.setMargins(15,0,0,0);
                                    imagecolumn.setLayoutParams(paramscolumn);
                                    imagecolumn.setGravity(Gravity.CENTER);


                                    final ImageView logoImage = new ImageView(PreBookActivity.this);
                                    Picasso.with(PreBookActivity.this).load(img_url + jsonObject.getString("image")).skipMemoryCache().into(logoImage);
                                    logoImage.setLayoutParams(new LinearLayout.LayoutParams(235, 200));
                                    imagecolumn.addView(logoImage);

                                    Button btncall = new Button(PreBookActivity.this);
                                    btncall.setText("Call Now");
                                    btncall.setTextColor(Color.WHITE);
                                    btncall.setBackgroundColor(Color.parseColor("#17a724"));
                                    LinearLayout.LayoutParams layoutParamsbtncall = new LinearLayout.LayoutParams(200, 80);
                                    layoutParamsbtncall.setMargins(0, 20, 0, 0);
                                    btncall.setLayoutParams(layoutParamsbtncall);
                                    btncall.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Uri number = Uri.parse("tel:" + mobileno);
                                            Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                                            startActivity(callIntent);
                                        }
                                    });


                                    LinearLayout callcolumn = new LinearLayout(PreBookActivity.this);
                                    callcolumn.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                                    callcolumn.setPadding(0,0,0,0);

                                    LinearLayout.LayoutParams paramscallcolumn = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                                    paramscallcolumn.setMargins(0,0,0,0);
                                    callcolumn.setLayoutParams(paramscallcolumn);
                                    callcolumn.setGravity(Gravity.CENTER);

                                    // Tapping the icon dials this entry's "mobileno" through the
                                    // same ACTION_DIAL path as the other categories.
                                    final ImageView callimage = new ImageView(PreBookActivity.this);
                                    callimage.setLayoutParams(new LinearLayout.LayoutParams(100,100));
                                    callimage.setImageResource(R.drawable.ic_call);
                                    callimage.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Uri number = Uri.parse("tel:" + mobileno);
                                            Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                                            startActivity(callIntent);
                                        }
                                    });
                                    callcolumn.addView(callimage);

                                    LinearLayout namecolumn = new LinearLayout(PreBookActivity.this);
                                    namecolumn.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                                    namecolumn.setPadding(10,0,4,0);
                                    namecolumn.setOrientation(LinearLayout.VERTICAL);

                                    LinearLayout.LayoutParams paramsnamecolumn = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 2);
                                    paramsnamecolumn.setMargins(15,0,0,0);
                                    namecolumn.setLayoutParams(paramsnamecolumn);
                                    namecolumn.setGravity(Gravity.CENTER);


                                    TextView mobileView = new TextView(PreBookActivity.this);
                                    mobileView.setText("MOBILE NO : "+jsonObject.getString("mobileno"));
                                    mobileView.setTextColor(Color.parseColor("#5A5A5A"));
                                    mobileView.setTextSize(14);

                                    TextView addressView = new TextView(PreBookActivity.this);
                                    addressView.setText("ADDRESS : " +jsonObject.getString("address"));
                                    addressView.setTextColor(Color.parseColor("#5A5A5A"));
                                    addressView.setTextSize(14);

                                    TextView descriptionView = new TextView(PreBookActivity.this);
                                    descriptionView.setText("ABOUT : " +jsonObject.getString("description"));
                                    descriptionView.setTextColor(Color.parseColor("#5A5A5A"));
                                    descriptionView.setTextSize(14);

                                    // Only the mobile line is conditional here. The address line
                                    // below is always added.
                                    if (!jsonObject.getString("mobileno").equalsIgnoreCase("")){
                                        namecolumn.addView(mobileView);
                                    }

                                    namecolumn.addView(addressView);

                                    llrow2.addView(imagecolumn);
                                    llrow2.addView(namecolumn);
                                    llrow2.addView(callcolumn);
                                    card.addView(llrow2);
                                    paramsrow2.setMargins(10, 8, 0, 0);
                                    llrow2.setLayoutParams(paramsrow2);

                                    // Tapping the row below the title starts ProfileActivity with
                                    // the entry's id under the extra key "temp_id". The call icon
                                    // inside the row has its own click handler, so taps on it open
                                    // the dialer instead.
                                    llrow2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent = new Intent(PreBookActivity.this,ProfileActivity.class);
                                            intent.putExtra("temp_id",myid);
                                            startActivity(intent);
                                        }
                                    });

                                    mainlayout.addView(card);
                                    mainlayout.setPadding(0,0,0,0);
                                }
                                // The loader closes after the last temple card is added.
                                pDialog.dismiss();

                            }else {
                                // A non-"1" status keeps the previous cards and toasts the server
                                // message.
                                pDialog.dismiss();
                                Toast.makeText(PreBookActivity.this, response.optString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            pDialog.dismiss();
                            Toast.makeText(PreBookActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failure: the loader closes, the error is toasted, and the old list is
                // kept.
                pDialog.dismiss();
                Toast.makeText(getApplicationContext(),error.getMessage(),Toast.LENGTH_SHORT).show();

            }
        });

        // Queued on the same shared queue as the other categories, so a rebuild from any category
        // can replace this one if its reply arrives later.
        MySingleton.getInstance(PreBookActivity.this).addToRequestQueue(jsonObjReq);

    }

    /**
     * Back first closes an open drawer. Only when the drawer is already closed does Back fall
     * through to the default behaviour and leave the activity.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returning true is what makes the inflated options menu appear in the toolbar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.homepage, menu);
        return true;
    }

    /**
     * The exit item calls finishAffinity, which finishes this activity and those below it in the
     * task that share its affinity. The super call still runs afterwards for every item, including
     * exit.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_exit) {
            finishAffinity();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Home and about open on top of this screen and keep it in the back stack. The two web links
     * open in whichever app handles ACTION_VIEW and then finish this activity. Share offers a
     * chooser with a plain-text subject and message, and exit calls finishAffinity. The drawer
     * closes for every item, and returning true marks the tapped item as selected.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_home) {
            startActivity(new Intent(this,HomepageActivity.class));
        } else if (id == R.id.nav_aboutus) {
            startActivity(new Intent(this,AboutUsActivity.class));
        }  else if (id == R.id.nav_more) {
            // This activity is finished after launching the link, so Back from the opened page
            // does not return here.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer&hl=en")));
            finish();
        }  else if (id == R.id.nav_rate) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.vallevan.swamyayyappan")));
            finish();
        } else if (id == R.id.nav_share) {
            // createChooser shows the app picker every time instead of going straight to a
            // remembered default app.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "சுவாமி ஐயப்பன்");
            intent.putExtra(Intent.EXTRA_TEXT, "சுவாமி ஐயப்பன் - Click here to download"+" https://play.google.com/store/apps/details?id=com.vallevan.swamyayyappan");
            startActivity(Intent.createChooser(intent, "Share via"));
        } else if (id == R.id.nav_exit) {
            finishAffinity();
        }

        // Runs for every item, including unrecognised ones, so the drawer never stays open after a
        // tap.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
