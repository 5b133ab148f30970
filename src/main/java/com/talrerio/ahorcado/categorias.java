/*
 * Activity that shows the categories layout without a title bar and reacts to each change of the
 * radio selection. The listener looks up the checked button's view and passes it to validar, which
 * shows a long toast with that view's id.
 */
package com.talrerio.ahorcado;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

public class categorias extends Activity {
    
	private static String DBNAME = "ahorcado.sqlite";
	private MediaPlayer mp;

	public DataBaseHelperSqlFromFile myDbHelper;
	public int consonidos=1;
    SQLiteDatabase mydb;
    public RadioButton radiob;
    
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.categorias);
        
        RadioGroup migrupo;
        migrupo=(RadioGroup) findViewById(R.id.radiocategoria);
        migrupo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// checkedId is the id of the newly checked RadioButton; findViewById resolves it
				// to the view in this activity's layout.
				validar(findViewById(checkedId));
			}
		});
    }
    
    public void validar(View v){
    	
    	// The text is "Test " followed by the id as a decimal integer.
    	Toast toasthelp=Toast.makeText(this, "Test "+v.getId(), Toast.LENGTH_LONG);
    	toasthelp.show();
    }
 }
