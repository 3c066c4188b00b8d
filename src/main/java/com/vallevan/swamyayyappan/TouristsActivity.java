/*
 * Shows a scrollable list of doctors grouped by specialist. The data comes from JSON POST requests
 * sent through Volley, and the list is built entirely in code. On start, alldoctorlistbind asks
 * the backend for every specialist and adds one bordered card per specialist to mainlayout. Each
 * card has a coloured header and one row per doctor: a photo loaded by Picasso beside a column of
 * name, registration number, phone, date of birth and blood group. doctorlistbind does the same
 * for a single specialist id and replaces the contents of mainlayout. The two methods share the
 * pDialog loader, which is created and shown only by alldoctorlistbind.
 */
package com.vallevan.swamyayyappan;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own navigation-drawer listener; onCreate registers it on nav_view before any view is
 * built.
 */
public class TouristsActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Endpoint that receives every POST request; the "action" field in the body selects what the
     * backend returns.
     */
    private String url = "http://backend.example/mobileapp/service/api.php";
    /**
     * Base that each doctor's "image" value is appended to, so the JSON must hold a path relative
     * to this base rather than a full address.
     */
    private String img_url = "http://backend.example/mobileapp/service/";
    private LinearLayout myspecialist, mainlayout;
    private ScrollView scrollView;
    private ArrayList<String> names = new ArrayList<>();
    /**
     * Shared by both request methods: alldoctorlistbind creates and shows it, and both error
     * listeners and several success paths dismiss it.
     */
    private ProgressDialog pDialog;
    private Dialog dialog;
    /**
     * The field named id is hidden by doctorlistbind's parameter and by the local in
     * onOptionsItemSelected, so inside those methods id never refers to this list.
     */
    ArrayList<String> data, id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tourists);
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);
        // The dialog is only set to have no title here and is never shown by the code in this
        // class.
        dialog =new Dialog(TouristsActivity.this);
        data=new ArrayList<>();
        id=new ArrayList<>();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        scrollView = findViewById(R.id.mainscrollview);
        myspecialist = findViewById(R.id.specialistlayout);
        mainlayout = findViewById(R.id.mainlayout);

        // Must run after the findViewById calls above, because alldoctorlistbind immediately calls
        // removeAllViews on mainlayout.
        alldoctorlistbind();
    }

    /**
     * Creates a fresh non-cancelable loader each call and overwrites pDialog, so an older dialog
     * still showing would lose its reference and could no longer be dismissed through the field.
     */
    private void displayLoader() {
        pDialog = new ProgressDialog(TouristsActivity.this);
        pDialog.setMessage("Please wait...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();

    }

    /**
     * Fetches the doctors of one specialist and shows them as a single card. It does not show its
     * own loader; its error listener dismisses whatever pDialog alldoctorlistbind last created.
     */
    public void doctorlistbind(String id) {
        JSONObject postparams = new JSONObject();
        try {
            postparams.put("specilist_id", id);
            // The backend tells the two request types apart by this action value; here it is
            // paired with the specialist id under the key "specilist_id".
            postparams.put("action", "get_spec_doctors");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Volley delivers onResponse and onErrorResponse on the main thread, which is why the
        // listeners can create and add views directly.
        final JsonObjectRequest docrequest = new JsonObjectRequest(Request.Method.POST, url, postparams,
                new Response.Listener<JSONObject>() {


                    @Override
                    public void onResponse(JSONObject jsonObject) {

                        try {
                             // getInt also accepts the string "1", but a missing or non-numeric
                             // status throws, and the catch below reports that as a toast.
                             if (jsonObject.getInt("status") == 1) {

                                 LinearLayout cardsLinear = new LinearLayout(TouristsActivity.this);
                                 LinearLayout.LayoutParams layoutParamscardsLinear = new LinearLayout.LayoutParams(
                                         LinearLayout.LayoutParams.MATCH_PARENT,
                                         LinearLayout.LayoutParams.MATCH_PARENT);
                                 cardsLinear.setLayoutParams(layoutParamscardsLinear);
                                 cardsLinear.setPadding(0, 0, 0, 0);
                                 cardsLinear.setOrientation(LinearLayout.VERTICAL);
                                 cardsLinear.setBackgroundResource(R.drawable.customborder);
                                 // These params replace the ones set two lines above, so the card
                                 // ends up full width with a 10 px bottom margin.
                                 LinearLayout.LayoutParams cardslayoutParams = new LinearLayout.LayoutParams(
                                         LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                 cardslayoutParams.setMargins(0, 0, 0, 10);
                                 cardsLinear.setLayoutParams(cardslayoutParams);

                                 // Header text comes from the top-level "specialist" field, so the
                                 // response describes one specialist with its doctors in "data".
                                 TextView tvspecname = new TextView(TouristsActivity.this);
                                 tvspecname.setText(jsonObject.getString("specialist"));
                                 tvspecname.setPadding(5, 5, 5, 5);
                                 tvspecname.setTextColor(Color.WHITE);
                                 tvspecname.setTextSize(19);
                                 tvspecname.setGravity(Gravity.CENTER);
                                 tvspecname.setBackgroundResource(R.drawable.bg_with_color);
                                 cardsLinear.addView(tvspecname);

                                 // All doctors are parsed before any row is built, so one entry
                                 // missing a field throws at getString and nothing from this
                                 // response is drawn.
                                 final ArrayList<PlayerModel> playerlist = new ArrayList<>();

                                 JSONArray jsonArray = jsonObject.getJSONArray("data");
                                 for (int i = 0; i < jsonArray.length(); i++) {
                                     PlayerModel model = new PlayerModel();

                                     final JSONObject arrobj = jsonArray.getJSONObject(i);
                                     model.setId(arrobj.getString("id"));
                                     model.setTitle(arrobj.getString("doctor_name"));
                                     model.setImage(arrobj.getString("image"));
                                     model.setTNMC(arrobj.getString("tnmc_reg_no"));
                                     model.setMblno(arrobj.getString("mobile_no"));
                                     model.setDOB(arrobj.getString("dob"));
                                     model.setBG(arrobj.getString("blood_group"));
                                     model.setDocRow(arrobj.getString("doc_row"));
                                     playerlist.add(model);


                                 }
                                 // Builds one horizontal row per parsed doctor: photo on the left,
                                 // a vertical text column on the right.
                                 for (int i = 0; i < playerlist.size(); i++) {

                                     LinearLayout doctorlayout = new LinearLayout(TouristsActivity.this);
                                     LinearLayout.LayoutParams layoutParamsdoctorlayout = new LinearLayout.LayoutParams(
                                             LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                     doctorlayout.setLayoutParams(layoutParamsdoctorlayout);
                                     doctorlayout.setPadding(10, 0, 0, 0);
                                     LinearLayout.LayoutParams doctorlayoutdetails = new LinearLayout.LayoutParams(
                                             LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                                     doctorlayout.setOrientation(LinearLayout.HORIZONTAL);

                                     final ImageView imDoc = new ImageView(TouristsActivity.this);
                                     // skipMemoryCache makes Picasso neither read nor store this
                                     // image in its memory cache, so the photo is loaded again
                                     // each time the list is built.
                                     Picasso.with(TouristsActivity.this)
                                             .load(img_url +playerlist.get(i).getImage())
                                             .skipMemoryCache()
                                             .into(imDoc);
                                     // Sizes are raw pixels, not dp, so the photo occupies 235 by
                                     // 270 px whatever the screen density.
                                     imDoc.setLayoutParams(new LinearLayout.LayoutParams(235, 270));
                                     doctorlayout.addView(imDoc);

                                     LinearLayout namecolumn = new LinearLayout(TouristsActivity.this);
                                     LinearLayout.LayoutParams layoutParamsnamecolumn = new LinearLayout.LayoutParams(
                                             LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                     namecolumn.setLayoutParams(layoutParamsnamecolumn);
                                     namecolumn.setPadding(10, 0, 0, 0);
                                     namecolumn.setOrientation(LinearLayout.VERTICAL);
                                     LinearLayout.LayoutParams paramsnamecolumn = new LinearLayout.LayoutParams(
                                             LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                     paramsnamecolumn.setMargins(15, 0, 0, 0);
                                     namecolumn.setLayoutParams(paramsnamecolumn);
                                     namecolumn.setGravity(Gravity.CENTER);


                                     // The labels are added to namecolumn in the order name,
                                     // registration, phone, date of birth, blood group, which is
                                     // the order they appear on screen.
                                     TextView lblDoctor = new TextView(TouristsActivity.this);
                                     lblDoctor.setText(playerlist.get(i).getTitle());
                                     lblDoctor.setTextColor(Color.BLACK);
                                     lblDoctor.setTextSize(16);

                                     TextView lbldescdocRegNo = new TextView(TouristsActivity.this);
                                     lbldescdocRegNo.setText("TNMC REG NO : " + playerlist.get(i).getTNMC());
                                     lbldescdocRegNo.setTextColor(Color.parseColor("#5A5A5A"));
                                     lbldescdocRegNo.setTextSize(14);

                                     TextView lbldescdocPhone = new TextView(TouristsActivity.this);
                                     lbldescdocPhone.setText("PHONE : " + playerlist.get(i).getMblno());
                                     lbldescdocPhone.setTextColor(Color.parseColor("#5A5A5A"));
                                     lbldescdocPhone.setTextSize(14);

                                     TextView lbldescdocdob = new TextView(TouristsActivity.this);
                                     lbldescdocdob.setText("DOB : " + playerlist.get(i).getDOB());
                                     lbldescdocdob.setTextColor(Color.parseColor("#5A5A5A"));
                                     lbldescdocdob.setTextSize(14);

                                     TextView lbldescdocbg = new TextView(TouristsActivity.this);
                                     lbldescdocbg.setText("BLOOD GROUP : " + playerlist.get(i).getBG());
                                     lbldescdocbg.setTextColor(Color.parseColor("#5A5A5A"));
                                     lbldescdocbg.setTextSize(14);


                                     namecolumn.addView(lblDoctor);

                                     namecolumn.addView(lbldescdocRegNo);

                                     namecolumn.addView(lbldescdocPhone);

                                     namecolumn.addView(lbldescdocdob);

                                     namecolumn.addView(lbldescdocbg);

                                     doctorlayout.addView(namecolumn);

                                     cardsLinear.addView(doctorlayout);
                                     // Every row except the last gets a 4 px grey divider after it
                                     // and a 15 px bottom margin; the last row gets neither. For
                                     // three doctors the card holds the header, three rows and two
                                     // dividers, seven children in all.
                                     if (i != playerlist.size() - 1) {
                                         View v = new View(TouristsActivity.this);
                                         v.setLayoutParams(new LinearLayout.LayoutParams(
                                                 LinearLayout.LayoutParams.MATCH_PARENT, 4));
                                         v.setBackgroundColor(Color.rgb(221, 221, 221));
                                         cardsLinear.addView(v);
                                         doctorlayoutdetails.setMargins(10, 8, 0, 15);
                                         doctorlayout.setLayoutParams(doctorlayoutdetails);
                                     } else {
                                         doctorlayoutdetails.setMargins(10, 8, 0, 0);
                                         doctorlayout.setLayoutParams(doctorlayoutdetails);
                                     }
                                     // This runs once per doctor. mainlayout is cleared on every
                                     // pass and the card is re-added only when that doctor's
                                     // doc_row is not "0", so the last doctor's doc_row decides
                                     // what is left shown. If "data" is empty the loop never runs
                                     // and mainlayout keeps its previous contents.
                                     mainlayout.removeAllViews();
                                     if (!playerlist.get(i).getDocRow().equalsIgnoreCase("0")) {
                                         mainlayout.scrollTo(0, 0);
                                         mainlayout.addView(cardsLinear);
                                     }
                                     mainlayout.setPadding(0,0,0,0);

                                 }


                             } else {
                                    // Any status other than 1 shows the backend's "message" text;
                                    // optString gives an empty toast when no message is sent.
                                    Toast.makeText(TouristsActivity.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                                }
                        } catch (JSONException e){
                            e.printStackTrace();
                            // Missing keys or wrong JSON types in the response end up here, with
                            // the parser's message shown to the user.
                            Toast.makeText(TouristsActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // This dismisses the loader created by the last alldoctorlistbind call, not one
                // started for this request.
                pDialog.dismiss();
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        // Adding request to request queue
        MySingleton.getInstance(TouristsActivity.this).addToRequestQueue(docrequest);
    }

    /**
     * Loads every specialist with their doctors and renders one card per specialist into
     * mainlayout, showing a blocking loader until the cards are on screen or the request fails.
     */
    public void alldoctorlistbind() {
        displayLoader();
        // Clearing first means that after the loop every child of mainlayout is a card added by
        // this response, which the child-count check further down relies on.
        mainlayout.removeAllViews();

        JSONObject postparams = new JSONObject();
        try {
            postparams.put("action", "get_doctors");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        final JsonObjectRequest alldocrequest = new JsonObjectRequest(Request.Method.POST, url, postparams,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject resp) {
                        try {
                            // optString turns a numeric 1 into "1", so both a number and a string
                            // status pass. A missing status gives an empty string and falls to the
                            // message branch.
                            if (resp.optString("status").equals("1")) {

                                // Each element of "data" is one specialist, with its name in
                                // "specialist", its doctors in "doc" and a "doc_row" flag that
                                // decides whether its card is shown.
                                JSONArray jsonArray = resp.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    final JSONObject arrobj = jsonArray.getJSONObject(i);

                                    LinearLayout cardsLinear = new LinearLayout(TouristsActivity.this);
                                    LinearLayout.LayoutParams layoutParamscardsLinear = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                            LinearLayout.LayoutParams.MATCH_PARENT);
                                    cardsLinear.setLayoutParams(layoutParamscardsLinear);
                                    cardsLinear.setPadding(0, 0, 0, 0);
                                    cardsLinear.setOrientation(LinearLayout.VERTICAL);
                                    cardsLinear.setBackgroundResource(R.drawable.customborder);
                                    LinearLayout.LayoutParams cardslayoutParams = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                    cardslayoutParams.setMargins(0, 0, 0, 10);
                                    cardsLinear.setLayoutParams(cardslayoutParams);

                                    TextView tvspecname = new TextView(TouristsActivity.this);
                                    tvspecname.setText(arrobj.getString("specialist"));
                                    tvspecname.setPadding(5, 5, 5, 5);
                                    tvspecname.setTextColor(Color.WHITE);
                                    tvspecname.setTextSize(19);
                                    tvspecname.setGravity(Gravity.CENTER);
                                    tvspecname.setBackgroundResource(R.drawable.bg_with_color);
                                    cardsLinear.addView(tvspecname);

                                    JSONArray doc = arrobj.getJSONArray("doc");
                                    for (int i2 = 0; i2 < doc.length(); i2++) {

                                        final JSONObject docobj = doc.getJSONObject(i2);
                                        // The returned value is not kept. The call only throws
                                        // when a doctor has no "id", which stops rendering and
                                        // takes the catch path below.
                                        docobj.getString("id");

                                        LinearLayout doctorlayout = new LinearLayout(TouristsActivity.this);
                                        LinearLayout.LayoutParams layoutParamsdoctorlayout = new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                        doctorlayout.setLayoutParams(layoutParamsdoctorlayout);
                                        doctorlayout.setPadding(10, 0, 0, 0);
                                        LinearLayout.LayoutParams doctorlayoutdetails = new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                                        doctorlayout.setOrientation(LinearLayout.HORIZONTAL);

                                        final ImageView imDoc = new ImageView(TouristsActivity.this);
                                        Picasso.with(TouristsActivity.this)
                                                .load(img_url + docobj.getString("image"))
                                                .skipMemoryCache()
                                                .into(imDoc);
                                        imDoc.setLayoutParams(new LinearLayout.LayoutParams(235, 270));
                                        doctorlayout.addView(imDoc);

                                        LinearLayout namecolumn = new LinearLayout(TouristsActivity.this);
                                        // Unlike doctorlistbind, the text column here also has a 4
                                        // px right padding; the height set here is replaced by
                                        // paramsnamecolumn below anyway.
                                        LinearLayout.LayoutParams layoutParamsnamecolumn = new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                        namecolumn.setLayoutParams(layoutParamsnamecolumn);
                                        namecolumn.setPadding(10, 0, 4, 0);
                                        namecolumn.setOrientation(LinearLayout.VERTICAL);
                                        LinearLayout.LayoutParams paramsnamecolumn = new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                        paramsnamecolumn.setMargins(15, 0, 0, 0);
                                        namecolumn.setLayoutParams(paramsnamecolumn);
                                        namecolumn.setGravity(Gravity.CENTER);

                                        TextView lblDoctor = new TextView(TouristsActivity.this);
                                        lblDoctor.setText(docobj.getString("doctor_name"));
                                        lblDoctor.setTextColor(Color.BLACK);
                                        lblDoctor.setTextSize(16);

                                        TextView lbldescdoctorno = new TextView(TouristsActivity.this);
                                        lbldescdoctorno.setText("TNMC REG NO : " + docobj.getString("tnmc_reg_no"));
                                        lbldescdoctorno.setTextColor(Color.parseColor("#5A5A5A"));
                                        lbldescdoctorno.setTextSize(14);

                                        TextView lblDescPhone = new TextView(TouristsActivity.this);
                                        lblDescPhone.setText("PHONE : " + docobj.getString("mobile_no"));
                                        lblDescPhone.setTextColor(Color.parseColor("#5A5A5A"));
                                        lblDescPhone.setTextSize(14);

                                        TextView lblDescdob = new TextView(TouristsActivity.this);
                                        lblDescdob.setText("DOB : " + docobj.getString("dob"));
                                        lblDescdob.setTextColor(Color.parseColor("#5A5A5A"));
                                        lblDescdob.setTextSize(14);

                                        TextView lblDescBloodGroup = new TextView(TouristsActivity.this);
                                        lblDescBloodGroup.setText("BLOOD GROUP : " + docobj.getString("blood_group"));
                                        lblDescBloodGroup.setTextColor(Color.parseColor("#5A5A5A"));
                                        lblDescBloodGroup.setTextSize(14);

                                        namecolumn.addView(lblDoctor);

                                        namecolumn.addView(lbldescdoctorno);

                                        namecolumn.addView(lblDescPhone);

                                        namecolumn.addView(lblDescdob);

                                        namecolumn.addView(lblDescBloodGroup);

                                        doctorlayout.addView(namecolumn);

                                        cardsLinear.addView(doctorlayout);
                                        // Same divider rule as in doctorlistbind, counted over
                                        // this specialist's "doc" array, so dividers never cross
                                        // from one card into the next.
                                        if (i2 != doc.length() - 1) {
                                            View v = new View(TouristsActivity.this);
                                            v.setLayoutParams(new LinearLayout.LayoutParams(
                                                    LinearLayout.LayoutParams.MATCH_PARENT, 4));
                                            v.setBackgroundColor(Color.rgb(221, 221, 221));
                                            cardsLinear.addView(v);
                                            doctorlayoutdetails.setMargins(10, 8, 0, 15);
                                            doctorlayout.setLayoutParams(doctorlayoutdetails);
                                        } else {
                                            doctorlayoutdetails.setMargins(10, 8, 0, 0);
                                            doctorlayout.setLayoutParams(doctorlayoutdetails);
                                        }
                                    }
                                    // Specialists whose doc_row is "0" still have their card built
                                    // but never attached, so they do not appear. A card with an
                                    // empty "doc" array and a non-zero doc_row shows only its
                                    // header.
                                    if (!arrobj.getString("doc_row").equalsIgnoreCase("0")) {
                                        mainlayout.scrollTo(0, 0);
                                        mainlayout.addView(cardsLinear);
                                        // One delayed dismiss is posted for every card that is
                                        // added, so the loader closes one second after the first
                                        // card is added. The later posts find it already
                                        // dismissed.
                                        new Handler().postDelayed(new Runnable() {

                                            @Override

                                            public void run() {

                                                pDialog.dismiss(); // dismiss the progress bar after 1 second

                                            }

                                        }, 1000);
                                    }
                                    mainlayout.setPadding(0, 0, 0, 0);
                                }
                                // When no card was added, no delayed dismiss was posted, so the
                                // loader has to be closed here or it would stay on screen, since
                                // it cannot be cancelled.
                                if (mainlayout.getChildCount() == 0) {
                                    pDialog.dismiss();
                                }
                            } else {
                                // Every path out of this listener dismisses the loader, because
                                // the non-cancelable dialog would otherwise block the screen.
                                pDialog.dismiss();
                                Toast.makeText(TouristsActivity.this, resp.optString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Cards added before the failing entry stay in mainlayout; only the
                            // loader is closed and the error is shown.
                            pDialog.dismiss();
                            Toast.makeText(TouristsActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failures arrive here. error.getMessage() can be null for some
                // Volley errors, in which case the toast has no text.
                pDialog.dismiss();
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        // Adding request to request queue
        MySingleton.getInstance(TouristsActivity.this).addToRequestQueue(alldocrequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.homepage, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This local id is the menu item's resource id and has nothing to do with the list field
        // of the same name.
        int id = item.getItemId();
        if (id == R.id.action_exit) {
            // finish only closes this activity; the item is still passed to the superclass
            // afterwards.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Every drawer item just closes the drawer; no item starts any other action, and returning
        // true marks the tapped item as selected.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

}
