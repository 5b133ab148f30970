/*
 * Runs one hangman screen: a word is drawn at random from the palabras table for the category
 * stored in opciones, shown as up to ten underlines, and guessed letter by letter through button
 * presses. elegir drops repeated letters and passes each new one to comprobar_letra, which reveals
 * matching positions through mostrar_letra or, on a miss, draws the next figure stage.
 * comprobar_fallos and comprobar_aciertos then open the end-of-round dialogs. The fields palabra,
 * letraselegidas, fallos, aciertos and puntuacion hold the round state these methods share, and
 * empezar_juego resets them all before drawing a new word. Sound and category choices live in the
 * opciones table, read each round and written by actualizar_sonidos and mostrar_categorias.
 */
package com.talrerio.ahorcado;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class jugar extends Activity {
	/**
	 * consonidos is 1 when sounds play and 0 when muted, mirroring nMusica in opciones; ncategoria
	 * holds the category number last read from opciones and is used in the word query.
	 */
	public int consonidos=1,ncategoria=1;
	public String palabra ="";
	/** The letters already pressed in this round; empezar_juego clears them. */
	public String letraselegidas ="";
	/**
	 * fallos counts misses and the round ends at 6; puntuacion counts revealed positions, so a
	 * letter found twice in the word adds 2; aciertos counts presses that found at least one
	 * letter.
	 */
	public int fallos=0,aciertos=0,puntuacion=0;
	/**
	 * Replaced in onCreate by the nombrebbdd string resource; each database access opens and
	 * closes its own connection under this name.
	 */
	private static String DBNAME = "ahorcado.sqlite";
	SQLiteDatabase mydb;
	/**
	 * At most one player is held at a time, because each new sound releases the previous one
	 * first.
	 */
	private MediaPlayer mp;
	private AdView adView;
    
    
	/**
	 * raya1 to raya10 are the underlines for word positions 1 to 10; muneco is the hangman figure,
	 * drawn stage by stage.
	 */
	public ImageView raya1,raya2,raya3,raya4,raya5,raya6,raya7,raya8,raya9,raya10,muneco,corazon1,corazon2,corazon3,imgsonido;
	public TextView  puntuatxt ;
	/**
	 * letra1 to letra10 show the revealed letters at positions 1 to 10; mostrar_letra makes them
	 * visible and empezar_juego hides them again.
	 */
	public TextView letra1,letra2,letra3,letra4,letra5,letra6,letra7,letra8,letra9,letra10;
	public Button aboton,bboton,cboton,dboton,eboton;
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.jugar);
        // Runs after setContentView because buscar_palabra writes the category label into the
        // inflated layout.
        palabra = buscar_palabra();
        DBNAME = getString(R.string.nombrebbdd);
        // The banner is built in code, added to linearLayout2 and asked to load.
        adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
        LinearLayout layout = (LinearLayout)findViewById(R.id.linearLayout2);
        layout.addView(adView);
        adView.loadAd(new AdRequest());
        
        
		// Looked up once here; mostrar_letra and empezar_juego reuse these references.
		letra1 = (TextView)findViewById(R.id.letra1);
		letra2 = (TextView)findViewById(R.id.letra2);
		letra3 = (TextView)findViewById(R.id.letra3);
		letra4 = (TextView)findViewById(R.id.letra4);
		letra5 = (TextView)findViewById(R.id.letra5);
		letra6 = (TextView)findViewById(R.id.letra6);
		letra7 = (TextView)findViewById(R.id.letra7);	
		letra8 = (TextView)findViewById(R.id.letra8);
		letra9 = (TextView)findViewById(R.id.letra9);
		letra10 = (TextView)findViewById(R.id.letra10);
		muneco = (ImageView)findViewById(R.id.imagenmuneco);
		
        // Must run before cargar_pantalla_palabra, which sets underline visibility through the
        // fields this call assigns.
        identificar_variables();
        recuperar_opcion_sonido();
        
        cargar_pantalla_palabra(palabra);
     
    }
    
    /**
     * Reads nMusica from opciones; if several rows exist, the loop keeps the last one's value. A
     * value containing "1" turns sounds on and shows the soundon icon, and any other value mutes
     * them and shows soundoff.
     */
    public void recuperar_opcion_sonido()
    {
  	  mydb = this.openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
  	  Cursor allrows = mydb.rawQuery( "SELECT nMusica,nCategoria from opciones", null );
  	  int cindex = allrows.getColumnIndex("nMusica"); 
          String nsonido = null;
           if (allrows.moveToFirst()){
      	      do {
	     nsonido  = allrows.getString(cindex);
	     
	      } while (allrows.moveToNext());
  	    }
           allrows.close();
           mydb.close();
           // indexOf tests whether "1" occurs anywhere in the stored text, so the '1' written by
           // actualizar_sonidos matches and '0' does not.
           if (nsonido.indexOf("1")!=-1)
           {
        	   consonidos=1;
        	   ImageView iconosonido = (ImageView) findViewById(R.id.imagesonido);
        	   iconosonido.setBackgroundResource(R.drawable.soundon);
           }
           else
           {
        	   
        	   consonidos=0;
        	   ImageView iconosonido = (ImageView) findViewById(R.id.imagesonido);
               iconosonido.setBackgroundResource(R.drawable.soundoff);
           }
  	
    }
    
    /**
     * Toggles sound: flips consonidos, swaps the icon and writes '0' or '1' to nMusica in every
     * opciones row, so recuperar_opcion_sonido reads the same choice at the next round. The fade
     * plays on each tap.
     */
    public void actualizar_sonidos(View view)
    {
    	Animation fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade);  
    	ImageView iconosonido = (ImageView) findViewById(R.id.imagesonido);
    	iconosonido.startAnimation(fadeInAnimation);
         if (consonidos==1)
         {
         	iconosonido.setBackgroundResource(R.drawable.soundoff);
     		consonidos =0;
     		mydb = this.openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
     		mydb.execSQL("update opciones set nMusica='0'");
     		mydb.close();
         }
         else
         {
         	    iconosonido.setBackgroundResource(R.drawable.soundon);
         		consonidos =1;
     			mydb = this.openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
     			mydb.execSQL("update opciones set nMusica='1'");
     			mydb.close();
         }
    }
    
    /**
     * Reads nCategoria from the first opciones row into ncategoria and writes a label for it into
     * nombrecategoria; with an empty table ncategoria becomes 0.
     */
    public void recuperar_categoria()
    {
    	int ccategoria=0;
  	  mydb = this.openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
	  Cursor allrows = mydb.rawQuery( "SELECT nCategoria from opciones limit 1", null );
	  int cindex = allrows.getColumnIndex("nCategoria");  
	  if (allrows.moveToFirst()){
	      do {
	     ccategoria  = allrows.getInt(cindex);
	     
	      } while (allrows.moveToNext());
	    }
	    mydb.close();
	    ncategoria= ccategoria; 
	    String textocategoria;
	    switch (ncategoria)
    	{
    	 case 1:
    	    	textocategoria = getString( R.string.animales);
    	    	break;
    	    case 2:
    	    	textocategoria = getString( R.string.paises);
    	    	break;
    	    case 3:
    	    	textocategoria = getString( R.string.paises);
    	    	break;
    	    case 4:
    	    	textocategoria = getString( R.string.paises);
    	    	break;
    	    case 5:
    	    	textocategoria = getString( R.string.paises);
    	    	break;
    	    case 6:
    	    	textocategoria = getString( R.string.paises);
    	    	break;
    	    default :
    	    	textocategoria = getString( R.string.paises);
    	    	break;
    	}
	    TextView txtcat = (TextView)findViewById(R.id.nombrecategoria); 
	    txtcat.setText(textocategoria);
    }
    
    /**
     * Draws the word in two database passes: first it reads nCategoria and shows its label, then
     * it picks one random cPalabra from palabras of that category. If no word matches, palabra
     * keeps its previous value, which empezar_juego has set to "" beforehand.
     */
    public String buscar_palabra()
    {
    	int ccategoria=0;
    	mydb = this.openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
  	  Cursor allrows1 = mydb.rawQuery( "SELECT nCategoria from opciones limit 1", null );
  	  int cindex1 = allrows1.getColumnIndex("nCategoria");  
  	  if (allrows1.moveToFirst()){
  	      do {
  	     ccategoria  = allrows1.getInt(cindex1);
  	     
  	      } while (allrows1.moveToNext());
  	    }
  	    allrows1.close();
  	    mydb.close();
  	    ncategoria= ccategoria; 
  	    String textocategoria;
  	    // Numbers 1 to 5 select their own label; any other number, 0 included, shows the paises
  	    // label, while the query below still uses the raw number.
  	    switch (ncategoria)
  	    {
  	    case 1:
  	    	textocategoria =getString( R.string.animales);
  	    	break;
  	    case 2:
  	    	textocategoria = getString( R.string.paises);
  	    	break;
  	    case 3:
  	    	textocategoria = getString( R.string.frutasverduras);
  	    	break;
  	    case 4:
  	    	textocategoria = getString( R.string.deportes);
  	    	break;
  	    case 5:
  	    	textocategoria = getString( R.string.nombres);
  	    	break;
  	    default :
  	    	textocategoria = getString( R.string.paises);
  	    	break;
  	    }
  	    TextView txtcat = (TextView)findViewById(R.id.nombrecategoria); 
  	    txtcat.setText(textocategoria);
   	  mydb = this.openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
   	  // ORDER BY RANDOM() LIMIT 1 returns a single random row; ncategoria is an int, so the
   	  // concatenated text is a plain number.
   	  Cursor allrows = mydb.rawQuery( "SELECT cPalabra from palabras where nCategoria="+ncategoria +"  order by RANDOM() limit 1", null );
   	  int cindex = allrows.getColumnIndex("cPalabra");
   	  if (allrows.moveToFirst()){
   	      do {
   	     palabra  = allrows.getString(cindex);
   	      } while (allrows.moveToNext());
   	    }
   	    allrows.close();
   	    mydb.close();
   	    return palabra;
    }
    
    /**
     * Click handler for the letter buttons; the fletraoff background it sets stays until
     * resetear_botones restores it at the next round.
     */
    public void elegir(View v)
	  {
	      // The button stays enabled, but a letter already pressed in this round is not checked
	      // again, so it scores no second time and costs no second miss.
	      Button clickedButton = ((Button)v);
	      clickedButton.setBackgroundResource(R.drawable.fletraoff);
	      String letra = clickedButton.getText().toString();
	      // letraselegidas grows by each new letter; after A and E it is "AE", so a second press
	      // of A is found here and ignored.
	      if (letraselegidas.indexOf(letra)==-1)
	      {
	    	  letraselegidas += letra;
	    	  comprobar_letra(letra);
	      }
	  }
    
    /**
     * Scans palabra one character at a time, uppercasing each one, and reveals every position
     * whose character occurs in the pressed letter's text. Example: palabra "casa" with letra "A"
     * matches positions 2 and 4, so mostrar_letra fills letra2 and letra4 and puntuacion rises by
     * 2.
     */
    public void comprobar_letra(String letra)
    {
    
    	String cletra="";
    	int encontrado=0;
    	for (int i=0;i<=palabra.length()-1;i++)
    	{
	     
    		// siguiente is the 1-based position of character i and also the end index for
    		// substring, so exactly one character is taken.
    		int siguiente = i+1;
    		
    		if (siguiente>palabra.length())
    			{siguiente=palabra.length();} 
    			
    		
    		//REVISAR LETRA A LETRA
    		
    		cletra = palabra.substring(i,siguiente);
    		cletra = cletra.toUpperCase(); 
    		 // Only the word side is uppercased, so a match needs the button text to contain the
    		 // uppercase character.
    		 if (letra.indexOf(cletra)>-1 )
     	    {
     	      
     	      //PROCEDEMOS A MOSTRAR LA LETRA DE LA POSICION DESEADA
     	      mostrar_letra(siguiente,cletra);
     	      encontrado =1;
     	      puntuacion++;
     	      // The shown score updates once per matched position, not once per press.
     	      actualizar_puntuacion();
     	    }
    		 
    		
    	}
    	
    	// The stage is chosen from fallos before it is incremented: 0 draws step_1 up to 5 drawing
    	// step_6. Example: on the sixth miss fallos is 5, step_6 is drawn, fallos becomes 6 and
    	// comprobar_fallos opens the end dialog.
    	if (encontrado ==0) // No se encontro ninguna letra, PROCEDEMOS A PINTAR MUÑECO
    	{
    		Animation fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade);
    	   
         	if (fallos==0)
         		{
         		muneco.setBackgroundResource(R.drawable.step_1);
         		 muneco.setVisibility(View.VISIBLE);
         		}
         	if (fallos==1)
     		{
         		muneco.setBackgroundResource(R.drawable.step_2);
     		 muneco.setVisibility(View.VISIBLE);
     		}
         	if (fallos==2)
     		{	  muneco.setBackgroundResource(R.drawable.step_3);
     		 muneco.setVisibility(View.VISIBLE);
     		}
         	if (fallos==3)
     		{
         		muneco.setBackgroundResource(R.drawable.step_4);
     		 muneco.setVisibility(View.VISIBLE);
     		}
         	if (fallos==4)
     		{
         		muneco.setBackgroundResource(R.drawable.step_5);
     		 muneco.setVisibility(View.VISIBLE);
     		}
         	if (fallos==5)
     		{
         		muneco.setBackgroundResource(R.drawable.step_6);
     		 muneco.setVisibility(View.VISIBLE);
     		}
         	muneco.startAnimation(fadeInAnimation);
         // Incremented after drawing and before comprobar_fallos, so the check sees the count
         // including this miss.
         fallos++;
         comprobar_fallos();   
         reproducir_sonido_fallo();
    	}
    	else
    	{
    	  reproducir_sonido_acierto();	
    	  // aciertos is raised before the completion check, though the check itself compares
    	  // puntuacion.
    	  aciertos++;
    	  this.comprobar_aciertos();
    	  
    	}
    	
    }
    
    /**
     * Opens the terminar dialog with the word and score when the round is lost. button1 starts a
     * new round and Button01 finishes the activity; each acts 200 ms after the click through a
     * Handler on the thread that handled the click.
     */
    public void comprobar_fallos()
    {
    	final Dialog dialog;
   	   // Exact equality works because comprobar_letra raises fallos by one per miss, so the dialog
   	   // opens at the sixth miss.
   	   if (fallos==6)
   	   
   	   {
   		   dialog = new Dialog(this);
   		   dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
   		   dialog.setContentView(R.layout.terminar);
   		   TextView ppalabra = (TextView)dialog.findViewById(R.id.textpalabra);
   		   ppalabra.setText(String.valueOf(palabra));
   		   TextView ppuntuacion = (TextView)dialog.findViewById(R.id.textpuntos);
   		   ppuntuacion.setText(String.valueOf(puntuacion));
   		   Button boton1 = (Button)dialog.findViewById(R.id.button1);
		   Button boton2 = (Button)dialog.findViewById(R.id.Button01);
		   boton1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
					public void run() {
							dialog.cancel();
							dialog.dismiss();
							// empezar_juego zeroes fallos, so misses in the next round count from
							// 0 again.
							empezar_juego();
					        }
					   }, 200);
						
					}
				});
			   
			   boton2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Handler handler = new Handler();
						handler.postDelayed(new Runnable() {
						public void run() {
								dialog.cancel();
								dialog.dismiss();
								finish();
						        }
						   }, 200);
							
						}
					});
   		   dialog.show();
   	   }
   	   
    }
    
    /**
     * Opens the completion dialog once puntuacion, the count of revealed letters, equals the word
     * length, so every letter of the word shows.
     */
    public void comprobar_aciertos()
    {
    	final Dialog dialog;
   	   // Example: "casa" has length 4 and completes after C (1), A (2) and S (1) bring puntuacion
   	   // to 4.
   	   if (puntuacion==palabra.length())
   	   
   	   {
   		   dialog = new Dialog(this);
   		   dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
   		   dialog.setContentView(R.layout.completado);
   		   Button boton1 = (Button)dialog.findViewById(R.id.button1);
		   Button boton2 = (Button)dialog.findViewById(R.id.Button01);
		   // Same pair of actions as the lost-round dialog: new round or finish, each 200 ms after
		   // the click.
		   boton1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
					public void run() {
							dialog.cancel();
							dialog.dismiss();
							empezar_juego();
					        }
					   }, 200);
						
					}
				});
			   
			   boton2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Handler handler = new Handler();
						handler.postDelayed(new Runnable() {
						public void run() {
								dialog.cancel();
								dialog.dismiss();
								finish();
						        }
						   }, 200);
							
						}
					});
   		   dialog.show();
   	   }
   	   
    }
   
    /**
     * Looks up textpuntuacion on each call and shows the current puntuacion; empezar_juego calls
     * it to show 0.
     */
    public void actualizar_puntuacion()
    {
    	
    	puntuatxt = (TextView)findViewById(R.id.textpuntuacion);
    	puntuatxt.setText(String.valueOf(puntuacion));
    }
    
    /**
     * posicion comes 1-based from comprobar_letra; 1 to 10 map to letra1 to letra10 with a fade,
     * and any other value falls to default and writes into letra10 with no animation.
     */
    public void mostrar_letra(int posicion,String letra)
    {
	  Animation fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade);
    	
    	switch(posicion)
		{
			  case 1: 
			    letra1.setVisibility(View.VISIBLE);
			    letra1.setText(letra);
			    letra1.startAnimation(fadeInAnimation);
			    break;
			  case 2: 
				letra2.setVisibility(View.VISIBLE);
				letra2.setText(letra);
				letra2.startAnimation(fadeInAnimation);
			    break;
			  case 3: 
			    letra3.setVisibility(View.VISIBLE);
			    letra3.setText(letra);
			    letra3.startAnimation(fadeInAnimation);
			    break;
			  case 4: 
			    letra4.setVisibility(View.VISIBLE);
			    letra4.setText(letra);
			    letra4.startAnimation(fadeInAnimation);
			    break;
			  case 5: 
			    letra5.setVisibility(View.VISIBLE);
			    letra5.setText(letra);
			    letra5.startAnimation(fadeInAnimation);
			    break;
			  case 6: 
			    letra6.setVisibility(View.VISIBLE);
			    letra6.setText(letra);
			    letra6.startAnimation(fadeInAnimation);
			    break;
			  case 7: 
			    letra7.setVisibility(View.VISIBLE);
			    letra7.setText(letra);
			    letra7.startAnimation(fadeInAnimation);
			    break;
			  case 8: 
			    letra8.setVisibility(View.VISIBLE);
			    letra8.setText(letra);
			    letra8.startAnimation(fadeInAnimation);
			    break;
			  case 9: 
			    letra9.setVisibility(View.VISIBLE);
			    letra9.setText(letra);
			    letra9.startAnimation(fadeInAnimation);
			    break;
			  case 10: 
			    letra10.setVisibility(View.VISIBLE);
			    letra10.setText(letra);
			    letra10.startAnimation(fadeInAnimation);
			    break;
			    default:
			    letra10.setVisibility(View.VISIBLE);
			    letra10.setText(letra);

		
		}
    }
    
    /**
     * Shows one underline per letter; the parameter shadows the field of the same name. Example:
     * length 4 leaves raya1 to raya4 visible and hides raya5 to raya10. Length 0 or above 10
     * matches no case, so all ten stay as identificar_variables left them, visible.
     */
    public void cargar_pantalla_palabra(String palabra)
    {
    	int longitud = palabra.length();
    	switch (longitud)
    	{
    	case 1:
    		raya1.setVisibility(View.VISIBLE);
			raya2.setVisibility(View.INVISIBLE);
			raya3.setVisibility(View.INVISIBLE);
			raya4.setVisibility(View.INVISIBLE);
			raya5.setVisibility(View.INVISIBLE);
			raya6.setVisibility(View.INVISIBLE);
			raya7.setVisibility(View.INVISIBLE);
			raya8.setVisibility(View.INVISIBLE);
			raya9.setVisibility(View.INVISIBLE);
			raya10.setVisibility(View.INVISIBLE);
    		break;
    	case 2:
    		raya1.setVisibility(View.VISIBLE);
			raya2.setVisibility(View.VISIBLE);
			raya3.setVisibility(View.INVISIBLE);
			raya4.setVisibility(View.INVISIBLE);
			raya5.setVisibility(View.INVISIBLE);
			raya6.setVisibility(View.INVISIBLE);
			raya7.setVisibility(View.INVISIBLE);
			raya8.setVisibility(View.INVISIBLE);
			raya9.setVisibility(View.INVISIBLE);
			raya10.setVisibility(View.INVISIBLE);
    		break;
    	case 3:
    		raya1.setVisibility(View.VISIBLE);
			raya2.setVisibility(View.VISIBLE);
			raya3.setVisibility(View.VISIBLE);
			raya4.setVisibility(View.INVISIBLE);
			raya5.setVisibility(View.INVISIBLE);
			raya6.setVisibility(View.INVISIBLE);
			raya7.setVisibility(View.INVISIBLE);
			raya8.setVisibility(View.INVISIBLE);
			raya9.setVisibility(View.INVISIBLE);
			raya10.setVisibility(View.INVISIBLE);
    		break;
    	case 4:
    		raya1.setVisibility(View.VISIBLE);
			raya2.setVisibility(View.VISIBLE);
			raya3.setVisibility(View.VISIBLE);
			raya4.setVisibility(View.VISIBLE);
			raya5.setVisibility(View.INVISIBLE);
			raya6.setVisibility(View.INVISIBLE);
			raya7.setVisibility(View.INVISIBLE);
			raya8.setVisibility(View.INVISIBLE);
			raya9.setVisibility(View.INVISIBLE);
			raya10.setVisibility(View.INVISIBLE);
    		break;
    	case 5:
    		raya1.setVisibility(View.VISIBLE);
			raya2.setVisibility(View.VISIBLE);
			raya3.setVisibility(View.VISIBLE);
			raya4.setVisibility(View.VISIBLE);
			raya5.setVisibility(View.VISIBLE);
			raya6.setVisibility(View.INVISIBLE);
			raya7.setVisibility(View.INVISIBLE);
			raya8.setVisibility(View.INVISIBLE);
			raya9.setVisibility(View.INVISIBLE);
			raya10.setVisibility(View.INVISIBLE);
    		break;
    	case 6:
    		raya1.setVisibility(View.VISIBLE);
			raya2.setVisibility(View.VISIBLE);
			raya3.setVisibility(View.VISIBLE);
			raya4.setVisibility(View.VISIBLE);
			raya5.setVisibility(View.VISIBLE);
			raya6.setVisibility(View.VISIBLE);
			raya7.setVisibility(View.INVISIBLE);
			raya8.setVisibility(View.INVISIBLE);
			raya9.setVisibility(View.INVISIBLE);
			raya10.setVisibility(View.INVISIBLE);
    		break;
    	case 7:
    		raya1.setVisibility(View.VISIBLE);
			raya2.setVisibility(View.VISIBLE);
			raya3.setVisibility(View.VISIBLE);
			raya4.setVisibility(View.VISIBLE);
			raya5.setVisibility(View.VISIBLE);
			raya6.setVisibility(View.VISIBLE);
			raya7.setVisibility(View.VISIBLE);
			raya8.setVisibility(View.INVISIBLE);
			raya9.setVisibility(View.INVISIBLE);
			raya10.setVisibility(View.INVISIBLE);
    		break;
    	case 8:
    		raya1.setVisibility(View.VISIBLE);
			raya2.setVisibility(View.VISIBLE);
			raya3.setVisibility(View.VISIBLE);
			raya4.setVisibility(View.VISIBLE);
			raya5.setVisibility(View.VISIBLE);
			raya6.setVisibility(View.VISIBLE);
			raya7.setVisibility(View.VISIBLE);
			raya8.setVisibility(View.VISIBLE);
			raya9.setVisibility(View.INVISIBLE);
			raya10.setVisibility(View.INVISIBLE);
    		break;
    	case 9:
    		raya1.setVisibility(View.VISIBLE);
			raya2.setVisibility(View.VISIBLE);
			raya3.setVisibility(View.VISIBLE);
			raya4.setVisibility(View.VISIBLE);
			raya5.setVisibility(View.VISIBLE);
			raya6.setVisibility(View.VISIBLE);
			raya7.setVisibility(View.VISIBLE);
			raya8.setVisibility(View.VISIBLE);
			raya9.setVisibility(View.VISIBLE);
			raya10.setVisibility(View.INVISIBLE);
    		break;
    	case 10:
    		raya1.setVisibility(View.VISIBLE);
			raya2.setVisibility(View.VISIBLE);
			raya3.setVisibility(View.VISIBLE);
			raya4.setVisibility(View.VISIBLE);
			raya5.setVisibility(View.VISIBLE);
			raya6.setVisibility(View.VISIBLE);
			raya7.setVisibility(View.VISIBLE);
			raya8.setVisibility(View.VISIBLE);
			raya9.setVisibility(View.VISIBLE);
			raya10.setVisibility(View.VISIBLE);
    		break;
    	
    	}
    }
    
    /**
     * Assigns raya1 to raya10 from layout ids that run in a different order from the field
     * numbers, raya1 being ImageView09 and raya10 imageView5, then makes all ten visible before
     * cargar_pantalla_palabra sets them per word length.
     */
    public void identificar_variables()
	      {
		      // Rayar
			  raya1 = (ImageView)findViewById(R.id.ImageView09);
			  raya2 = (ImageView)findViewById(R.id.ImageView08);
			  raya3 = (ImageView)findViewById(R.id.ImageView07);
			  raya4 = (ImageView)findViewById(R.id.ImageView06);
			  raya5 = (ImageView)findViewById(R.id.ImageView05);
			  raya6 = (ImageView)findViewById(R.id.ImageView04);
			  raya7 = (ImageView)findViewById(R.id.ImageView03);
			  raya8 = (ImageView)findViewById(R.id.ImageView01);
			  raya9 = (ImageView)findViewById(R.id.ImageView02);
			  raya10 = (ImageView)findViewById(R.id.imageView5);
			  
			  raya1.setVisibility(View.VISIBLE);
			  raya2.setVisibility(View.VISIBLE);
			  raya3.setVisibility(View.VISIBLE);
			  raya4.setVisibility(View.VISIBLE);
			  raya5.setVisibility(View.VISIBLE);
			  raya6.setVisibility(View.VISIBLE);
			  raya7.setVisibility(View.VISIBLE);
			  raya8.setVisibility(View.VISIBLE);
			  raya9.setVisibility(View.VISIBLE);
			  raya10.setVisibility(View.VISIBLE);
					  
	      }

    /**
     * Opens the categorias dialog; picking a radio button stores the category and starts a new
     * round at once.
     */
    public void mostrar_categorias(View v)
    {
    	 final Dialog dialog = new Dialog(this);
    	 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	     dialog.setContentView(R.layout.categorias);
	     dialog.show();
    	  
	     RadioGroup migrupo =(RadioGroup)dialog.findViewById(R.id.radiocategoria);

	    
	    
	     migrupo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      		@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
      	    
      		
      		// Radio ids map to categories 1 to 5; an id outside these leaves mcategoria at 1 and
      		// the label empty.
      		int mcategoria=1;
      		String textocategoria="";
      		
      	    switch (checkedId)
      	    {
      	    case R.id.RadioButton08:
      	    	textocategoria =getString(R.string.animales);
      	    	mcategoria = 1;
      	    	break;
      	    case R.id.RadioButton07:
      	    	textocategoria = getString( R.string.paises);
      	    	mcategoria = 2;
      	    	break;
      	    case R.id.RadioButton06:
      	    	textocategoria = getString( R.string.frutasverduras);
      	    	mcategoria = 3;
      	    	break;
      	    case R.id.RadioButton05:
      	    	textocategoria = getString( R.string.deportes);
      	    	mcategoria = 4;
      	    	break;
      	    case R.id.RadioButton04:
      	    	textocategoria = getString( R.string.nombres);
      	    	mcategoria = 5;
      	    	break;
   
      	    }
      	 

      		// Written before empezar_juego because buscar_palabra reads nCategoria back from
      		// opciones to pick the word; the other order would draw a word from the old category.
      		mydb = jugar.this.openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
      		mydb.execSQL("update opciones set nCategoria="+ mcategoria);
      		mydb.close();
      		 // The unqualified findViewById resolves on the activity, not the dialog, so the label
      		 // on the game screen is the one updated.
      		 TextView txtcat = (TextView)findViewById(R.id.nombrecategoria); 
      		    txtcat.setText(textocategoria);  
      	    empezar_juego();
      	    // The dialog closes 200 ms after the new round has already started.
      	    Handler handler = new Handler();
	  	    handler.postDelayed(new Runnable() {
				public void run() {
					dialog.cancel();
					dialog.dismiss();
				       }
				   }, 200);
      		
      	    }
      	
      });
    	    
    }
    
    /**
     * Starts a new round. It clears the counters, the pressed letters and the word, hides the
     * figure and the revealed letters, draws a new word, redraws the underlines and restores the
     * letter buttons. The counters must be reset here because comprobar_fallos and
     * comprobar_aciertos test for exact values. The cleared score is shown at once, so a new round
     * starts at 0.
     */
    public void empezar_juego()
    {
    	// Cleared before buscar_palabra so that a category with no words leaves "" rather than the
    	// previous word.
    	palabra ="";
    	letraselegidas ="";
		fallos=0;
		aciertos=0;
		puntuacion=0;
		actualizar_puntuacion();
	    muneco.setVisibility(View.INVISIBLE);
	    letra1.setVisibility(View.INVISIBLE);
		letra2.setVisibility(View.INVISIBLE);
		letra3.setVisibility(View.INVISIBLE);
		letra4.setVisibility(View.INVISIBLE);
		letra5.setVisibility(View.INVISIBLE);
		letra6.setVisibility(View.INVISIBLE);
		letra7.setVisibility(View.INVISIBLE);	
		letra8.setVisibility(View.INVISIBLE);
		letra9.setVisibility(View.INVISIBLE);
		letra10.setVisibility(View.INVISIBLE);
        palabra = buscar_palabra();
		
        // Looks up the underlines again and shows all ten, so cargar_pantalla_palabra starts from
        // a known state.
        identificar_variables();
        // Re-reads the sound setting from opciones so consonidos and the icon match the stored
        // value.
        recuperar_opcion_sonido();
        
        cargar_pantalla_palabra(palabra);
        // Restores every letter button's background, undoing the fletraoff set by elegir.
        resetear_botones();
    }
    
    /**
     * Plays the acierto sound only when consonidos is 1, releasing any earlier player before
     * creating the new one.
     */
    public void reproducir_sonido_acierto()
    {
    	if (consonidos ==1)
    	{
    		if (mp != null)
    		{
    			mp.release();
    		}
    		
    		mp = MediaPlayer.create(this, R.raw.acierto); 
    		mp.start();
    	}
    }
    
    /**
     * Same pattern as reproducir_sonido_acierto, with the error sound.
     */
    public void reproducir_sonido_fallo()
    {
    	if (consonidos ==1)
    	{
    		if (mp != null)
    		{
    			mp.release();
    		}
    		
    		mp = MediaPlayer.create(this, R.raw.error); 
    		mp.start();
    	}
    }
    
    /**
     * The last player is released with the screen.
     */
    @Override
    protected void onDestroy()
    {
    	// mp stays null if no sound has been played since the activity was created.
    	if (mp != null)
    	{
    		mp.release();
    	}
    	super.onDestroy();
    }
    
    /**
     * Restores the 27 letter buttons to the botonjuego background; the ids are looked up on the
     * activity each time this runs.
     */
    public void resetear_botones()
    {
    	
		Button boton1 = (Button)findViewById(R.id.button1);
		Button boton2 = (Button)findViewById(R.id.Button01);
		Button boton3 = (Button)findViewById(R.id.Button02);
		Button boton4 = (Button)findViewById(R.id.Button03);
		Button boton5 = (Button)findViewById(R.id.Button04);
		Button boton6 = (Button)findViewById(R.id.Button05);
		Button boton7 = (Button)findViewById(R.id.Button06);
		Button boton8 = (Button)findViewById(R.id.Button07);
		Button boton9 = (Button)findViewById(R.id.Button08);
		Button boton10 = (Button)findViewById(R.id.Button10);
		Button boton11 = (Button)findViewById(R.id.Button11);
		Button boton12 = (Button)findViewById(R.id.Button12);
		Button boton13 = (Button)findViewById(R.id.Button13);
		Button boton14 = (Button)findViewById(R.id.Button14);
		Button boton15 = (Button)findViewById(R.id.Button15);
		Button boton16 = (Button)findViewById(R.id.Button16);
		Button boton17 = (Button)findViewById(R.id.Button17);
		Button boton18 = (Button)findViewById(R.id.Button18);
		Button boton19 = (Button)findViewById(R.id.Button20);
		Button boton20 = (Button)findViewById(R.id.Button21);
		Button boton21 = (Button)findViewById(R.id.Button22);
		Button boton22 = (Button)findViewById(R.id.Button24);
		Button boton23 = (Button)findViewById(R.id.Button25);
		Button boton24 = (Button)findViewById(R.id.Button26);
		Button boton25 = (Button)findViewById(R.id.Button27);
		Button boton26 = (Button)findViewById(R.id.Button28);
		Button boton27 = (Button)findViewById(R.id.Button29);
		
		boton1.setBackgroundResource(R.drawable.botonjuego);
		boton2.setBackgroundResource(R.drawable.botonjuego);
		boton3.setBackgroundResource(R.drawable.botonjuego) ;
		boton4.setBackgroundResource(R.drawable.botonjuego);
		boton5.setBackgroundResource(R.drawable.botonjuego);
		boton6.setBackgroundResource(R.drawable.botonjuego) ;
		boton7.setBackgroundResource(R.drawable.botonjuego);
		boton8.setBackgroundResource(R.drawable.botonjuego);
		boton9.setBackgroundResource(R.drawable.botonjuego);
		boton10.setBackgroundResource(R.drawable.botonjuego);
		boton11.setBackgroundResource(R.drawable.botonjuego);
		boton12.setBackgroundResource(R.drawable.botonjuego);
		boton13.setBackgroundResource(R.drawable.botonjuego);
		boton14.setBackgroundResource(R.drawable.botonjuego);
		boton15.setBackgroundResource(R.drawable.botonjuego);
		boton16.setBackgroundResource(R.drawable.botonjuego);
		boton17.setBackgroundResource(R.drawable.botonjuego);
		boton18.setBackgroundResource(R.drawable.botonjuego);
		boton19.setBackgroundResource(R.drawable.botonjuego);
		boton20.setBackgroundResource(R.drawable.botonjuego);
		boton21.setBackgroundResource(R.drawable.botonjuego);
		boton22.setBackgroundResource(R.drawable.botonjuego);
		boton23.setBackgroundResource(R.drawable.botonjuego);
		boton24.setBackgroundResource(R.drawable.botonjuego);
		boton25.setBackgroundResource(R.drawable.botonjuego);
		boton26.setBackgroundResource(R.drawable.botonjuego);
		boton27.setBackgroundResource(R.drawable.botonjuego);
    }
    
    /**
     * Click handler that finishes the activity.
     */
    public void volver(View view)
    {
    	finish();
    }
}
