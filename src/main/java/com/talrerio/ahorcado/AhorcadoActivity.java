/*
 * Main menu screen: it shows a banner ad and gives both buttons a font from the assets. It then
 * has DataBaseHelperSqlFromFile put the bundled database in place and reads the sound option from
 * the opciones table into consonidos. jugar plays a click and starts the jugar activity.
 * mostrar_categorias opens a dialog whose radio choice is written to nCategoria, and the dialog
 * closes shortly after. Each database access opens and closes the file named by the nombrebbdd
 * string resource, so DBNAME must be set before the helper and the option read run.
 */
package com.talrerio.ahorcado;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.IOException;

public class AhorcadoActivity extends Activity {
    
	/**
	 * Default name only; onCreate replaces it with the resource value before any database is
	 * opened.
	 */
	private static String DBNAME = "ahorcado.sqlite";
	public DataBaseHelperSqlFromFile myDbHelper;
	/**
	 * 1 when the stored nMusica value contains "1", otherwise 0; set by recuperar_opcion_sonido.
	 */
	public int consonidos=1;
    SQLiteDatabase mydb;
    private AdView adView;
    
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main);
        
        adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
        LinearLayout layout = (LinearLayout)findViewById(R.id.linearLayout1);
        layout.addView(adView);
        adView.loadAd(new AdRequest());      
        
        // Must come before the try block, because recuperar_opcion_sonido opens the database by
        // this name.
        DBNAME=getString(R.string.nombrebbdd);
        Button txt=(Button) this.findViewById(R.id.button1);
		Typeface font = Typeface.createFromAsset(getAssets(), "FEASFBRG.TTF");
		txt.setTypeface(font);

        Button txt2=(Button) this.findViewById(R.id.button2);
		txt2.setTypeface(font);
		
		
        try{
	        myDbHelper = new DataBaseHelperSqlFromFile(this);			
			// The asset is copied only when no stored file exists, so the opciones table is in
			// place before the sound option is read below.
			myDbHelper.createDataBase(this);
						
	    	recuperar_opcion_sonido();
	    	
        }  
        catch (IOException ioe) {throw new Error("Unable to create database");} 
    }

    
    public void recuperar_opcion_sonido(){
    	String nsonido="1";
    	Cursor allrows;
    	mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
		// Every row is visited but nsonido keeps only the last row's nMusica. With no rows it
		// stays "1", so sound is on.
		allrows = mydb.rawQuery("SELECT nMusica,nCategoria from opciones",null);
		int cindex;
		cindex=allrows.getColumnIndex("nMusica");
		if (allrows.moveToFirst()) {
			do { 	
				nsonido=allrows.getString(cindex);    		
			} while (allrows.moveToNext());
		}
		allrows.close();
		mydb.close();
		// Any "1" in the text counts as on: "1" or "10" gives 1, "0" gives 0.
		if (nsonido.indexOf("1")!=-1)
			consonidos=1;
		else
			consonidos=0;
    }
    
    public void jugar(View view){
    	reproducir_sonido();
    	Intent intentjuego = new Intent(this, jugar.class);
    	startActivity(intentjuego);
    }

    //reproducción de sonido
    private MediaPlayer mp;
    /**
     * The previous player is released before a new one is made, so repeated clicks hold one
     * player. It is kept in mp so onDestroy can release the last one.
     */
    public void reproducir_sonido(){
    	if (mp!=null)
    		mp.release();
    	mp=MediaPlayer.create(this, R.raw.click);    	
        mp.start();
    }

    /** The last player is released with the menu. */
    @Override
    protected void onDestroy() {
    	if (mp!=null)
    		mp.release();
    	super.onDestroy();
    }
    
    //dialogo categorias
    
    public void mostrar_categorias(View view){
    	Dialog dialog = new Dialog(this);
    	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.categorias);
		dialog.show();
		
		RadioGroup migrupo;
				
		migrupo=(RadioGroup) dialog.findViewById(R.id.radiocategoria);
		// Maps the five radio ids to categories 1 to 5. An id outside the switch leaves mcategoria
		// at 1.
		migrupo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Aquí programamos el evento on-change
		    	int mcategoria=1;
		    	switch(checkedId){
		    		case R.id.RadioButton08:
				    	mcategoria=1;
		    			break;
		    		case R.id.RadioButton07:
				    	mcategoria=2;
		    			break;
		    		case R.id.RadioButton06:
				    	mcategoria=3;
		    			break;
		    		case R.id.RadioButton05:
				    	mcategoria=4;
		    			break;
		    		case R.id.RadioButton04:
				    	mcategoria=5;
		    			break;
		    	}
		    	mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
				// The update has no WHERE clause, so every row of opciones gets the chosen
				// category.
				mydb.execSQL("update opciones set nCategoria="+mcategoria);
				mydb.close();
				
		    	// The Handler is created on the UI thread, so the dialog closes on that thread 200
		    	// ms after the choice is stored.
		    	final Handler handler = new Handler();
				   handler.postDelayed(new Runnable() {
				     public void run() {
				    	 dialog.cancel();
				    	 dialog.dismiss();
				     }
				   }, 200);
				}
		});
    }
}
