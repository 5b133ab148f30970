package com.talrerio.ahorcado;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DataBaseHelperSqlFromFile extends SQLiteOpenHelper {
	 
	//The context's database folder, where openOrCreateDatabase looks for it.
	private final String DB_PATH;
 
	public String DB_NAME = "ahorcado.sqlite";
 
	private SQLiteDatabase myDataBase; 
 
	private final Context myContext;
 
	/**
	 * Constructor
	 * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
	 * @param context
	 */
	public DataBaseHelperSqlFromFile(Context context) {
 
		// Version 1 with empty onCreate and onUpgrade: the schema and rows come only from the
		// bundled asset file.
		super(context, context.getString(R.string.nombrebbdd), null, 1);
		DB_NAME=context.getString(R.string.nombrebbdd);
		DB_PATH=context.getDatabasePath(DB_NAME).getParent()+"/";
		this.myContext = context;
	}	
 
	/**
	 * Copies the bundled database from the assets unless one is already stored, so the stored
	 * options survive a restart.
	 * @param contexto 
	 * 
	 * */
	public void createDataBase(Context contexto) throws IOException{

 
		//If database does not exist inside of app:
		boolean dbExist = checkDataBase();
 
		if(dbExist){
			//do nothing - database already exist
		}else{
//By calling this method and empty database will be created into the default system path of your application so we are going to be able to overwrite that database with our database.
			this.getReadableDatabase();
	 
			try {
	 
				// Closed before copying so no open connection holds the file being overwritten.
				close();
         
				copyDataBase(contexto);
	 
			} catch (IOException e) {
				throw new Error("Error copying database");
			}
		}	
	}
 
	/**
	 * Return true if database exist
	 * */
	private boolean checkDataBase() {
 
		File dbFile = new File(DB_PATH+DB_NAME);		
		return dbFile.exists();		
	}
 
	/**
	 * Copies database from sql of local app assets to the new Created System database
	 * */
	private void copyDataBase(Context myContext)
	throws IOException{

		File fileTest = myContext.getFileStreamPath(DB_NAME);
	    boolean exists = fileTest.exists();	
	    
	    if(exists==false){
//Open the target database file as the output stream
			OutputStream myOutput = new FileOutputStream(DB_PATH+DB_NAME);
			
//  open bbdd from assets::
			InputStream myInput = myContext.getAssets().open(DB_NAME);
	
	// transfer bytes from the inputfile to the outputfile
			byte[] buffer = new byte[1024];
			int length;
			// read returns -1 at end of stream; only the filled part of the 1024-byte buffer is
			// written each pass.
			while ((length = myInput.read(buffer))>0){
				myOutput.write(buffer, 0, length);
			}
 //Close the streams
			myInput.close();	
			myOutput.flush();
			myOutput.close();		
	    }
	}
 
	public void openDataBase() throws SQLException{		
		//Open the database
        String myPath = DB_PATH + DB_NAME;
        // Read-only handle; close() releases it before closing the helper.
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
	}
 
	@Override
	public synchronized void close() {
    	    if(myDataBase != null)
    		    myDataBase.close();
    	    super.close();
	} 
 
	@Override
	public void onCreate(SQLiteDatabase db) {	}
 
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
 
}
