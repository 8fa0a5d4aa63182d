/*
 * Lists every launcher app in a checkable list and shares the ticked ones, either as their
 * installed APK files or as store links. onCreate loads the ads, builds the list through loadApps
 * and hooks the search box to AppsAdapter.filter. The activity's mAppsMain and the adapter's mApps
 * are the same list object, so filtering shrinks what showResult later walks. Checked state lives
 * on the ApkHolder objects, which the adapter's allApps snapshot also holds, so ticks survive
 * filtering.
 */
package com.zenverel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MainActivity extends Activity {

	
	public String storeLink ="https://play.google.com/store/apps/details?id=";
	private EditText et_search ;
	ListView lvMain;
	List<ApkHolder> mAppsMain;
	AppsAdapter adapter;
	private RadioGroup radioGroup1;
	private RadioButton radiobtn;
	Boolean isApkSelected=true;
	AdRequest adRequest;
	InterstitialAd interstitial;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView or the framework throws; the
		// action bar is requested here only to be hidden at once.
		getWindow().requestFeature (Window.FEATURE_ACTION_BAR);

				getActionBar().hide();


		setContentView(R.layout.activity_main);
		AdView adView = ( AdView )findViewById (R.id.adView);
		AdRequest adRequest_banner = new AdRequest.Builder().build();
		adView.loadAd (adRequest_banner);
		
		  // Create the interstitial Ad. 
	    interstitial = new InterstitialAd (this);
	    interstitial.setAdUnitId (getResources ().getString (R.string.adUnitId_intersitial));
	    adRequest = new AdRequest.Builder().build();
	    interstitial.loadAd (adRequest);
	    
		radioGroup1 = (RadioGroup) findViewById(R.id.radioGroup1);
		 et_search=(EditText)findViewById(R.id.search_et);
		lvMain = (ListView) findViewById(R.id.lvMain);
		
		// Must run after lvMain is looked up, since loadApps attaches the adapter to it, and
		// before the TextWatcher, whose callback uses adapter.
		loadApps();
		
		et_search.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {

			}

			public void beforeTextChanged(CharSequence s,
					int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start,
					int before, int count) {
				// Lowercased with the default locale to match the lowercased labels in filter, so
				// typing "Ma" filters on "ma" and keeps an app labelled "Maps".
				String text = et_search.getText().toString()
						.toLowerCase(Locale.getDefault());
				Log.i("text", ""+text);
				adapter.filter(text);
			}
		});
	}
	
	
	
	public void showResult (View v)
	{
		
		
		Intent intent = new Intent();
		 final ArrayList<Uri> files = new ArrayList<Uri>();
		ArrayList<String> Links = new ArrayList<String>();

		// If neither radio button is checked, no case matches, so the intent gets no action and
		// isApkSelected keeps its value from the previous call.
		int selectedId = radioGroup1.getCheckedRadioButtonId();
		radiobtn = (RadioButton) findViewById (selectedId);

		switch(selectedId)
		{

		case R.id.apk_btn:
			isApkSelected=true;
			intent.setAction(Intent.ACTION_SEND_MULTIPLE);
			intent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
			intent.setType("*/*");


			break;
			
		case R.id.link_btn:
			isApkSelected=false;
			intent.setAction(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_SUBJECT, "Some URLS shared with app sharer");  
			intent.setType("text/plain"); 


			break;
			
		}
		

		// Walks mAppsMain, the adapter's live list, so only checked apps that pass the current
		// search are shared; a store link and an APK Uri are collected for each, and the chosen
		// mode decides which one is sent.
		for (int count = 0; count < mAppsMain.size(); count++) {

			if (mAppsMain.get(count).getIsChecked()) {
				ResolveInfo info = mAppsMain.get(count).getResolveInfo();
				String packagename = info.activityInfo.applicationInfo.packageName;

				Links.add(storeLink + packagename);

				// publicSourceDir is the path of the installed APK, turned into a file Uri for
				// EXTRA_STREAM.
				File file = new File(info.activityInfo.applicationInfo.publicSourceDir);
				Uri uri = Uri.fromFile(file);

				files.add(uri);
			}

		}
		

		if (isApkSelected==false) {

			String listString = "";

			for (String s : Links)
			{
				// Checked packages a.b and c.d yield the store URL ending in id=a.b, a tab and two
				// newlines, then the same for c.d; with nothing checked the text is empty.
				listString += s + "\t\n\n";
			}
			intent.putExtra(Intent.EXTRA_TEXT, listString+"");  
		}
		
		else
		{
	         intent.putExtra(Intent.EXTRA_EMAIL, new String[] {""});
	         intent.putExtra(Intent.EXTRA_SUBJECT, "App sharer");
	         intent.putExtra(Intent.EXTRA_TEXT, "");
	         intent.setType("*/*");
	         intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
		}


		
		startActivity(intent);

	}
	


	
	private void loadApps() {
		// ACTION_MAIN with CATEGORY_LAUNCHER returns one ResolveInfo per launcher activity, so an
		// app with several launcher icons appears more than once; every entry starts unchecked.
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

		mAppsMain = new ArrayList<ApkHolder>();
		List<ResolveInfo> mAppss = getPackageManager().queryIntentActivities( mainIntent, 0);

		for (ResolveInfo p : mAppss) {

			ApkHolder mApkHolder = new ApkHolder(false,p);
			mAppsMain.add(mApkHolder);
		}

		adapter = new AppsAdapter(this,mAppsMain);
		lvMain.setAdapter(adapter);
	}


	public class AppsAdapter extends BaseAdapter {


		/**
		 * Each checkbox carries its row position as a tag, set in getView; the listener uses it to
		 * find the ApkHolder in the current mApps and store the new state on it.
		 */
		CompoundButton.OnCheckedChangeListener checkChangeListener = new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				ApkHolder mtemp = getItem((Integer) buttonView.getTag());
				mtemp.setIsChecked(isChecked);

				mApps.set((Integer) buttonView.getTag(), mtemp);
			}
		};

		private LayoutInflater inflater;
		List<ApkHolder> mApps;
		List<ApkHolder> allApps;

		/**
		 * mApps is kept by reference, not copied. allApps is a separate snapshot of every app
		 * taken at construction and used as the source for filtering.
		 */
		public AppsAdapter(Context context,List<ApkHolder> mApolists) {
			inflater = LayoutInflater.from(context);
			this.mApps=mApolists;

			allApps = new ArrayList<ApkHolder>();
			allApps.addAll(mApps);


		}


		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder  = null;
			if (convertView==null) {
				convertView =inflater.inflate(R.layout.item, null);
				holder = new ViewHolder();

				holder.iconImage =convertView.findViewById(R.id.ivImage);
				holder.checkBox =convertView.findViewById(R.id.cbBox);
				convertView.setTag(holder);
			}else {
				holder =(ViewHolder) convertView.getTag(); 
			}
			ApkHolder info = mApps.get(position);

			holder.iconImage.setImageDrawable(info.getResolveInfo().loadIcon(getPackageManager()) );

			// The listener and tag are set before setChecked, because setChecked fires the
			// listener on a recycled box; with the new tag in place, that callback rewrites this
			// item with its own value rather than another row's.
			holder.checkBox.setOnCheckedChangeListener(checkChangeListener);
			holder.checkBox.setTag(position);
			holder.checkBox.setChecked(info.getIsChecked());
			holder.checkBox.setText( info.getResolveInfo().loadLabel(getPackageManager()));
			

			return convertView;
		}


		class ViewHolder{
			ImageView iconImage;
			CheckBox checkBox;
			TextView textLable;
		}

		public final int getCount() {
			return mApps.size();
		}

		public final ApkHolder getItem(int position) {
			return mApps.get(position);
		}

		public final long getItemId(int position) {
			return position;
		}


		public void filter(String charText) {
			// mApps is the list passed in from MainActivity, so clearing it here also empties
			// mAppsMain; allApps keeps the full set for restoring.
			mApps.clear();
			if (charText.length() == 0) {
				mApps.addAll(allApps);
			} 
			else
			{
				for (ApkHolder app : allApps) 
				{
					// Matches by substring on the lowercased label against the already lowercased
					// query; walking allApps keeps the original order.
					if ( app.getResolveInfo().loadLabel(getPackageManager()).toString().toLowerCase(Locale.getDefault())
							.contains(charText)) 
					{
						mApps.add(app);
					}
				}
			}
			// Makes the ListView call getCount and getView again for the rebuilt list.
			notifyDataSetChanged();
		}
	}


}
