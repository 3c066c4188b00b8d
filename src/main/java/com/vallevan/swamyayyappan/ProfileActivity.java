/*
 * Looks up one temple on the server and fills the profile screen with it. onCreate finds the views
 * and passes the id extra to kovilbind. kovilbind shows a modal loader and posts a get_kovil
 * request on the shared Volley queue. When the reply arrives on the main thread, it dismisses the
 * loader and either fills the name, picture, phone, address and description from the reply's first
 * record or shows the server's message in a Toast.
 */
package com.vallevan.swamyayyappan;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

// The profile of one temple, whose id comes from the kovilkal list in extra "temp_id".
public class ProfileActivity extends AppCompatActivity {

    /**
     * Requests are posted as a JSON body to this one endpoint, and the body's action field names
     * the query.
     */
    private String url = "http://app-server.example/mobileapp/swamyiyyappan/api.php";
    /**
     * Prefixed to the relative image path that a reply carries, to give the picture's full URL.
     */
    private String img_url = "http://app-server.example/mobileapp/swamyiyyappan/";
    private TextView templename, mobileno, address, description;
    private ImageView templeimage;
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        templename = findViewById(R.id.templename);
        templeimage = findViewById(R.id.templeimage);
        mobileno = findViewById(R.id.mobileno);
        address = findViewById(R.id.address);
        description = findViewById(R.id.description);

        // A missing extra gives null, and org.json's put drops a key whose value is null, so the
        // request then goes out without a temp_id.
        kovilbind(getIntent().getStringExtra("temp_id"));
    }

    /**
     * The dialog cannot be cancelled, so it blocks the screen until one of the two listeners
     * dismisses it. Each call builds a new dialog and replaces pDialog.
     */
    private void displayLoader() {
        pDialog = new ProgressDialog(ProfileActivity.this);
        pDialog.setMessage("Please wait...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();
    }

    public void kovilbind(String s) {
        displayLoader();
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("action", "get_kovil");
            jsonBody.put("temp_id", s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, jsonBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The loader is dismissed before parsing, so it closes even when a field
                        // is missing and getString throws below.
                        pDialog.dismiss();
                        try {
                            // optString gives an empty string when status is absent, so such a
                            // reply goes to the Toast branch instead of throwing. The status is
                            // compared as text, so a numeric 1 in the reply matches as well.
                            if (response.optString("status").equals("1")) {
                                // Only the first record of data is shown. An empty array throws
                                // here and ends in the Toast of the catch block.
                                JSONObject jsonObject = response.getJSONArray("data").getJSONObject(0);
                                templename.setText(jsonObject.getString("temple_name"));
                                // skipMemoryCache makes Picasso fetch the picture again instead of
                                // reusing one already held in memory for the same URL.
                                Picasso.with(ProfileActivity.this).load(img_url + jsonObject.getString("image")).skipMemoryCache().into(templeimage);
                                mobileno.setText("MOBILE NO : " + jsonObject.getString("mobileno"));
                                // An empty number hides the whole line, label included, so the
                                // screen then shows only the name, address and description.
                                mobileno.setVisibility(jsonObject.getString("mobileno").equalsIgnoreCase("") ? View.GONE : View.VISIBLE);
                                address.setText("ADDRESS : " + jsonObject.getString("address"));
                                description.setText("ABOUT : " + jsonObject.getString("description"));
                            } else {
                                // For example, an id that matches no temple gets a reply with
                                // status 0, and its message is shown as it is.
                                Toast.makeText(ProfileActivity.this, response.optString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // The messages read like "No value for address", naming the field that
                            // is missing.
                            Toast.makeText(ProfileActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                // Network failures and replies with a non-2xx code end here; this Toast uses the
                // application context.
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        // The shared queue sends the request off the main thread, and Volley posts both listeners
        // back to the main thread, so they may touch views.
        MySingleton.getInstance(ProfileActivity.this).addToRequestQueue(jsonObjReq);
    }
}
