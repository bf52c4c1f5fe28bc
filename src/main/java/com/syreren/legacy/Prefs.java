/*
 * Keeps two five-place high-score tables, one per game mode, plus lifetime totals and sound and
 * music switches, in one libGDX Preferences store. createPrefs() must run first, since it assigns
 * mPrefs and writes defaults only for keys that are absent, so saved values survive restarts. The
 * two setScore methods add the game to the shared lifetime totals and insert the score into their
 * table in descending order, moving names along with scores. Each setter flushes so changes reach
 * storage at once.
 */
package com.syreren.legacy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Prefs {

	public static Preferences mPrefs;
	public final static String prefsName = "fruitSmashv1.0";
	/**
	 * Parallel key arrays: index 0 is first place, and nC[i] names the holder of sC[i]; nT and sT
	 * pair the same way.
	 */
	public final static String[] nC = {"1Cname","2Cname","3Cname","4Cname","5Cname"}; 
	public final static String[] sC = {"1Cscore","2Cscore","3Cscore","4Cscore","5Cscore"}; 
	public final static String[] nT = {"1Tname","2Tname","3Tname","4Tname","5Tname"}; 
	public final static String[] sT = {"1Tscore","2Tscore","3Tscore","4Tscore","5Tscore"}; 

	public static void createPrefs(){
		mPrefs = Gdx.app.getPreferences(prefsName);
		for(int i=0;i<5;i++){
			if (!mPrefs.contains(nC[i])){
				mPrefs.putString(nC[i], "UserName");
			}
			if (!mPrefs.contains(sC[i])){
				mPrefs.putInteger(sC[i], 0);
			}
            if (!mPrefs.contains(nT[i])){
				mPrefs.putString(nT[i], "UserName");
			}
			if (!mPrefs.contains(sT[i])){
				mPrefs.putInteger(sT[i], 0);
			}
		}
		if (!mPrefs.contains("smashLife")) {
			mPrefs.putInteger("smashLife", 0);
		}
		if (!mPrefs.contains("isVolumeOn")) {
			mPrefs.putBoolean("isVolumeOn", true);
		}
		if (!mPrefs.contains("isMusicOn")) {
			mPrefs.putBoolean("isMusicOn", true);
		}
		if (!mPrefs.contains("scoreLife")) {
			mPrefs.putInteger("scoreLife", 0);
		}
		if (!mPrefs.contains("games")) {
			mPrefs.putInteger("games", 0);
		}
		if (!mPrefs.contains("combosLife")) {
			mPrefs.putInteger("combosLife", 0);
		}
		
		mPrefs.flush();
	}
	
	public static void setSound(boolean bool){
		mPrefs.putBoolean("isVolumeOn", bool);
		mPrefs.flush();
	}
	
	public static void setMusic(boolean bool){
		mPrefs.putBoolean("isMusicOn", bool);
		mPrefs.flush();
	}
	
	public static boolean getMusic(){
		return mPrefs.getBoolean("isMusicOn");
	}
	
	public static boolean getSound(){
		return mPrefs.getBoolean("isVolumeOn");
	}
	
	/**
	 * The lifetime counters are shared with setScoreTime, so both modes add to the same four
	 * totals.
	 */
	public static void setScoreClassic(int newScore, int numCombos, int numSmashed,String name){
		int i,j,start,end;
		mPrefs.putInteger("smashLife", mPrefs.getInteger("smashLife")+numSmashed);
		mPrefs.putInteger("scoreLife", mPrefs.getInteger("scoreLife")+newScore);
		mPrefs.putInteger("combosLife", mPrefs.getInteger("combosLife")+numCombos);
		mPrefs.putInteger("games", mPrefs.getInteger("games")+1);
		end = 4;
		start = 0;
		j = 2;
		// binary search for the new score's place in the descending top five
		while(end>=start){
			j = (end+start)/2;
			if(mPrefs.getInteger(sC[j])>newScore){
				start = j+1;
			}
			else if(mPrefs.getInteger(sC[j])<newScore){
				end = j-1;
			}
			else{
				break;
			}
		}
		// Worked example with scores 50,40,30,20,10: 35 ends the search at j=1 (40), which it does
		// not beat, so the else branch shifts places 2 and 3 down and writes 35 at index 2. A tie
		// such as 30 stops at j=2 and goes just below the existing 30. A score of 5 ends at j=4
		// and, not beating 10, is dropped.
		if(newScore>mPrefs.getInteger(sC[j])){
			// Slot 4 is overwritten first by the shift, so the lowest entry falls off the table.
			for(i=4;i>j;i--){
				mPrefs.putInteger(sC[i],mPrefs.getInteger(sC[i-1]));
				mPrefs.putString(nC[i],mPrefs.getString(nC[i-1]));
			}
			mPrefs.putInteger(sC[j],newScore);
			mPrefs.putString(nC[j],name);
		}
		else if(j<4){
			for(i=4;i>j+1;i--){
				mPrefs.putInteger(sC[i],mPrefs.getInteger(sC[i-1]));
				mPrefs.putString(nC[i],mPrefs.getString(nC[i-1]));
			}
			mPrefs.putInteger(sC[j+1],newScore);
			mPrefs.putString(nC[j+1],name);
		}
		mPrefs.flush();
	}
	
	public static void setScoreTime(int newScore, int numCombos, int numSmashed, String name){
		int i,j,start,end;
		mPrefs.putInteger("smashLife", mPrefs.getInteger("smashLife")+numSmashed);
		mPrefs.putInteger("scoreLife", mPrefs.getInteger("scoreLife")+newScore);
		mPrefs.putInteger("combosLife", mPrefs.getInteger("combosLife")+numCombos);
		mPrefs.putInteger("games", mPrefs.getInteger("games")+1);
		end = 4;
		start = 0;
		j = 2;
		// binary search for the new score's place in the descending top five
		while(end>=start){
			j = (end+start)/2;
			if(mPrefs.getInteger(sT[j])>newScore){
				start = j+1;
			}
			else if(mPrefs.getInteger(sT[j])<newScore){
				end = j-1;
			}
			else{
				break;
			}
		}
		// Same placement as setScoreClassic, applied to the time-mode keys.
		if(newScore>mPrefs.getInteger(sT[j])){
			for(i=4;i>j;i--){
				mPrefs.putInteger(sT[i],mPrefs.getInteger(sT[i-1]));
				mPrefs.putString(nT[i],mPrefs.getString(nT[i-1]));
			}
			mPrefs.putInteger(sT[j],newScore);
			mPrefs.putString(nT[j],name);
		}
		else if(j<4){
			for(i=4;i>j+1;i--){
				mPrefs.putInteger(sT[i],mPrefs.getInteger(sT[i-1]));
				mPrefs.putString(nT[i],mPrefs.getString(nT[i-1]));
			}
			mPrefs.putInteger(sT[j+1],newScore);
			mPrefs.putString(nT[j+1],name);
		}
		mPrefs.flush();
	}
	
	/**
	 * i must be 0 to 4; index 0 is the highest score.
	 */
	public static int getScoreClassic(int i){
		return mPrefs.getInteger(sC[i]);
	}
	
	public static int getScoreTime(int i){
		return mPrefs.getInteger(sT[i]);
	} 
	
	public static String getNameTime(int i){
		return mPrefs.getString(nT[i]);
	}
	
	public static String getNameClassic(int i){
		return mPrefs.getString(nC[i]);
	}
}
