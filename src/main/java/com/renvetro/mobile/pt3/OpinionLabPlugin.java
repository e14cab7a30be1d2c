/*
 * Saves and reads opinion data for the web page through OpinionLabDatabaseHelper. Both actions run
 * on Cordova's thread pool, so database work stays off the calling thread. insertOpinion
 * Base64-decodes the first argument and saves the bytes, and getOpinion replies with what the
 * helper returns.
 */
package com.renvetro.mobile.pt3;

import app.billing.OpinionLabDatabaseHelper;

import android.content.Context;
import android.util.Base64;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class OpinionLabPlugin extends CordovaPlugin{

	
	@Override
    public boolean execute(final String action, final JSONArray args,
            final CallbackContext callback) throws JSONException  {
		 
		 try {
			 
			 if (action.equalsIgnoreCase("insertOpinion")) {
					
					// execute returns true before the work finishes; the result reaches the page
					// later through callback.
					cordova.getThreadPool().execute(new Runnable() {
			            public void run() {
			                 
			                OpinionLabDatabaseHelper db = null;
			                try {				 
								db = new OpinionLabDatabaseHelper(getApplicationContext());
								db.getWritableDatabase();
								// On success db is closed and set to null so finally does not
								// close it a second time; after a failure finally closes it.
								db.saveOpinion(Base64.decode(args.getString(0), Base64.DEFAULT));
								db.close();
								db = null;
								callback.success();
							} catch (Exception e) {
								callback.error("Error occured");
							} finally {
								if (db != null) {
									db.close();
								}
							}
			            }
					});					
					
		        } else if (action.equalsIgnoreCase("getOpinion")) {
		        	cordova.getThreadPool().execute(new Runnable() {
			            public void run() {
			                // getOpinion's result goes straight to success; this helper is not
			                // closed afterwards.
			                OpinionLabDatabaseHelper db = new OpinionLabDatabaseHelper(getApplicationContext());			        	
							callback.success(db.getOpinion());			        	
			            }
		        	});			            
		        }
		} catch (Exception e) {
			// Only exceptions thrown while scheduling reach this catch; failures inside the insert
			// runnable are answered there.
			callback.error("Error occured");
		}
		return true;		
	}	
	
	private Context getApplicationContext() {
        return cordova.getActivity().getApplicationContext();
    }

}
