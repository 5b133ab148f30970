package com.talrerio.ahorcado;

import static com.talrerio.ahorcado.TestApp.column;
import static com.talrerio.ahorcado.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class JugarTest {

	/** The underline of each slot 1..10, in the order the screen fills them. */
	private static final int[] RAYAS = {R.id.ImageView09, R.id.ImageView08, R.id.ImageView07, R.id.ImageView06,
			R.id.ImageView05, R.id.ImageView04, R.id.ImageView03, R.id.ImageView01, R.id.ImageView02, R.id.imageView5};
	private static final int[] LETRAS = {R.id.letra1, R.id.letra2, R.id.letra3, R.id.letra4, R.id.letra5,
			R.id.letra6, R.id.letra7, R.id.letra8, R.id.letra9, R.id.letra10};

	@Before
	public void sounds() {
		TestApp.recordSounds();
	}

	/** Opens the game from the menu with category 1 holding just this word. */
	private static jugar game(String word) {
		AhorcadoActivity menu = TestApp.menu();
		replaceWords(menu, word);
		jugar game = TestApp.newGame(menu);
		TestApp.players.clear();
		return game;
	}

	private static void replaceWords(Context context, String word) {
		TestApp.execute(context, "delete from palabras where nCategoria=1");
		TestApp.execute(context, "insert into palabras (cPalabra, nCategoria) values (?, 1)", word);
	}

	/** Presses the letter buttons labelled with each of these letters, in turn. */
	private static void press(jugar game, String letters) {
		for (char letter : letters.toCharArray()) {
			letterButton(game.findViewById(R.id.frameLayout2), String.valueOf(letter)).performClick();
		}
	}

	private static Button letterButton(View view, String label) {
		if (view instanceof Button && ((Button) view).getText().toString().equals(label)) {
			return (Button) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				Button found = letterButton(((ViewGroup) view).getChildAt(i), label);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static int backgroundOf(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/** Every letter slot and underline past the word is hidden; the word's underlines show. */
	private static void assertFreshRound(jugar game) {
		for (int slot = 0; slot < 10; slot++) {
			assertEquals(slot < game.palabra.length() ? View.VISIBLE : View.INVISIBLE,
					game.findViewById(RAYAS[slot]).getVisibility());
			assertEquals(View.INVISIBLE, game.findViewById(LETRAS[slot]).getVisibility());
		}
		assertEquals(View.INVISIBLE, game.findViewById(R.id.imagenmuneco).getVisibility());
	}

	/** A word of the stored category, its label, its underlines and the stored sound icon. */
	@Test
	public void screenOpensWithWordOfStoredCategory() {
		AhorcadoActivity menu = TestApp.menu();
		TestApp.execute(menu, "update opciones set nCategoria=4, nMusica='0'");
		jugar game = TestApp.newGame(menu);

		assertTrue(column(game, "select cPalabra from palabras where nCategoria=4").contains(game.palabra));
		assertEquals(game.getString(R.string.deportes), text(game.getWindow(), R.id.nombrecategoria));
		assertFreshRound(game);
		assertEquals(R.drawable.soundoff, backgroundOf(game.findViewById(R.id.imagesonido)));
	}

	/** A hit shows the letter in each of its slots and scores them; a miss draws a step. */
	@Test
	public void hitShowsEverySlotAndMissDrawsNextStep() {
		jugar game = game("BALONCESTO");
		press(game, "O");
		for (int slot : new int[] {4, 10}) {
			assertEquals(View.VISIBLE, game.findViewById(LETRAS[slot - 1]).getVisibility());
			assertEquals("O", text(game.getWindow(), LETRAS[slot - 1]));
		}
		assertEquals(View.INVISIBLE, game.findViewById(R.id.letra9).getVisibility());
		assertEquals("2", text(game.getWindow(), R.id.textpuntuacion));
		assertEquals(Collections.singletonList(R.raw.acierto), TestApp.soundsPlayed());

		press(game, "ZX");
		assertEquals(View.VISIBLE, game.findViewById(R.id.imagenmuneco).getVisibility());
		assertEquals(R.drawable.step_2, backgroundOf(game.findViewById(R.id.imagenmuneco)));
		assertEquals(Arrays.asList(R.raw.acierto, R.raw.error, R.raw.error), TestApp.soundsPlayed());
		assertEquals("2", text(game.getWindow(), R.id.textpuntuacion));

		// A letter pressed again in the same round counts neither as a hit nor as a miss.
		press(game, "OZ");
		assertEquals("2", text(game.getWindow(), R.id.textpuntuacion));
		assertEquals(2, game.fallos);
	}

	/** The sixth miss ends the round; "continuar" starts a new one, "cerrar" leaves. */
	@Test
	public void sixthMissOpensEndDialog() {
		jugar game = game("GATO");
		press(game, "GBCDEF");
		assertNull(ShadowDialog.getLatestDialog());
		press(game, "H");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("GATO", text(dialog.getWindow(), R.id.textpalabra));
		assertEquals("1", text(dialog.getWindow(), R.id.textpuntos));

		replaceWords(game, "PERRO");
		dialog.findViewById(R.id.button1).performClick();
		TestApp.idle();
		assertFalse(dialog.isShowing());
		assertEquals("PERRO", game.palabra);
		assertEquals(Arrays.asList(0, 0, 0), Arrays.asList(game.fallos, game.aciertos, game.puntuacion));
		assertEquals("0", text(game.getWindow(), R.id.textpuntuacion));
		assertFreshRound(game);
		assertEquals(R.drawable.botonjuego, backgroundOf(letterButton(game.findViewById(R.id.frameLayout2), "G")));

		press(game, "ABCDFG");
		ShadowDialog.getLatestDialog().findViewById(R.id.Button01).performClick();
		TestApp.idle();
		assertTrue(game.isFinishing());
	}

	/** The win dialog opens once every letter shows, and not one letter earlier. */
	@Test
	public void winDialogOpensWhenEveryLetterShows() {
		for (String[] word : new String[][] {{"BANANA", "BN", "A"}, {"GATO", "GAT", "O"}}) {
			jugar game = game(word[0]);
			int shown = ShadowDialog.getShownDialogs().size();
			press(game, word[1]);
			assertEquals(shown, ShadowDialog.getShownDialogs().size());
			press(game, word[2]);
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
			assertTrue(dialog.isShowing());
			assertNull(dialog.findViewById(R.id.textpalabra));
		}
	}

	/**
	 * The sound icon shows on the default screen, flips and is stored; while off, hits and
	 * misses are silent.
	 */
	@Test
	public void soundToggleIsStoredAndMutes() {
		jugar game = game("GATO");
		assertTrue(game.findViewById(R.id.imagesonido).getGlobalVisibleRect(new Rect()));
		game.findViewById(R.id.imagesonido).performClick();
		assertEquals(R.drawable.soundoff, backgroundOf(game.findViewById(R.id.imagesonido)));
		assertEquals(Arrays.asList("0"), column(game, "select nMusica from opciones"));
		press(game, "GZ");
		assertTrue(TestApp.soundsPlayed().isEmpty());

		game.empezar_juego();
		assertEquals(0, game.consonidos);
		assertEquals(R.drawable.soundoff, backgroundOf(game.findViewById(R.id.imagesonido)));

		game.findViewById(R.id.imagesonido).performClick();
		assertEquals(R.drawable.soundon, backgroundOf(game.findViewById(R.id.imagesonido)));
		assertEquals(Arrays.asList("1"), column(game, "select nMusica from opciones"));
		press(game, "A");
		assertEquals(Collections.singletonList(R.raw.acierto), TestApp.soundsPlayed());
	}

	/** A category chosen in the game is stored, labelled and starts a round of it. */
	@Test
	public void categoryChosenInGameStartsRoundOfIt() {
		jugar game = game("GATO");
		press(game, "GZ");
		game.findViewById(R.id.textView3).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((RadioButton) dialog.findViewById(R.id.RadioButton04)).setChecked(true);

		assertEquals(Arrays.asList("5"), column(game, "select nCategoria from opciones"));
		assertEquals(game.getString(R.string.nombres), text(game.getWindow(), R.id.nombrecategoria));
		assertTrue(column(game, "select cPalabra from palabras where nCategoria=5").contains(game.palabra));
		assertEquals(0, game.fallos);
		assertFreshRound(game);
		TestApp.idle();
		assertFalse(dialog.isShowing());
	}

	/** "volver" closes the game screen. */
	@Test
	public void volverClosesScreen() {
		jugar game = game("GATO");
		game.findViewById(R.id.textView4).performClick();
		assertTrue(game.isFinishing());
	}
}
