/*
 * Application subclass that keeps a static reference to itself and shows a promotional dialog on
 * the first activity to resume after the process starts. The lifecycle callback unregisters
 * itself, briefly points the shared context field at that activity so the dialog gets a window,
 * then restores the application context. A private shared-preferences file holds a stored version
 * code. showToastAppDetails writes the installed code there whenever it is higher.
 */
package com.raltevio.app.sqlserver.android.main;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.raltevio.app.sqlserver.android.constants.IKFileConstants;
import com.raltevio.app.sqlserver.android.constants.IKStringConstants;
import com.raltevio.app.sqlserver.android.free.R;

public  class AppController extends Application {
    /**
     * Set in onCreate; getInstance returns null before that.
     */
    private static AppController mInstance;
    private int newVersionCode=0;
    private int oldVersionCode=0;
    public static final String TAG = AppController.class.getSimpleName();
    IKDialogView dialog;
    /**
     * Normally the application itself, and points at an activity only while the dialog is being
     * built.
     */
    Context context;
    Typeface type;
    private SharedPreferences preferenceAppCodeFile ;
    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("app", "controller");
        mInstance = this;
        context =this;
        
        // A dialog needs an activity's window, so the offer shows on the first activity that
        // resumes.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityResumed(Activity activity) {
                // A finishing activity is skipped, and the callback stays registered until a live
                // activity resumes.
                if (!activity.isFinishing()) {
                    // Unregistered before showing, so the dialog appears at most once per process.
                    unregisterActivityLifecycleCallbacks(this);
                    context = activity;
                    setNewYearOfferDialog();
                    // Restoring the field means it stops referencing the activity once the dialog
                    // is built.
                    context = AppController.this;
                }
            }
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }
            public void onActivityStarted(Activity activity) {
            }
            public void onActivityPaused(Activity activity) {
            }
            public void onActivityStopped(Activity activity) {
            }
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
    public static synchronized AppController getInstance() {
        return mInstance;
    }
    
    /**
     * Compares the installed versionCode with the stored one and saves it only if higher.
     * Installed 12 against a missing key (0) writes 12, and a later call with 12 writes nothing.
     */
    public void showToastAppDetails(){
    	 IKDialogView.showMessageDialog(context, "dialog", Typeface.SANS_SERIF, 50.0F,25.0F,200.0F);
    	 try{
    	PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
    	 newVersionCode = pInfo.versionCode;}
    	 catch (PackageManager.NameNotFoundException e) {
    		  // A failed lookup yields 0, which is never higher than the stored value, so nothing
    		  // is written.
    		  newVersionCode =0;
    		  e.printStackTrace();
    		 }
    	 oldVersionCode= AppController.this.getAppOldVersionCodeFile();
    	 if(newVersionCode>oldVersionCode){
    		 preferenceAppCodeFile = getApplicationContext().getSharedPreferences(IKStringConstants.sharedPreferenceSqlServerAppCodeFile, Context.MODE_PRIVATE);
    		 SharedPreferences.Editor editor=preferenceAppCodeFile.edit();
    		 editor.putInt(IKStringConstants.sharedPreferenceAppVersionCode, newVersionCode);
		     // apply() commits to memory at once and writes to disk in the background.
		     editor.apply();	 
    	 }
    	 Log.d("versionCode",""+newVersionCode);
    	 
    }
    
    public int getAppOldVersionCodeFile(){
    	// A private preferences file; a missing key reads as 0.
    	preferenceAppCodeFile=  getApplicationContext().getSharedPreferences(IKStringConstants.sharedPreferenceSqlServerAppCodeFile, Context.MODE_PRIVATE);    	 
    	oldVersionCode=preferenceAppCodeFile.getInt(IKStringConstants.sharedPreferenceAppVersionCode, 0);
    	return oldVersionCode;
    }
    
	/**
	 * Builds the dialog on the current context field, which must be an activity when this is
	 * called.
	 */
	public void setNewYearOfferDialog() {
    	
    	final Dialog newYearDialog = new Dialog(context);
    	newYearDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	newYearDialog.setContentView(R.layout.new_year_dialog_view);
    	newYearDialog.show();  
    	newYearDialog.setCanceledOnTouchOutside(true);
    	final Button upgradeButton;
    	final Button talkUsButton;
    	TextView dialogFirstTitle=null,dialogSecondTitle=null,dialogThirdTitle=null;
    	Typeface fontSourceSansProBold = Typeface.createFromAsset(getAssets(),
    			"fonts/SourceSansPro-Bold.ttf");
    	Typeface fontSourceSansPro = Typeface.createFromAsset(getAssets(),
    			"fonts/SourceSansPro-Regular.otf");
    	dialogFirstTitle=(TextView)newYearDialog.findViewById(R.id.firstTitle_Dialog);
    	dialogSecondTitle=(TextView)newYearDialog.findViewById(R.id.secondTitle_Dialog);
    	dialogThirdTitle=(TextView)newYearDialog.findViewById(R.id.thirdTitle_Dialog);
    	
    	dialogFirstTitle.setTypeface(fontSourceSansProBold);
    	dialogSecondTitle.setTypeface(fontSourceSansProBold);
    	dialogThirdTitle.setTypeface(fontSourceSansPro);
    	
    	talkUsButton = (Button) newYearDialog.findViewById(R.id.talkto_button);
    	upgradeButton = (Button) newYearDialog.findViewById(R.id.upgrade_Button);
    	
    	upgradeButton.setTypeface(fontSourceSansProBold);
    	talkUsButton.setTypeface(fontSourceSansProBold);
    	
    	dialogFirstTitle.setText("HAPPY NEW YEAR!");
    	dialogSecondTitle.setText("Write us a good review\n"+"in playstore and get\n"+"an upgrade to the paid\n"+"App for free!");
    	String value = "<html><br/>*&nbsp;&nbsp;Offer valid only for this week&nbsp;&nbsp;<br/>" +
    			"*&nbsp;&nbsp;Write to <font color=#0000FF><b><a href=\"mailto:support@company.example?&subject=I've a query on SQL Monitor Android App\">support@company.example</a></b></font><br/> " +
    			" with link to your playstore review<br/>once you've posted it there.</html>";
    	// Html.fromHtml turns the markup into styled text with a clickable link span.
    	Spannable spannedText = (Spannable)Html.fromHtml(value);
		if (dialogThirdTitle != null) {
			// LinkMovementMethod makes the link span respond to taps.
			dialogThirdTitle.setMovementMethod(LinkMovementMethod.getInstance());
			
		}dialogThirdTitle.setText(spannedText);
		upgradeButton.setText("WRITE US A REVIEW NOW!");
		talkUsButton.setText("GOT A QUESTION? TELL US");
		upgradeButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens a URL from the constants in whatever app handles ACTION_VIEW.
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(IKFileConstants.sendloveFreeURL));
				// NEW_TASK is required because startActivity here runs on the Application context,
				// not an activity.
				browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(browserIntent);
			}
		});
		talkUsButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
    }
	
	
}
