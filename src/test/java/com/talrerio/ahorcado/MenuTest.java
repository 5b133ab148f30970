/*
 * Checks the main menu through the TestApp helpers. On creation the menu lays down the database,
 * reads the stored sound flag into consonidos and sets an asset font on its buttons. Stored
 * options outlive a newly built menu, and the first button clicks and starts the game. The second
 * button opens a category dialog, and its choice is stored before the dialog closes after a delay.
 */
package com.talrerio.ahorcado;

import static com.talrerio.ahorcado.TestApp.column;
import static com.talrerio.ahorcado.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/**
	 * Runs before each test so that only that test's sounds are recorded.
	 */
	@Before
	public void sounds() {
		TestApp.recordSounds();
	}

	/** The menu lays down the bundled database, reads the sound option and sets the font. */
	@Test
	public void menuCopiesDatabaseAndReadsSoundOption() {
		AhorcadoActivity menu = TestApp.menu();

		// Right after the first menu is created, the options row holds sound on and category 1.
		assertEquals(Arrays.asList("1"), column(menu, "select nMusica from opciones"));
		assertEquals(Arrays.asList("1"), column(menu, "select nCategoria from opciones"));
		assertEquals(Arrays.asList("1", "2", "3", "4", "5"),
				column(menu, "select distinct nCategoria from palabras order by 1"));
		assertEquals(1, menu.consonidos);

		// Called directly after the update, recuperar_opcion_sonido re-reads the flag from the
		// database, turning consonidos from 1 to 0.
		TestApp.execute(menu, "update opciones set nMusica='0'");
		menu.recuperar_opcion_sonido();
		assertEquals(0, menu.consonidos);

		Typeface font = ((Button) menu.findViewById(R.id.button1)).getTypeface();
		assertEquals(Typeface.createFromAsset(menu.getAssets(), "FEASFBRG.TTF"), font);
		// assertSame shows that both buttons share one Typeface instance, not merely equal fonts.
		assertSame(font, ((Button) menu.findViewById(R.id.button2)).getTypeface());
	}

	/** A menu created again, as on a restart, keeps the stored options. */
	@Test
	public void menuKeepsStoredOptions() {
		AhorcadoActivity menu = TestApp.menu();
		TestApp.execute(menu, "update opciones set nMusica='0', nCategoria=4");

		// Building a second menu on the same database must not overwrite the changed row with the
		// bundled copy.
		AhorcadoActivity again = TestApp.menu();
		assertEquals(Arrays.asList("0"), column(again, "select nMusica from opciones"));
		assertEquals(Arrays.asList("4"), column(again, "select nCategoria from opciones"));
		assertEquals(0, again.consonidos);
	}

	/** "nuevo juego" plays the click and opens the game screen. */
	@Test
	public void newGameClicksAndOpensGame() {
		jugar game = TestApp.newGame(TestApp.menu());
		assertEquals(Collections.singletonList(R.raw.click), TestApp.soundsPlayed());
		assertFalse(game.palabra.isEmpty());
	}

	/** A category chosen from the menu is stored, the dialog closes, the next game uses it. */
	@Test
	public void chosenCategoryIsStoredAndUsedByNextGame() {
		AhorcadoActivity menu = TestApp.menu();
		menu.findViewById(R.id.button2).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(5, ((RadioGroup) dialog.findViewById(R.id.radiocategoria)).getChildCount());

		((RadioButton) dialog.findViewById(R.id.RadioButton06)).setChecked(true);
		assertEquals(Arrays.asList("3"), column(menu, "select nCategoria from opciones"));
		// The dialog stays open right after the choice is stored and closes only once its delayed
		// close runs in idle.
		assertTrue(dialog.isShowing());
		TestApp.idle();
		assertFalse(dialog.isShowing());

		jugar game = TestApp.newGame(menu);
		assertEquals(menu.getString(R.string.frutasverduras),
				text(game.getWindow(), R.id.nombrecategoria));
		assertTrue(column(game, "select cPalabra from palabras where nCategoria=3").contains(game.palabra));
	}
}
